package com.lanrovan.gjj.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.activity.FundOrganizationActivity;
import com.providentfundorganization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FundOrganizationTest {
    private FundServer fund;

    @Before
    public void setUp() throws Exception {
        fund = new FundServer();
        fund.answers.put("/api/housingfund/v2/location", "{\"code\":0,\"data\":{\"bizCode\":\"2\",\"cityId\":5,"
                + "\"cityCode\":\"330100\",\"cityName\":\"杭州\",\"locationOrg\":{\"organizationId\":\"hz\","
                + "\"displayName\":\"杭州公积金\",\"displayNamePinyin\":\"hangzhou\"}}}");
        fund.answers.put("/api/housingfund/v2/orgListWithVersion", "{\"code\":0,\"data\":{\"version\":3,"
                + "\"organizationStatusVoList\":[{\"organizationId\":\"hz\",\"displayName\":\"杭州公积金\",\"displayNamePinyin\":\"hangzhou\"},"
                + "{\"organizationId\":\"bj\",\"displayName\":\"北京公积金\",\"displayNamePinyin\":\"beijing\"}]}}");
        FundServer.start(BaseSDKLauncher.class, OrganizationSDKLauncher.class);
    }

    @After
    public void tearDown() throws Exception {
        fund.shutdown();
    }

    @Test
    public void thePagesOpenTheServersOrganizationsAndThePickedOneIsKept() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        PigeonManager.getInstance().dispatch(page, "ProvidentFundShowOrgListPigeon", "{}", new PigeonPromise() {
            public void resolve(Object value) { }
            public void reject(Object error) { }
            public void reject(String code, String message) { }
        });
        FundServer.await(() -> true);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FundOrganizationActivity.class.getName(), opened.getComponent().getClassName());

        FundOrganizationActivity activity = Robolectric.buildActivity(FundOrganizationActivity.class, opened).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_organization_list);
        // the place's row, then the organizations by pinyin
        FundServer.await(() -> list.getAdapter().getItemCount() == 3);
        RecordedRequest orgRequest = fund.server.takeRequest();
        while (!orgRequest.getPath().contains("orgListWithVersion")) {
            orgRequest = fund.server.takeRequest();
        }
        assertTrue(orgRequest.getPath(), orgRequest.getPath().endsWith("version=0"));
        assertEquals(3, SPUtil.getValue(RuntimeEnvironment.getApplication(), "fund_organization_version_1", 0));

        // typing in the search box shows the organizations whose pinyin starts with the text
        SearchView search = activity.findViewById(R.id.search);
        search.setIconified(false);
        FundServer.await(() -> activity.findViewById(R.id.rv_serach_city) != null);
        search.setQuery("bei", false);
        RecyclerView found = activity.findViewById(R.id.rv_serach_city);
        FundServer.await(() -> found.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder match = found.getAdapter().createViewHolder(found, 0);
        found.getAdapter().bindViewHolder(match, 0);
        assertEquals("北京公积金", ((TextView) match.itemView.findViewById(R.id.tv_city)).getText().toString());

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        TextView organization = row.itemView.findViewById(R.id.tv_organization);
        assertEquals("北京公积金", organization.getText().toString());
        organization.performClick();
        FundServer.await(activity::isFinishing);

        assertEquals("bj", SPUtil.getValue(RuntimeEnvironment.getApplication(), "selectedOrgId", ""));
    }
}
