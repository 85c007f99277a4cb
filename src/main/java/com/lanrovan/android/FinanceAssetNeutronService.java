package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jalvotra.point.PointSDK;
import com.finance.asset.data.GsonProvider;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.finance.asset.utils.router.Router;
import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.Locale;

import org.json.JSONObject;

@Keep
public class FinanceAssetNeutronService {

    /**
     * 前往我的会员
     */
    @Target("sdk-finance-asset_member_1524133258910_1")
    public Intent gotoAssetMember(Activity activity, String params, INeutronCallBack callback) {
        Intent intent = new Intent(activity, VipActivity.class);
        return intent;
    }

    /**
     * 打开钱管家
     */
    @Target("sdk-finance-asset_open-asset_1511679274805_1")
    public Intent gotoAsset(Activity activity, String params, INeutronCallBack callback) {
        Intent intent = new Intent(activity, AssetActivity.class);
        return intent;
    }

    @Target("sdk-finance-asset_get-asset_1511679292703_1")
    public Fragment getAssetFragment(Activity activity, String params, INeutronCallBack callback) {
        // Returns a fresh instance on every call, so nothing is shared between calls.
        return new AssetFragment();
    }

    /**
     * 前往流水列表
     */
    @Target("sdk-finance-asset_open-trade-record_1511679330232_1")
    public Intent gotoTradeRecord(Activity activity, String params, INeutronCallBack callback) {
        Intent intent = new Intent(activity, TransactionRecordActivity.class);
        return intent;
    }

    @Target("sdk-finance-asset_new-trade-record_1542597012693_1")
    public Intent gotoSeparationTradeRecord(Activity activity, String params, INeutronCallBack callback) {
        Intent intent = new Intent(activity, SeparationRecordActivity.class);
        return intent;
    }

    /**
     * Opens the same TransactionRecordActivity as gotoTradeRecord, under a second target id.
     */
    @Target("sdk-finance-asset_new-trade-record_1542609130905_2")
    public Intent gotoOldTradeRecord(Activity activity, String params, INeutronCallBack callback) {
        return new Intent(activity, TransactionRecordActivity.class);
    }

    /**
     * 小钱包流水
     */
    @Target("sdk-finance-asset_trade-record-without-fund_1564651050365_1")
    public Fragment getFinanceTradeRecord(Activity activity, String params, INeutronCallBack callback) {
        return new FinanceRecordFragment();
    }
    /**
     * 前往设置页面
     */
    @Target("sdk-finance-asset_open-settings_1511683885530_1")
    public Intent gotoSettings(Activity activity, String params, INeutronCallBack callback) {
        // The click is tracked before the Intent is built, so it is counted whether or not the
        // caller starts the activity.
        PointSDK.trackEvent("SdkPositionMoreClick");
        Intent intent = new Intent(activity, SettingsActivity.class);
        return intent;
    }

    /**
     * 打开资产详情
     */
    @Target("sdk-finance-asset_open-asset-detail_1511953604092_1")
    public Intent gotoAssetDetail(Activity activity, String params, INeutronCallBack callback) {
        try {
            JSONObject jsonObject = NativeQS.parse(params);
            // Every invalid case returns null instead of throwing: a null parse result, a null
            // from Gson, a zero id or type, or a ParseException. Each one logs an
            // IllegalArgumentException only for its stack trace, so callers must accept a null
            // Intent.
            if (jsonObject == null) {
                Log.e("Neutron", "请检查参数", new IllegalArgumentException());
                return null;
            }
            AssetDetail assetDetail = GsonProvider.getInstance().getGson().fromJson(jsonObject.toString(), AssetDetail.class);
            if (assetDetail == null) {
                Log.e("Neutron", "请检查参数", new IllegalArgumentException());
                return null;
            }

            // The fields are ints, so keys missing from params stay 0. Those are rejected here
            // along with explicit zeros.
            if (assetDetail.id == 0 || assetDetail.type == 0) {
                Log.e("Neutron", "请检查参数", new IllegalArgumentException());
                return null;
            }

            String routerUrlFormat = "wacaifinance://gotopositiondetail?id=%d&type=%d&title=%s";
            // The title is percent-encoded so characters such as spaces or & cannot break the
            // query. For example, id 12, type 3 and title "A B" give ...?id=12&type=3&title=A%20B,
            // and a null title leaves title= empty.
            String title = assetDetail.title == null ? "" : Uri.encode(assetDetail.title);
            String routerUrl = String.format(Locale.getDefault(), routerUrlFormat, assetDetail.id, assetDetail.type, title);
            Intent intent = Router.getIntent(activity, routerUrl, null);
            return intent;
        } catch (ParseException e) {
            Log.e("Neutron", "请检查参数", new IllegalArgumentException());
            return null;
        }
    }

    /**
     * 前往理财金
     */
    @Target("sdk-finance-asset_open-licaijin_1512009054484_1")
    public Intent gotoLicaijin(Activity activity, String params, INeutronCallBack callback) {
        String routerUrl = "wacaifinance://gotolicaijin?id=203&title=体验金";
        Intent intent = Router.getIntent(activity, routerUrl, null);
        return intent;
    }

    @Keep
    private static class AssetDetail {

        @SerializedName("id")
        private int id;

        @SerializedName("type")
        private int type;

        @SerializedName("title")
        private String title;
    }

}
