package com.lanrovan.dijin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.OrganizationSDKLauncher;
import com.lanrovan.gjj.organization.activity.FundTransActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The fund pages' location: the transit page a page opens locates the device through the location
 * SDK, has the fund server read the city, keeps it and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private FundServer fund;

    @Before
    public void setUp() throws Exception {
        fund = new FundServer();
        fund.answers.put("/vip/api/device-location", "{\"code\":0}");
        fund.answers.put("/api/housingfund/v2/location", "{\"code\":0,\"data\":{\"bizCode\":\"1\",\"cityId\":5,"
                + "\"cityCode\":\"330100\",\"cityName\":\"杭州\"}}");
        FundServer.start(BaseSDKLauncher.class, OrganizationSDKLauncher.class);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        LocationClient.setLocation(null);
        fund.shutdown();
    }

    @Test
    public void theTransitPageLocatesTheCityHasTheServerReadItAndCloses() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        LocationClient.setLocation(fix);
        Activity page = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().dispatch(page, "ProvidentFundStartLocationServicePigeon", "{}", new PigeonPromise() {
            public void resolve(Object value) { }
            public void reject(Object error) { }
            public void reject(String code, String message) { }
        });
        FundServer.await(() -> true);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FundTransActivity.class.getName(), opened.getComponent().getClassName());

        FundTransActivity transit = Robolectric.buildActivity(FundTransActivity.class, opened).setup().get();
        FundServer.await(transit::isFinishing);

        Map<String, RecordedRequest> requests = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = fund.server.takeRequest();
            requests.put(request.getPath().split("\\?")[0], request);
        }
        String place = requests.get("/vip/api/device-location").getBody().readUtf8();
        assertTrue(place, place.contains("lat=30.25") && place.contains("lon=120.5"));
        assertTrue(requests.get("/api/housingfund/v2/location").getPath(),
                requests.get("/api/housingfund/v2/location").getPath().endsWith("cityName=%E6%9D%AD%E5%B7%9E%E5%B8%82&provinceName=%E6%B5%99%E6%B1%9F%E7%9C%81"));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("杭州", SPUtil.getValue(app, "cityname", ""));
        assertEquals(5, SPUtil.getValue(app, "cityid", -1));
        assertEquals("杭州市", SPUtil.getValue(app, "gpscityname", ""));
    }
}
