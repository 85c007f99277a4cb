/*
 * Shows up to five banner images in a ViewPager that loops endlessly and advances on its own, with
 * a row of dots and a sliding cursor marking the current page, or a shimmer placeholder when there
 * is no data. BannerAdapter pads the real pages with a copy of the last banner at page 0 and a
 * copy of the first banner at the end. wrapCurrentItem jumps off those copies without animation,
 * and toIndicatorIndex maps any page to its dot. Scroller posts a tick every five seconds while
 * the view is attached, and the shared isTouching flag, set by the pager's and each page's touch
 * events, makes a tick skip its move.
 */
package com.lanrovan.android.bbs.sdk.tipstab.banner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.CustomShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class BBSTipsTabBannerHolder extends RecyclerView.ViewHolder {
    private BannerAdapter adapter;
    private RelativeLayout normalLayout;
    private CustomShimmerFrameLayout shimmerLayout;
    private View emptyView;
    private ViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private View cursorView;

    private View.OnTouchListener touchListener;
    private BBSBannerData bannerData;

    /**
     * Set true on any touch action except up or cancel; scrollNext reads it so auto-advance never
     * moves a page out from under a finger.
     */
    private boolean isTouching;

    /**
     * Created on the first attach and kept, so later attaches reuse the same posting chain.
     */
    private Scroller scroller;

    public BBSTipsTabBannerHolder(View itemView) {
        super(itemView);
        setupViews();

        initPlaceholder();

        // setupViews and initPlaceholder must run first because updateView toggles the layouts
        // they look up; at this point bannerData is still unset.
        updateView();
    }

    private void setupViews() {
        normalLayout = itemView.findViewById(R.id.tips_tab_normal_layout);
        bannerPager = itemView.findViewById(R.id.banner_view_pager);
        indicatorLayout = itemView.findViewById(R.id.indicator_layout);

        // The cursor is added to the same RelativeLayout and pinned to the indicator row's
        // top-left corner, so translation 0 puts it over the first dot.
        cursorView = createCursorView();
        normalLayout.addView(cursorView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_TOP, indicatorLayout.getId());
        params.addRule(RelativeLayout.ALIGN_LEFT, indicatorLayout.getId());

        cursorView.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);

        adapter = new BannerAdapter();
        bannerPager.setAdapter(adapter);

        // The listener returns false, so the pager still scrolls normally; it only records whether
        // a finger is down.
        touchListener = (view, event) -> handleTouch(view, event);
        bannerPager.setOnTouchListener(touchListener);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 20dp is one dot's 8dp width plus the 12dp gap, so the cursor moves exactly one dot
            // per page.
            private int offset = BBSDensityUtil.dip2px(itemView.getContext(), 20);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last real page the next page is the copy of the first banner, so the
                // cursor slides back toward the first dot: with three banners, position 3 at
                // offset 0.5 gives 2 * 0.5 * 20dp = 20dp, the middle dot.
                if (position == adapter.getCount() - 2) {
                    cursorView.setTranslationX(toIndicatorIndex(position) * (1 - positionOffset) * offset);
                } else if (position == 0) {
                    // On the copy of the last banner the pager moves toward page 1, so the cursor
                    // runs from the last dot at offset 0 to the first dot at offset 1.
                    cursorView.setTranslationX(offset * ((1 - positionOffset) * (adapter.getRealCount() - 1)));
                } else {
                    // Between ordinary pages the cursor follows the scroll linearly; page 2 at
                    // offset 0.25 sits a quarter of the way from dot 1 to dot 2.
                    cursorView.setTranslationX(offset * (toIndicatorIndex(position) + positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {
                cursorView.setTranslationX(offset * toIndicatorIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Moving off a copy page as a drag begins keeps the user from dragging past
                    // either end of the pager.
                    wrapCurrentItem();
                }
            }
        });

        normalLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On reattach within five seconds, the earlier chain is still scheduled, so start
                // returns early and that chain keeps running once running is true again.
                if (scroller == null) {
                    // The Handler binds to the looper of the thread that attaches the view, so
                    // ticks change the pager on that same thread.
                    scroller = new Scroller(new Handler(), () -> scrollNext());
                }
                scroller.running = true;
                scroller.start();
            }

            private void scrollNext() {
                // A single banner has nothing to move to, so it stays put.
                if (adapter.getRealCount() > 1 && !isTouching) {
                    wrapCurrentItem();
                    int current = bannerPager.getCurrentItem();
                    // From the last real page the target is the copy at getCount() - 1; the next
                    // tick's wrapCurrentItem moves it to page 1.
                    bannerPager.setCurrentItem(current + 1, true);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Nothing is cancelled here; the next tick sees running false, stops, and clears
                // scheduled.
                scroller.running = false;
            }
        });
    }

    private boolean handleTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
            default:
                isTouching = true;
        }
        return false;
    }

    /**
     * Jumps from a padding copy to the real page it mirrors, without animation: with three banners
     * (count 5), page 0 becomes page 3 and page 4 becomes page 1.
     */
    private void wrapCurrentItem() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        if (bannerPager.getCurrentItem() == 0) {
            bannerPager.setCurrentItem(adapter.getCount() - 2, false);
        }
        if (bannerPager.getCurrentItem() == adapter.getCount() - 1) {
            bannerPager.setCurrentItem(1, false);
        }
    }

    /**
     * Copies map to the dot of the banner they show; with count 5, page 4 gives 0, page 0 gives 2
     * and page 2 gives 1.
     */
    private int toIndicatorIndex(int current) {
        current = current == adapter.getCount() - 1 ? 1 : current;
        current = current == 0 ? adapter.getCount() - 2 : current;
        return current - 1;
    }

    private void initPlaceholder() {
        emptyView = itemView.findViewById(R.id.empty_layout);
        shimmerLayout = itemView.findViewById(R.id.shimmer_layout);

        itemView.findViewById(R.id.empty_view).setBackground(
                BBSShimmerUtils.createShimmerDrawable(itemView.getContext(), 2));

        // The placeholder starts idle; setShimmerActive turns the animation on and off.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void showBanners() {
        normalLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // setData notifies the adapter before setCurrentItem(1), so the pager opens on the first
        // real banner rather than the copy at page 0.
        adapter.setData(bannerData, touchListener);
        bannerPager.setCurrentItem(1, false);
        // A single banner gets no dots or cursor, and scrollNext leaves it still as well.
        if (adapter.getRealCount() > 1) {
            cursorView.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < adapter.getRealCount(); i++) {
                View dot = createIndicatorDot();
                indicatorLayout.addView(dot);
                if (i != adapter.getRealCount() - 1) {
                    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) dot.getLayoutParams());
                    // Every dot but the last gets a 12dp right margin, which matches the 20dp step
                    // of the cursor's translation.
                    params.rightMargin = BBSDensityUtil.dip2px(itemView.getContext(), 12);
                    dot.setLayoutParams(params);
                }
            }
        } else {
            cursorView.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        normalLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void updateView() {
        boolean isEmpty = BBSBannerData.isEmpty(bannerData);
        if (isEmpty) {
            showEmpty();
        } else {
            showBanners();
        }
    }

    public void setBannerData(BBSBannerData bannerData) {
        // Compared by reference: only a different instance refreshes the view, so passing the same
        // object again after changing its list shows nothing new.
        if (this.bannerData != bannerData) {
            this.bannerData = bannerData;
            updateView();
        }
    }

    public void setShimmerActive(boolean active) {
        if (active) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

    private View createIndicatorDot() {
        int width = BBSDensityUtil.dip2px(itemView.getContext(), 8);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        // A corner radius of half the width turns the square drawable into a circle.
        drawable.setCornerRadius(width / 2);

        View indicatorDot = new View(itemView.getContext());
        indicatorDot.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        indicatorDot.setBackground(drawable);
        // Dots are dimmed to 40% so the fully opaque cursor on top of them stands out.
        indicatorDot.setAlpha(0.4f);

        return indicatorDot;
    }

    private View createCursorView() {
        int width = BBSDensityUtil.dip2px(itemView.getContext(), 8);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(width / 2);

        View cursorView = new View(itemView.getContext());
        cursorView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        cursorView.setBackground(drawable);
        return cursorView;
    }


    private static class BannerAdapter extends PagerAdapter {
        private BBSBannerData bannerData;
        private View.OnTouchListener touchListener;

        private void setData(BBSBannerData bannerData, View.OnTouchListener touchListener) {
            this.bannerData = bannerData;
            this.touchListener = touchListener;
            notifyDataSetChanged();
        }

        // One extra page on each side lets the pager wrap around endlessly.
        @Override
        public int getCount() {
            // Three banners give five pages: a copy of banner 2, banners 0 to 2, then a copy of
            // banner 0.
            return BBSBannerData.isEmpty(bannerData) ? 0 : getRealCount() + 2;
        }

        private int getRealCount() {
            // Caps at five, so eight banners still give five real pages and seven in total.
            return BBSBannerData.isEmpty(bannerData) ? 0 : Math.min(5, bannerData.banners.size());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object == view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so new data
            // never leaves stale images behind.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            container.addView(imageView);

            BBSBannerData.BannersBean banner;
            // The copy at page 0 uses index getRealCount() - 1 rather than the list's last item,
            // so with more than five banners it mirrors the fifth and stays within the capped
            // range.
            if (position == 0) {
                banner = bannerData.banners.get(getRealCount() - 1);
            } else if (position == getRealCount() + 1) {
                banner = bannerData.banners.get(0);
            } else {
                banner = bannerData.banners.get(position - 1);
            }
            imageView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(container.getResources())
                    .setPlaceholderImage(R.mipmap.bbs_banner_default_img)
                    .setFailureImage(R.mipmap.bbs_banner_default_img)
                    .build());
            imageView.setImageURI(BBSUrlUtils.getImageUrl(banner.imageUrl));

            BBSBannerData.BannersBean finalBanner = banner;
            imageView.setOnClickListener(view -> onBannerClick(position, finalBanner, view));

            imageView.setOnTouchListener((view, event) -> dispatchTouch(view, event));
            return imageView;
        }

        private void onBannerClick(int position, BBSBannerData.BannersBean it, View view) {
            Map<String, String> option = new HashMap<>();
            // "index" carries the raw pager position while "bbs_index" is the dot index; with
            // three banners, clicking the copy at page 0 sends index 0 and bbs_index 2.
            option.put("index", String.valueOf(position));
            option.put("url", it.url);
            PointSDK.onEvent("tips_banner", option);

            BBSPointUtils.trackEventWithParams("tips_banner_click",
                    "bbs_index", String.valueOf(toIndicatorIndex(position)),
                    "bbs_url", it.url);

            BBSLibLaunchUtils.launch(view.getContext(), it.url);
        }

        private boolean dispatchTouch(@NonNull View v, @NonNull MotionEvent ev) {
            if (this.touchListener != null) {
                touchListener.onTouch(v, ev);
            }
            // Returning false lets the page still handle the event as a click after the holder's
            // listener has recorded it.
            return false;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof SimpleDraweeView) {
                SimpleDraweeView view = (SimpleDraweeView) object;
                // The page is removed only while it is still a child of this container.
                if (view.getParent() != null && view.getParent() == container) {
                    container.removeView(view);
                }
            }
        }

        /**
         * Same mapping as the holder's toIndicatorIndex, repeated here because the static adapter
         * cannot reach the holder's method.
         */
        private int toIndicatorIndex(int current) {
            current = current == getCount() - 1 ? 1 : current;
            current = current == 0 ? getCount() - 2 : current;
            return current - 1;
        }
    }

    private static class Scroller {
        /**
         * Both the first tick and every later one wait five seconds.
         */
        final long intervalMillis = 5000;
        Handler handler;
        Runnable task;
        boolean running;
        boolean scheduled;

        Scroller(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        void start() {
            // Prevents a second chain from being posted, which would double the scroll rate.
            if (scheduled) {
                return;
            }

            scheduled = true;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick re-posts itself only while running; the first tick after running
                    // turns false ends the chain and clears scheduled, so the next start posts a
                    // new chain.
                    if (running) {
                        task.run();
                        handler.postDelayed(this, intervalMillis);
                    } else {
                        scheduled = false;
                    }
                }
            }, intervalMillis);
        }
    }
}
