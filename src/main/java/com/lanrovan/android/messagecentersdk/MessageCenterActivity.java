package com.lanrovan.android.messagecentersdk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * The message center: a tab with a paged list for each message type of the config; without tabs,
 * the single message list. While the system list shows messages, they can be cleared.
 */
public class MessageCenterActivity extends FragmentActivity implements StatusListener {

    /** A tab: the type of the messages it lists and its title. */
    public static class McTabData {
        public final String type;
        public final String title;

        public McTabData(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private View clearView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<McTabData> tabs = MessageCenterSDK.getConfig().getTabs();
        if (tabs == null || tabs.isEmpty()) {
            setContentView(R.layout.mc_act_message_list);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.flContent, new MessageFragment()).commit();
            }
            return;
        }
        setContentView(R.layout.mc_act_message_center);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clearView = findViewById(R.id.tvClear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object current = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                ((NewMessageFragment) current).clearSystemMessages();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vpMessages);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NewMessageFragment.newInstance(tabs.get(position).type);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).title;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((NewMessageFragment) adapter.instantiateItem(viewPager, position)).updateStatus();
            }
        });
        ((TabLayout) findViewById(R.id.tlTabs)).setupWithViewPager(viewPager);
    }

    @Override
    public void onStatusChanged(boolean clearable) {
        if (clearView != null) {
            clearView.setVisibility(clearable ? View.VISIBLE : View.GONE);
        }
    }
}
