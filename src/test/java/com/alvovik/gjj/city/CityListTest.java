package com.alvovik.gjj.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvovik.gjj.city.activity.LocationActivity;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.BaseSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The city list a fund page opens: the server's hot cities, kept in the fund database; the one
 * picked goes to the pages and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {
    private FundServer fund;

    @Before
    public void setUp() throws Exception {
        fund = new FundServer();
        fund.answers.put("/api/city/hot/list/", "{\"code\":0,\"data\":[{\"id\":5,\"areaName\":\"杭州\",\"cityCode\":\"330100\"},"
                + "{\"id\":6,\"areaName\":\"宁波\",\"cityCode\":\"330200\"}]}");
        FundServer.start(BaseSDKLauncher.class);
    }

    @After
    public void tearDown() throws Exception {
        fund.shutdown();
    }

    @Test
    public void theListShowsTheServersCitiesKeepsThemAndClosesOnAPick() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().dispatch(page, "ProvidentFundShowCityListPigeon", "{}", new PigeonPromise() {
            public void resolve(Object value) { }
            public void reject(Object error) { }
            public void reject(String code, String message) { }
        });
        FundServer.await(() -> true);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), opened.getComponent().getClassName());

        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, opened).setup().get();
        ListView list = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
        FundServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("宁波", list.getAdapter().getItem(1));
        assertEquals(2, BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao().count());

        list.performItemClick(null, 1, 1);
        FundServer.await(cities::isFinishing);
    }
}
