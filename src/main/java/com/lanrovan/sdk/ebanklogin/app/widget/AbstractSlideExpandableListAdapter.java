package com.lanrovan.sdk.ebanklogin.app.widget;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.BitSet;

/**
 * Wraps a ListAdapter so each row has a collapse view that slides open under its expand view. At
 * most one row is expanded at a time, tracked by expandedPosition. expandedState keeps the open
 * flag per position for recycled views and saved state.
 */
public abstract class AbstractSlideExpandableListAdapter extends WrapperListAdapterImpl {

    /**
     * An interface for notifying on expand/collapse.
     */
    public interface OnItemExpandCollapseListener {
        void onItemExpand(View itemView, int position);

        void onItemCollapse(View itemView, int position);
    }

    private ViewGroup parentView;
    private View expandedView = null;
    private int expandedPosition = ListView.INVALID_POSITION;
    /**
     * In milliseconds; the same value also sets the smoothScrollBy duration after an expand.
     */
    private int animationDuration = 330;
    private BitSet expandedState = new BitSet();
    /**
     * Height of each position's collapse view, stored on first setup and used as the negative
     * bottom margin that hides it.
     */
    private final SparseIntArray itemHeights = new SparseIntArray(10);

    private OnItemExpandCollapseListener listener;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept for animateSiblings and the scroll after expanding; both do nothing unless the
        // parent is a ListView.
        parentView = parent;

        View view = wrappedAdapter.getView(position, convertView, parent);
        setupItem(view, position);
        return view;
    }

    /**
     * @return The duration of the expand/collapse animation.
     */
    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Calls collapse on the expanded item if there is one.
     *
     * @return False if there were no expanded item.
     */
    public boolean collapseExpanded() {
        if (hasExpandedItem()) {
            // expandedView is null when the expanded row's view was reused for another position;
            // then only the state is cleared and nothing animates.
            if (expandedView != null) {
                // 1: collapse
                animateExpandCollapse(expandedView, 1);
                animateSiblings(expandedPosition, 1);
            }
            expandedState.set(expandedPosition, false);
            expandedPosition = ListView.INVALID_POSITION;

            return true;
        }
        return false;
    }

    /**
     * @return True if there is expanded item. False otherwise.
     */
    public boolean hasExpandedItem() {
        return expandedPosition != ListView.INVALID_POSITION;
    }

    /**
     * Returns the View which represents the expand item. The expand item is vissible all the time
     * and always is part of the main list. Clicks on this view are listener and will de/expand the
     * collapse item.
     *
     * @param parent The list item view.
     * @return The view which represents the expand item.
     */
    public abstract View getExpandView(View parent);

    /**
     * Returns the View which represents the collapse item. The view is part of the main list.
     *
     * @param parent The list item view.
     * @return The view which represents the collapse item.
     */
    public abstract View getCollapseView(View parent);

    public void setupItem(View convertView, final int position) {
        final View expandView = getExpandView(convertView);
        final View collapseView = getCollapseView(convertView);

        // Make sure we call this before trying to retrieve
        // the height of the small view at the first time.
        final int width = convertView.getWidth() > 0 ? convertView.getWidth()
                : (parentView != null ? parentView.getWidth() : 0);
        final int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        collapseView.measure(widthSpec, heightSpec);

        initItemView(expandView, collapseView, position);
        animateAlpha(convertView, position);
        collapseView.requestLayout();
    }

    private void initItemView(final View expandView, final View collapseView, final int position) {
        // reuse case, the view now shows another position
        if (collapseView == expandedView && position != expandedPosition)
            // forget the previously expanded view
            expandedView = null;

        // the expanded position is bound to this view again
        if (position == expandedPosition) {
            expandedView = collapseView;
        }

        // first time this position is set up
        if (itemHeights.get(position, -1) == -1) {
            // save the height for the current item.
            itemHeights.put(position, collapseView.getMeasuredHeight());
            // Both branches apply visibility, but the height is recorded only on first setup, so
            // later size changes keep the first height.
            applyVisibility(collapseView, position);
        } else {
            applyVisibility(collapseView, position);
        }

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView) {
                // while an animation is running, repeat the click once it ends
                Animation colectionAnim = collapseView.getAnimation();
                if (colectionAnim != null && colectionAnim.hasStarted() && !colectionAnim.hasEnded()) {
                    colectionAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // retrigger on end of current animation
                            clickedView.performClick();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    return;
                }

                // Drops a finished animation so it is not mistaken for a running one on the next
                // click.
                collapseView.setAnimation(null);

                // 1: collapse, 0: expand
                final int type = collapseView.getVisibility() == View.VISIBLE ? 1 : 0;
                // The clicked row's flag is updated before any other row is touched.
                if(type == 0){
                    expandedState.set(position, true);
                }else{
                    expandedState.set(position, false);
                }

                if (type == 0) {
                    // Opening a row closes the previous one. If its view was recycled, only its
                    // flag is cleared, and no animation or listener call follows.
                    if (expandedPosition != ListView.INVALID_POSITION && expandedPosition != position) {
                        if (expandedView != null) {
                            // collapse the old view
                            animateExpandCollapse(expandedView, 1);
                            animateSiblings(expandedPosition, 1);
                            notifyListener(1, expandedView, expandedPosition);
                        }
                        // store the state for snapshot property
                        expandedState.set(expandedPosition, false);
                    }
                    expandedView = collapseView;
                    expandedPosition = position;
                } else {
                    // Collapsing a row that is not the recorded expanded row leaves
                    // expandedPosition unchanged.
                    if (expandedPosition == position) {
                        expandedPosition = ListView.INVALID_POSITION;
                    }
                }
                // start the animation
                animateExpandCollapse(collapseView, type);
                animateSiblings(position, type);

                // notify the listener
                notifyListener(type, collapseView, position);
            }

        });
    }

    private void applyVisibility(final View view, final int position) {
        // The collapse view must sit in a LinearLayout, otherwise this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
        /**
         * set collapse view to invisible and set the bottom margin to a negative value,
         * this way it is not visible to the user.
         */
        if (expandedState.get(position)) {
            view.setVisibility(View.VISIBLE);
            p.bottomMargin = 0;
        } else {
            view.setVisibility(View.GONE);
            // A hidden row's margin is minus its stored height, e.g. a 120 px view gets -120, so
            // it takes no space in the list.
            p.bottomMargin = 0 - itemHeights.get(position);
        }
    }

    /**
     * Animate the visibliltiy of the items.
     */
    private void animateAlpha(final View itemView, int position) {
        // Rows without a tag are never animated here.
        if (itemView.getTag() == null) return;
        // While another row is expanded, a closed row gets the same type-0 animation
        // animateSiblings gives other rows, applied at once with duration 0.
        if (!expandedState.get(position) && expandedPosition != ListView.INVALID_POSITION) {
            GradientAlphaAnimation alphaAnim = new GradientAlphaAnimation(itemView, 0, 1f, 0.1f);
            alphaAnim.setDuration(0);
            itemView.setAnimation(alphaAnim);
            alphaAnim.start();
        } else {
            GradientAlphaAnimation alphaAnim = new GradientAlphaAnimation(itemView, 1, 1f, 0.1f);
            alphaAnim.setDuration(0);
            itemView.setAnimation(alphaAnim);
            alphaAnim.start();
        }
    }

    /**
     * Animate the visibliltiy of the items which are currently
     * displayed.
     *
     * @param position The position of the current selected item.
     * @param type     The expand/collapse action type.
     */
    private void animateSiblings(final int position, final int type) {
        if (!(parentView instanceof ListView)) return;
        ListView listView = (ListView) parentView;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            // skip views without a tag
            if (view == null || view.getTag() == null) continue;
            // Child i is adapter position firstVisible + i; e.g. first visible 5, child 2 is
            // position 7. Other rows animate over animationDuration, and the clicked row is reset
            // at once.
            if (listView.getFirstVisiblePosition() + i != position) {
                GradientAlphaAnimation alphaAnim = new GradientAlphaAnimation(view, type, 1f, 0.1f);
                alphaAnim.setDuration(animationDuration);
                view.setAnimation(alphaAnim);
                alphaAnim.start();
            } else {
                GradientAlphaAnimation alphaAnim = new GradientAlphaAnimation(view, 1, 1f, 1f);
                alphaAnim.setDuration(0);
                view.setAnimation(alphaAnim);
                alphaAnim.start();
            }
        }
    }

    /**
     * Expand or collapse the given view.
     *
     * @param view view to expand/collapse
     * @param type expand or collapse
     */
    private void animateExpandCollapse(final View view, final int type) {
        Animation anim = new ExpandCollapseAnimation(view, type);
        anim.setDuration(getAnimationDuration());

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // scroll current view to visible area after expanding
                if (type == 0 && parentView instanceof ListView) {
                    ListView listView = (ListView) parentView;
                    int bottomToScroll = view.getBottom();
                    
                    Rect scrollBounds = new Rect();
                    boolean isShown = view.getGlobalVisibleRect(scrollBounds);
                    
                    Rect listBounds = new Rect();
                    listView.getGlobalVisibleRect(listBounds);
                    
                    if (!isShown) {
                        listView.smoothScrollBy(bottomToScroll, getAnimationDuration());
                    } else if (listBounds.bottom == scrollBounds.bottom) {
                        listView.smoothScrollBy(bottomToScroll, getAnimationDuration());
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        view.startAnimation(anim);
    }

    private void notifyListener(int state, View itemView, int position) {
        if (listener != null) {
            if (state == 0) {
                listener.onItemExpand(itemView, position);
            } else if (state == 1) {
                listener.onItemCollapse(itemView, position);
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // SavedState //
    // ////////////////////////////////////////////////////////////////////////////////////////////

    public Parcelable saveState(Parcelable superState) {
        SavedState ss = new SavedState(superState);
        ss.expandedPosition = expandedPosition;
        // The BitSet is shared with the saved state, not copied, so later changes to it before
        // parceling are saved too.
        ss.expandedState = expandedState;
        return ss;
    }

    public void restoreState(SavedState savedState) {
        // Only the expanded position and flags come back; expandedView stays null until getView
        // binds that position again.
        if (savedState != null) {
            this.expandedPosition = savedState.expandedPosition;
            expandedState = savedState.expandedState;
        }
    }

    static class SavedState extends View.BaseSavedState {
        public BitSet expandedState = null;
        public int expandedPosition = ListView.INVALID_POSITION;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The read order must match writeToParcel: super state, expandedPosition, then the set
         * bits.
         */
        private SavedState(Parcel in) {
            super(in);
            expandedPosition = in.readInt();
            expandedState = readExpandedState(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expandedPosition);
            AbstractSlideExpandableListAdapter.writeExpandedState(out, expandedState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Format is a count followed by each set index; bits {1, 4} are written as 2, 1, 4.
     */
    private static BitSet readExpandedState(Parcel in) {
        BitSet expandState = new BitSet();
        if (in == null) return expandState;
        int numItems = in.readInt();
        for (int i = 0; i < numItems; i++) {
            expandState.set(in.readInt());
        }
        return expandState;
    }

    private static void writeExpandedState(Parcel out, BitSet expandedState) {
        if (out == null || expandedState == null) return;
        out.writeInt(expandedState.cardinality());
        // Starting at -1 makes the first search nextSetBit(0), so bit 0 is included; indexes come
        // out in ascending order.
        for (int i = -1; (i = expandedState.nextSetBit(i + 1)) != -1; ) {
            out.writeInt(i);
        }
    }

}
