/*
 * Feeds a FragmentPagerAdapter from one of two lists, and the channel list wins whenever it is
 * non-null. In that case count, titles and fragments all come from channels, even if topics are
 * also set.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;

import java.util.List;

/**
 * Tab pages over a topic list (the community page) or a channel list (the home page). Each
 * fragment comes from the TabPagerListener.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter{

    /**
     * Both factory methods default to null, so a listener implements only the one that matches the
     * list it uses.
     */
    public interface TabPagerListener {
        default Fragment createTabFragment(Topics topic) {
            return null;
        }

        default Fragment createChannelFragment(Channel channel) {
            return null;
        }
    }

    private Context context;
    private List<Topics> topics;
    private List<Channel> channels;
    private TabPagerListener tabListener;

    public void setTabPagerListener(TabPagerListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is unset or empty. Otherwise the position must be in range, or
     * List.get throws.
     */
    public Channel getChannel(int position) {
        return channels != null && !channels.isEmpty() ? channels.get(position) : null;
    }

    public CommonTabPagerAdapter(FragmentManager fm, Context c) {
        super(fm);
        this.context = c;
    }

    public Topics getTopic(int position){
        return topics != null && !topics.isEmpty()? topics.get(position) :null;
    }

    @Override
    public Fragment getItem(int position) {
        // Without a listener, no fragment is created for any position.
        if (tabListener == null) {
            return null;
        }
        return channels != null ? tabListener.createChannelFragment(channels.get(position))
                : tabListener.createTabFragment(topics.get(position));
    }

    @Override
    public int getCount() {
        if (channels != null) {
            return channels.size();
        }
        return topics == null ? 0 : topics.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null entry gives an empty title instead of failing. For example, channels [A, null]
        // give A's name and then "".
        if (channels != null) {
            Channel channel = channels.get(position);
            return channel == null ? "" : channel.name;
        }
        if (topics == null) {
            return "";
        }
        Topics topic = topics.get(position);
        return topic == null ? "" : topic.topicName;
    }
}
