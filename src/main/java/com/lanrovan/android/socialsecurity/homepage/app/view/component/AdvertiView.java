package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.NetworkAdvertiPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AdvertiItem;

import java.util.List;

/**
 * The adverts of the home page header, turning by themselves; a tap opens the advert's link.
 */
public class AdvertiView extends AutoScrollViewPager {

    private NetworkAdvertiPagerAdapter adapter;

    public AdvertiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdvertiList(List<AdvertiItem> advertiList) {
        adapter = new NetworkAdvertiPagerAdapter(getContext(), advertiList, view -> {
            AdvertiItem item = adapter.getItemFromView(view);
            if (item != null) {
                NeutronUtil.dispatchHomeEvent(getContext(), item.linkUrl, item.needLogin == 0);
            }
        });
        setAdapter(adapter);
    }
}
