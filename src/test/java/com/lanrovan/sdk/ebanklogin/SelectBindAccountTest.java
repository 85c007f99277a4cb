package com.lanrovan.sdk.ebanklogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivityNew;
import com.sdkebanklogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public class SelectBindAccountTest extends EbankTestBase {

    /** The names the list shows, in its order. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvBankName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static RecyclerView awaitRows(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return rows(list).size() >= count;
            }
        });
        return list;
    }

    @Test
    public void bothChooseScreensListWhatCanBeBoundAndATappedBankOpensItsLogin() throws Exception {
        answer("/crawler/bankList", crawler(200, "\"nbkBanks\":[" + BANK + ","
                + BANK.replace("\"bankId\":3", "\"bankId\":1001").replace("招商银行", "某平台") + "]"));
        answer("/stock/api/list_brokers", "{\"code\":0,\"data\":{\"lastModTime\":5,\"brokers\":[{\"brokerId\":\"12\","
                + "\"name\":\"某证券\",\"orderNo\":1,\"valid\":true,\"needSDK\":\"stk\",\"tradEnable\":true}]}}");
        TDChooseBindData choose = new TDChooseBindData();
        JumpLink.jump(activity, "lanrovan://choose_bind", choose);
        SelectBindAccountActivity select = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = awaitRows((RecyclerView) select.findViewById(R.id.rvAccount), 3);
        assertEquals("[招商银行, 某平台, 某证券]", rows(list).toString());
        list.getChildAt(0).performClick();
        Intent login = shadowOf(select).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, ((TDBindNbkBankData) login.getParcelableExtra("_eKLinkData_")).bank.bankId);

        new BAANeutron().getEbankListPageForCsw(activity, "type=2&requestCode=-1&additional_request_key=k1", callback);
        SelectBindAccountActivityNew banks = Robolectric.buildActivity(SelectBindAccountActivityNew.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        list = awaitRows((RecyclerView) banks.findViewById(R.id.rvAccount), 1);
        assertEquals("[招商银行]", rows(list).toString());
        list.getChildAt(1).performClick();
        TDBindNbkBankData data = shadowOf(banks).getNextStartedActivity().getParcelableExtra("_eKLinkData_");
        assertEquals("k1", data.additionalRequestKey);
    }

    @Test
    public void aBrokerTappedWithoutABoundPhoneOpensThePhoneCheckWithTheKnownPhone() throws Exception {
        answer("/stock/api/list_brokers", "{\"code\":0,\"data\":{\"lastModTime\":5,\"brokers\":[{\"brokerId\":\"12\","
                + "\"name\":\"某证券\",\"orderNo\":1,\"valid\":true,\"needSDK\":\"stk\",\"tradEnable\":true}]}}");
        BACUserPhoneBindStateResult state = new BACUserPhoneBindStateResult();
        state.status = new ResponseStatus();
        state.status.responseCode = 200;
        state.isBind = false;
        state.associatedPhone = "13800000000";
        answerMsgPack("/bac/mob/checkuserbind", state);
        final List<Object> verify = new ArrayList<>();
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                verify.add(data);
                return null;
            }
        }, "verify_phone", "lanrovan");
        new BAANeutron().getEbankListPageForCsw(activity, "type=3&requestCode=-1", callback);
        SelectBindAccountActivityNew brokers = Robolectric.buildActivity(SelectBindAccountActivityNew.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = awaitRows((RecyclerView) brokers.findViewById(R.id.rvAccount), 1);
        list.getChildAt(1).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !verify.isEmpty();
            }
        });
        assertEquals("13800000000", ((TDVerifyPhoneData) verify.get(0)).associatedPhone);
    }
}
