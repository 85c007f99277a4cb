package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.lanrovan.android.financelib.tools.SDKLog;

/**
 * Abstract adapter that keeps a header view and moves it by a fraction of the list's scroll
 * offset; subclasses supply the items and must set recyclerView and header before scrolling
 * starts.
 */
public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * the RecyclerView this adapter is attached to
     */
    RecyclerView recyclerView;

    /**
     * Listener notified about item clicks
     */
    OnClickEvent clickListener;

    /**
     * the header attached to this list
     */
    CustomRelativeWrapper header;

    /**
     * Parallax factor applied to the header
     */
    private float parallaxFactor = 0.5f;

    /**
     * Parallax listener
     */
    private OnParallaxScroll parallaxListener;

    /**
     * Applies the parallax effect to the header.
     *
     * @param absTransY Absolute translation done to the parent RecyclerView
     */
    public void applyParallax(float absTransY)
    {
        // Example: factor 0.5 with 200px scrolled gives a translation of 100px, so the header
        // trails the list at half its speed.
        final float TranslationY = parallaxFactor * absTransY;
        // setTranslationY exists from API 11; older platforms get a zero-length animation whose
        // fillAfter holds the same offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Once the scroll reaches the header height, the last translation is kept and no
            // longer updated.
            if (absTransY < header.getHeight()) {
                header.setTranslationY(TranslationY);
            }
        }
        else{
            if (absTransY < header.getHeight()) {
                TranslateAnimation anim = new TranslateAnimation(0, 0, TranslationY, TranslationY);
                anim.setFillAfter(true);
                anim.setDuration(0);
                this.header.startAnimation(anim);
            }
        }
        // The clip offset is updated even when the translation is not, so it follows the full
        // scroll value.
        header.setBottomOffset(Math.round(TranslationY));
        if (parallaxListener != null){
            // The listener receives -1 when there is no header or the header's bottom is above the
            // top edge.
            float progress = -1;
            if (hasHeader()){
                int remain = header.getBottom();
                SDKLog.d("ParallaxRecyclerAdapter", "visibleHeight: " + remain + " mHeader.getBottom(): " + header.getBottom());
                if (remain >= 0) {
                    // Fraction of the header still visible; for example, bottom 150 with height
                    // 300 gives 0.5.
                    progress = (remain * 1.0f) / header.getHeight();
                }
            }
            parallaxListener.onScrollProgress(progress, header);
        }
    }

    private boolean clipHeader;

    /**
     * Makes the view the list's header, kept in a wrapper the list's scrolling moves and clips.
     */
    public void setParallaxHeader(View header, RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        this.header = new CustomRelativeWrapper(header.getContext());
        this.header.clipEnabled = clipHeader;
        this.header.addView(header, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ParallaxScrollListener scrollListener = new ParallaxScrollListener();
        scrollListener.adapter = this;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The wrapper of the header, the list's first row; null without a header.
     */
    protected View getParallaxHeader()
    {
        return header;
    }

    public void setClipHeader(boolean clipHeader)
    {
        this.clipHeader = clipHeader;
        if (header != null) {
            header.clipEnabled = clipHeader;
        }
    }

    public void setOnParallaxScroll(OnParallaxScroll parallaxListener)
    {
        this.parallaxListener = parallaxListener;
    }

    /**
     * Whether the ParallaxRecyclerView has a header or not
     *
     * @return True if it has a non-null header
     */
    public boolean hasHeader()
    {
        return header != null;
    }

    /**
     * View holder for use in the RecyclerAdapter
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected ViewHolder()
        {
            super(null);
        }
    }

    /**
     * When clipEnabled is set, children are clipped to this view's bounds extended down by
     * bottomOffset.
     */
    static class CustomRelativeWrapper extends RelativeLayout{

        protected CustomRelativeWrapper(Context context)
        {
            super(context);
        }

        private int bottomOffset;

        private boolean clipEnabled;
        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (clipEnabled) {
                canvas.clipRect(new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom() + bottomOffset));
            }
            super.dispatchDraw(canvas);
        }

        public void setBottomOffset(int offset){
            this.bottomOffset = offset;
            // The new offset is used by the clip only on the next draw, so a redraw is requested.
            invalidate();
        }
    }

    /**
     * OnClickListener that delivers the clicked view and its item position
     */
    public interface OnClickEvent
    {
        public void onClick(View v, int position);
    }

    /**
     * OnParallaxScroll Listener that delivers the progress of the parallax scroll effect
     */
    public interface OnParallaxScroll
    {
        public void onScrollProgress(float progress, View currentHeader);
    }

}
