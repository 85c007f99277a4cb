package com.lanrovan.sdk.ebanklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.sdk.ebanklogin.app.activity.BAAAccountsMgrActivity;
import com.sdkebanklogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class AccountsMgrTest extends EbankTestBase {

    private static final String BROKER = "{\"accountId\":5,\"brokerId\":\"12\",\"brokerName\":\"某证券\",\"accountHolder\":\"李四\"}";

    private static View row(final ListView list, final int position, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getAdapter().getCount() == count && list.getChildCount() == count;
            }
        });
        return list.getChildAt(position);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    @Test
    public void theManagerListsBankAndBrokerAccountsTurnsAutoSyncOffAndDeletesAnEntry() throws Exception {
        answer("/stock/api/entryList", "{\"code\":0,\"data\":{\"entries\":[{\"entry\":" + ENTRY + ",\"briefAccounts\":"
                + "[{\"acountHolder\":\"张三\",\"cardNos\":\"6225\"}]}],\"brokerDetailedEntries\":[" + BROKER + "]}}");
        answer("/stock/api/closeAutoCraw", "{\"code\":0}");
        answer("/stock/api/disableEntry", "{\"code\":0,\"data\":{\"entries\":[],\"brokerDetailedEntries\":[" + BROKER + "]}}");
        JumpLink.jump(activity, "lanrovan://assetAccountManage", new TDAssetAccMgrData());
        BAAAccountsMgrActivity manager = Robolectric.buildActivity(BAAAccountsMgrActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.lvAccounts);
        View bank = row(list, 0, 2);
        assertEquals("招商银行 6225", ((TextView) bank.findViewById(R.id.tvAccountName)).getText().toString());
        assertEquals("张三", ((TextView) bank.findViewById(R.id.tvAccountInfo)).getText().toString());
        assertEquals("某证券", ((TextView) row(list, 1, 2).findViewById(R.id.tvAccountName)).getText().toString());

        bank.findViewById(R.id.ctAutoSync).performClick();
        confirm();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paths().lastIndexOf("/stock/api/entryList") > paths().indexOf("/stock/api/closeAutoCraw")
                        && paths().contains("/stock/api/closeAutoCraw");
            }
        });
        assertTrue(request("/stock/api/closeAutoCraw").getBody().readUtf8().contains("\"entryId\":88"));
        settle();

        row(list, 0, 2).findViewById(R.id.llDelete).performClick();
        confirm();
        View left = row(list, 0, 1);
        assertTrue(request("/stock/api/disableEntry").getBody().readUtf8().contains("\"entryId\":88"));
        assertEquals("某证券", ((TextView) left.findViewById(R.id.tvAccountName)).getText().toString());
    }

    @Test
    public void aFailedLoadOfTheAccountsTakesTheLoadingDialogDown() throws Exception {
        answer("/stock/api/entryList", "{\"code\":1,\"error\":\"服务繁忙\"}");
        JumpLink.jump(activity, "lanrovan://assetAccountManage", new TDAssetAccMgrData());
        Robolectric.buildActivity(BAAAccountsMgrActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "服务繁忙".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
