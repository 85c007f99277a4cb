package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;

import java.util.List;

/**
 * Tab pages over a topic list. Each fragment comes from the TabPagerListener.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter{

    public interface TabPagerListener {
        Fragment getFragment(int position, Topics topic);
    }

    private Context context;
    private List<Topics> topics;
    private TabPagerListener tabListener;

    public void setTabListener(TabPagerListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public CommonTabPagerAdapter(FragmentManager fm, Context c) {
        super(fm);
        this.context = c;
    }

    /**
     * Null for an unset or empty list. Otherwise the index must be in range.
     */
    public Topics getTopic(int position){
        return topics != null && !topics.isEmpty()? topics.get(position) :null;
    }

    @Override
    public Fragment getItem(int position) {
        // With no listener, no fragment is produced. Topics must be set before any page is
        // requested.
        return tabListener == null ? null : tabListener.getFragment(position, topics.get(position));
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    /**
     * A missing list or a null topic gives an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (topics == null) {
            return "";
        }
        Topics topic = topics.get(position);
        return topic == null ? "" : topic.topicName;
    }
}
