/*
 * Hosts the community page's topic tabs: a scrollable TabLayout bound to a ViewPager whose pages
 * are CommunityListFragment instances. initViews binds the views and asks CommunityPagePresenter
 * for topics. onTabsLoaded passes them to showTabs, which builds the pager adapter on first use
 * and registers this fragment as the factory for tab pages. The bid of the first or selected tab
 * is saved under the storage key tabId, which the list pages read when tracking events. If loading
 * fails before any tab exists, a timeout view offers a retry that reloads the topics.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.qualedex.R;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.presenter.CommunityPagePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePageChangeListener;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.CommonTabPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.error.TimeOutErrorView;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;
import com.lanrovan.android.socialsecurity.homepage.data.util.SkylineUtils;
import com.lanrovan.android.socialsecurity.homepage.data.util.StorageUtils;

import java.util.List;

/**
 * 社区页的tab实现类
 */
public class CommunityPageFragment extends CommunityPageBaseFragment implements CommonTabPagerAdapter.TabPagerListener {

    public final static String TAG = CommunityPageFragment.class.getName();
    private CommonTabPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TimeOutErrorView errorView;

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public MvpPresenter createPresenter() {
        return createCommunityPagePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_community_page;
    }

    @Override
    void initViews(View rootView) {
        // Views are bound before topics are requested, because the answer fills the ViewPager and
        // the error path shows errorView.
        bindViews(rootView);
        ((CommunityPagePresenter) getPresenter()).loadTopics();
    }

    /**
     * Uses the same wiring as the list pages: the repository, cache and one execution thread from
     * the shared QualeDexSDKManager, with that thread passed for both thread arguments.
     */
    public CommunityPagePresenter createCommunityPagePresenter() {
        return new CommunityPagePresenter(
                getContext(),
                QualeDexSDKManager.getInstance().getRepository(),
                QualeDexSDKManager.getInstance().getCache(),
                QualeDexSDKManager.getInstance().getExecutionThread(),
                QualeDexSDKManager.getInstance().getExecutionThread());
    }


    public void bindViews(View v) {
        errorView = (TimeOutErrorView) v.findViewById(R.id.TimeOutErrorView);
        tabLayout = (TabLayout) v.findViewById(R.id.TabLayout);
        viewPager = (ViewPager) v.findViewById(R.id.ViewPager);
        // Binding the tabs to the pager makes them follow the adapter's pages and page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        errorView.setOnRetryClickListener(new TimeOutErrorView.OnRetryClickListener() {
            @Override
            public void retry() {
                retryLoad();
            }
        });
    }

    /**
     * 用户点击重试时重新加载tab
     */
    final void retryLoad() {
        reloadTabs();
    }

    private void reloadTabs() {
        ((CommunityPagePresenter) getPresenter()).loadTopics();
        // The error view is hidden as soon as the request is sent. showError shows it again if the
        // retry fails while there are still no tabs.
        ViewUtils.hide(errorView);
    }


    @Override
    public Fragment createTabFragment(Topics channel) {
        // Registered with the pager adapter in showTabs. It builds a CommunityListFragment that
        // carries the topic's fields as arguments.
        return CommunityListFragment.newInstance(channel);
    }

    @Override
    public void onTabsLoaded(List channels) {
        showTabs(channels);
    }

    public void showTabs(List<Topics> channels) {
        // The adapter and page listener are created once per view, and later topic lists only
        // replace the adapter's topics. onDestroyView clears the field, so a new view gets a new
        // adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), getActivity()); //当fragment之间嵌套时，需要用getChildFragmentManager创建子fragment
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new BasePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each page change saves that tab's bid as tabId and logs the tab click.
                    onTabSelected(position);
                }
            });
        }
        pagerAdapter.setTopics(channels);
        pagerAdapter.setTabPagerListener(this);
        // Keeps every tab page alive: with 5 topics the limit is 5, so swiping never destroys a
        // list and its loaded data. It is skipped for a null or empty list.
        if (channels != null && channels.size() > 0) viewPager.setOffscreenPageLimit(channels.size());
        // Records the first tab as the current tabId when topics arrive, so list pages have a
        // value before any swipe.
        getChannelIdAndSave(0);
    }

    /**
     * 获取channelId并保存
     */
    private String getChannelIdAndSave(int position) {
        String channelId;
        // A position past the last topic, including 0 on an empty adapter, returns an empty id and
        // leaves the stored tabId unchanged. A null topic is handled the same way.
        if (position >= pagerAdapter.getCount()) {
            channelId = "";
        } else {
            Topics channel = pagerAdapter.getTopic(position);
            if (channel == null) channelId = "";
            else {
                channelId = channel.bid;
                // Only a found topic is stored, and String.valueOf turns a null bid into the text
                // null.
                StorageUtils.saveString("tabId", String.valueOf(channelId));
            }
        }
        return channelId;
    }

    public void onTabSelected(int position) {
        String channelId = getChannelIdAndSave(position);
        // Events are sent only for a non-empty id, and the event name embeds it; bid 7 gives
        // click_information_about_7_on_home_page.
        if (!StringUtils.isEmpty(channelId)) {
            String pint = String.format("click_information_about_%s_on_home_page", channelId);
            PointSDK.onEvent(pint);
            Skyline.track("click_tab_of_community_on_home_page",
                    SkylineUtils.buildParams("tab_id", channelId));
        }
    }

    @Override
    public void showError(Throwable t) {
        super.showError(t);
        // The retry view appears only when no tabs exist. With tabs already shown, an error only
        // shows its message through CommunityPageBaseFragment.
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
            ViewUtils.show(errorView);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next showTabs, in a new view, build a fresh adapter and
        // page listener.
        pagerAdapter = null;
    }
}
