package com.alvovik.gjj.city.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.alvovik.gjj.city.network.FastRequestBuilder;
import com.alvovik.gjj.city.network.response.HotCityListResponse;
import com.alvovik.gjj.city.transmit.LocationTransmit;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 城市选择页面: the cities of the fund service (the server's hot city list, kept in the CITY
 * table); the one picked is sent to the pages (LocationTransmit), which closes the page.
 */
public class LocationActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationTransmit.sendLocationUpdate(getApplication(), adapter.getItem(position));
            }
        });
        setContentView(listView);

        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().requestHotCityList(
                new Response.Listener<HotCityListResponse>() {
                    @Override
                    public void onResponse(HotCityListResponse response) {
                        showCities(response.getData());
                    }
                }).build());
    }

    private void showCities(List<City> cities) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
        cityDao.deleteAll();
        cityDao.insertInTx(cities);
        adapter.clear();
        for (City city : cities) {
            adapter.add(city.getAreaName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(BaseEvent event) {
        if ("finish_location_activity".equals(event.getName())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
