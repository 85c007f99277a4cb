/*
 * Shows up to five banner images in an endlessly looping ViewPager with a dot indicator and a
 * sliding cursor, or an empty layout with shimmer when there is no data. BannerAdapter pads the
 * real pages with a copy of the last banner in front and of the first at the end. loopIfAtEdge
 * jumps from a copy to its real page without animation, and toLogicalPosition maps pager positions
 * to 0-based dot indices for the cursor. A Scroller created on attach advances one page every five
 * seconds while the view is attached and no finger is down. One touch listener, shared by the
 * pager and every page, keeps the touching flag that auto-advance reads.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.banner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class BBSTipsTabBannerHolder extends RecyclerView.ViewHolder {

    private RelativeLayout tipsLayout;
    private ViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private BannerAdapter bannerAdapter;
    private View emptyLayout;
    private CustomShimmerFrameLayout shimmerLayout;
    private View cursorView;
    /**
     * Created lazily on the first attach and reused for later attaches.
     */
    private Scroller autoScroller;
    /**
     * True from any touch event until an up or cancel arrives; while true, auto-advance skips its
     * tick.
     */
    private boolean touching;
    private BBSBannerData bannerData;
    /**
     * A single instance is handed to the pager and to each page view, so all of them update the
     * same touching flag.
     */
    private View.OnTouchListener touchListener;

    public BBSTipsTabBannerHolder(View itemView) {
        super(itemView);
        this.initViews();
        this.initShimmer();
        this.updateView();
    }

    private void initViews() {
        tipsLayout = itemView.findViewById(R.id.tips_tab_normal_layout);
        bannerPager = itemView.findViewById(R.id.banner_view_pager);
        indicatorLayout = itemView.findViewById(R.id.indicator_layout);
        // The cursor is aligned to the indicator's top-left corner, so translationX alone moves it
        // from dot to dot.
        cursorView = createCursorView();
        tipsLayout.addView(cursorView);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_TOP, indicatorLayout.getId());
        lp.addRule(RelativeLayout.ALIGN_LEFT, indicatorLayout.getId());
        cursorView.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);
        bannerAdapter = new BannerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        touchListener = this::onTouch;
        bannerPager.setOnTouchListener(touchListener);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 20dp is one 8dp dot plus the 12dp right margin that showBanners gives every dot but
            // the last, so one page of scroll moves the cursor exactly one dot.
            private int pageOffsetPx = BBSDensityUtil.dip2px(itemView.getContext(), 20);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last real page, dragging toward the trailing copy slides the cursor back
                // to dot 0. With 3 banners (count 5), position 3 gives 40dp*(1-offset), which
                // reaches 0 at offset 1.
                if (position == bannerAdapter.getCount() - 2) {
                    cursorView.setTranslationX(pageOffsetPx * toLogicalPosition(position) * (1 - positionOffset));
                } else if (position == 0) {
                    cursorView.setTranslationX(pageOffsetPx * (bannerAdapter.getRealCount() - 1) * (1 - positionOffset));
                } else {
                    cursorView.setTranslationX(pageOffsetPx * (toLogicalPosition(position) + positionOffset));
                }
            }
            @Override
            public void onPageSelected(int position) {
                // Copies map to their real banners, so selecting a copy puts the cursor on the
                // matching dot.
                cursorView.setTranslationX(pageOffsetPx * toLogicalPosition(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumping off a copy when a drag starts leaves a real page on both sides, so the
                // drag can go either way.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    BBSTipsTabBannerHolder.this.loopIfAtEdge();
                }
            }
        });
        tipsLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScroller == null) {
                    autoScroller = new Scroller(new Handler(), () -> this.advancePage());
                }
                // attached is set before schedule. schedule returns early while a posting loop is
                // pending, so re-attaching within an interval keeps the existing loop instead of
                // starting a second one.
                autoScroller.attached = true;
                autoScroller.schedule();
            }

            private void advancePage() {
                // Skipped while a finger is down so auto-advance does not fight a drag.
                // A single banner has nothing to move to, so it stays put.
                if (bannerAdapter.getRealCount() > 1 && !touching) {
                    BBSTipsTabBannerHolder.this.loopIfAtEdge();
                    int currentItem = bannerPager.getCurrentItem();
                    // From the last real page the target is the trailing copy; the next tick's
                    // loopIfAtEdge moves it to page 1.
                    bannerPager.setCurrentItem(currentItem + 1, true);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Only the flag is cleared. The pending runnable sees it at its next run, stops
                // reposting and clears scheduled.
                autoScroller.attached = false;
            }
        });
    }

    /**
     * Returns false so the pager and pages still handle the event. Down and move events both count
     * as touching.
     */
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            default:
                touching = true;
                break;
        }
        return false;
    }

    /**
     * With 3 banners (count 5), item 0 jumps to 3 and item 4 jumps to 1, both without animation.
     * After the first jump the item is count-2, so the second check cannot also fire. The empty
     * guard avoids setCurrentItem(-2).
     */
    private void loopIfAtEdge() {
        if (bannerAdapter == null || bannerAdapter.getCount() == 0) {
            return;
        }
        if (bannerPager.getCurrentItem() == 0) {
            bannerPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
        }
        if (bannerPager.getCurrentItem() == bannerAdapter.getCount() - 1) {
            bannerPager.setCurrentItem(1, false);
        }
    }

    /**
     * With count 5, pager 4 becomes 1 and then 0, pager 0 becomes 3 and then 2, and pager 2 gives
     * 1.
     */
    private int toLogicalPosition(int position) {
        if (position == bannerAdapter.getCount() - 1) {
            position = 1;
        }
        if (position == 0) {
            position = bannerAdapter.getCount() - 2;
        }
        return position - 1;
    }

    private void initShimmer() {
        emptyLayout = itemView.findViewById(R.id.empty_layout);
        shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
        itemView.findViewById(R.id.empty_view).setBackground(BBSShimmerUtils.createShimmerBackground(itemView.getContext(), 2));
        // Shimmer starts stopped, and setShimmer turns it on or off later.
        BBSShimmerUtils.stopShimmer(shimmerLayout);
    }

    private void showBanners() {
        tipsLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        bannerAdapter.setData(bannerData, touchListener);
        // Every rebuild returns to page 1, the first real banner, rather than the leading copy.
        bannerPager.setCurrentItem(1, false);

        // A single banner gets no indicator or cursor, matching advancePage, which does not move
        // it.
        if (bannerAdapter.getRealCount() > 1) {
            cursorView.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < bannerAdapter.getRealCount(); i++) {
                View dot = createIndicatorDot();
                indicatorLayout.addView(dot);
                // Only gaps between dots get a margin, so the row is n*8 + (n-1)*12 dp wide.
                if (i != bannerAdapter.getRealCount() - 1) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
                    lp.rightMargin = BBSDensityUtil.dip2px(itemView.getContext(), 12);
                    dot.setLayoutParams(lp);
                }
            }
        } else {
            cursorView.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        tipsLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void updateView() {
        if (BBSBannerData.isEmpty(bannerData)) {
            showEmpty();
        } else {
            showBanners();
        }
    }

    public void setBannerData(BBSBannerData bannerData) {
        // A reference check, so repeated binds with the same object do not rebuild pages or reset
        // the current page.
        if (this.bannerData != bannerData) {
            this.bannerData = bannerData;
            updateView();
        }
    }

    public void setShimmer(boolean loading) {
        if (loading) {
            BBSShimmerUtils.startShimmer(shimmerLayout);
        } else {
            BBSShimmerUtils.stopShimmer(shimmerLayout);
        }
    }

    private View createIndicatorDot() {
        int side = BBSDensityUtil.dip2px(itemView.getContext(), 8);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        // A radius of half the side turns the square into a circle.
        gd.setCornerRadius(side / 2);
        View dot = new View(itemView.getContext());
        dot.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        dot.setBackground(gd);
        // The dots are dimmed so the fully opaque cursor of the same shape stands out over the
        // current one.
        dot.setAlpha(0.4f);
        return dot;
    }

    private View createCursorView() {
        int side = BBSDensityUtil.dip2px(itemView.getContext(), 8);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(side / 2);
        View dot = new View(itemView.getContext());
        dot.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        dot.setBackground(gd);
        return dot;
    }

    // Runs the task every interval while attached; stops rescheduling once detached.
    private static class Scroller {
        /**
         * Milliseconds, so the first advance comes five seconds after schedule and then one every
         * five seconds.
         */
        final long interval = 5000;
        Handler handler;
        Runnable task;
        boolean attached;
        boolean scheduled;

        Scroller(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        void schedule() {
            if (scheduled) {
                return;
            }
            scheduled = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once detached, the loop ends and clears scheduled so a later attach can
                    // start a new one. Re-attaching before the run keeps the loop going.
                    if (attached) {
                        task.run();
                        handler.postDelayed(this, interval);
                    } else {
                        scheduled = false;
                    }
                }
            }, interval);
        }
    }

    // Pages are padded with a copy of the last banner at the start and of the first at the end for looping.
    private static class BannerAdapter extends PagerAdapter {
        private BBSBannerData bannerData;
        private View.OnTouchListener touchListener;

        private void setData(BBSBannerData bannerData, View.OnTouchListener touchListener) {
            this.bannerData = bannerData;
            this.touchListener = touchListener;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Two extra pages for the copies. For example, 7 banners are capped to 5 and give 7
            // pages.
            return BBSBannerData.isEmpty(bannerData) ? 0 : getRealCount() + 2;
        }

        private int getRealCount() {
            // No more than five banners are ever shown, however many the data holds.
            return BBSBannerData.isEmpty(bannerData) ? 0 : Math.min(5, bannerData.banners.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the data changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView banner = new SimpleDraweeView(container.getContext());
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(banner);

            BBSBannerData.BannersBean bannerBean;
            // With 3 real banners, positions 0 to 4 show banners 2, 0, 1, 2, 0.
            if (position == 0) {
                bannerBean = bannerData.banners.get(getRealCount() - 1);
            } else if (position == getRealCount() + 1) {
                bannerBean = bannerData.banners.get(0);
            } else {
                bannerBean = bannerData.banners.get(position - 1);
            }

            banner.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(container.getResources())
                    .setPlaceholderImage(R.mipmap.bbs_banner_default_img)
                    .setFailureImage(R.mipmap.bbs_banner_default_img)
                    .build());
            banner.setImageURI(BBSUrlUtils.toImageUrl(bannerBean.imageUrl));

            BBSBannerData.BannersBean finalBannerBean = bannerBean;
            // The reported index is the pager position, so the copies report 0 or realCount+1 and
            // real pages report their banner index plus one.
            banner.setOnClickListener(v -> onBannerClick(finalBannerBean, position, v));
            // Page views get the touch before the pager, so the events are forwarded to keep the
            // touching flag current. Returning false keeps click handling working.
            banner.setOnTouchListener(this::dispatchTouch);

            return banner;
        }

        private static void onBannerClick(BBSBannerData.BannersBean bannerBean, int position, View v) {
            // Logs the click with the banner's url and pager position before opening that url.
            BBSPointUtils.onEvent("jizhangsdk_home_banner_click",
                    new BBSPointUtils.PointParamBuilder()
                            .put("bbs_url", bannerBean.url)
                            .put("bbs_index", String.valueOf(position))
                            .build());
            BBSLibLaunchUtils.launch(v.getContext(), bannerBean.url);
        }

        private boolean dispatchTouch(View v, MotionEvent event) {
            if (touchListener != null) {
                touchListener.onTouch(v, event);
            }
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof SimpleDraweeView) {
                SimpleDraweeView banner = (SimpleDraweeView) object;
                // Removes the page only if it is still a child of this container.
                if (banner.getParent() != null && banner.getParent() == container) {
                    container.removeView(banner);
                }
            }
        }
    }
}
