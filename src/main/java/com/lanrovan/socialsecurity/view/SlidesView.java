/*
 * A full-frame view inflates the slides layout and shows three fixed slide fragments in a pager,
 * with a page indicator that follows the selected page. A login button in the layout records
 * analytics and posts a SlidesEvent on the default EventBus when tapped. Callers must call
 * setupPages with a FragmentManager after construction, because the pager has no adapter until
 * then. The page listener is removed and dropped when the view leaves its window.
 */
package com.lanrovan.socialsecurity.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.Indicator;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.adapter.SlidesFragmentPagerAdapter;
import com.lanrovan.socialsecurity.event.SlidesEvent;
import com.lanrovan.socialsecurity.fragment.SlidesFragment;
import com.lanrovan.socialsecurity.listener.SampleViewPagerChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Slide页面
 */

public class SlidesView extends FrameLayout implements View.OnClickListener
{
    private ViewPager viewPager;
    private Indicator indicator;

    /**
     * Copies each newly selected pager index into the indicator so the dots stay in step with
     * swipes.
     */
    private SampleViewPagerChangeListener pageChangeListener = new SampleViewPagerChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);

            if (indicator != null)
            {
                indicator.setSelectedIndex(position);
            }
        }
    };

    public SlidesView(Context context)
    {
        super(context);
        initView(context);
    }

    public SlidesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public SlidesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here; the layout must provide ViewPager, Button_Login and
     * Indicator, and a missing login button makes setOnClickListener throw NullPointerException.
     */
    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.slides_view, this);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        View loginButton = findViewById(R.id.Button_Login);
        loginButton.setOnClickListener(this);
        indicator = (Indicator) findViewById(R.id.Indicator);
    }

    public void setupPages(FragmentManager fragmentManager)
    {
        List<Fragment> pages = new ArrayList<>();
        SlidesFragment page1 = SlidesFragment.newInstance(SlidesFragment.SlidesType.PAGE_ONE);
        SlidesFragment page2 = SlidesFragment.newInstance(SlidesFragment.SlidesType.PAGE_TWO);
        SlidesFragment page3 = SlidesFragment.newInstance(SlidesFragment.SlidesType.PAGE_THREE);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        // The indicator is sized to the page count (three here) and reset to index 0, which
        // matches the pager's first page once the adapter is set.
        if (indicator != null)
        {
            indicator.setMaxCount(pages.size());
            indicator.setSelectedIndex(0);
        }
        viewPager.setAdapter(new SlidesFragmentPagerAdapter(fragmentManager, pages));
        // The listener is added only after the adapter, so indicator updates come from user swipes
        // rather than from the initial setup.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View v)
    {
        // The same event name goes to two analytics libraries before the event bus notifies
        // whoever handles the login tap.
        PointSDK.onEvent("click_login_on_slides_page");
        Skyline.track("click_login_on_slides_page");
        EventBus.getDefault().post(new SlidesEvent("点击Slides按钮"));
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Unregistering stops the pager from holding and calling the listener after the view is
        // detached.
        if (viewPager != null)
        {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        pageChangeListener = null;
    }
}
