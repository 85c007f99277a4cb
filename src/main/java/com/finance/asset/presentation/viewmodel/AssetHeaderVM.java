package com.finance.asset.presentation.viewmodel;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.sdkfinanceasset.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The head of the asset list: total assets (text1), yesterday's earnings and the accumulated
 * income. The user's avatar, name and level are the same for every header and set as they load.
 * While hideAccount is set the amounts show as stars.
 */
public class AssetHeaderVM extends BaseItemVM {

    public static final AssetHeaderVM EMPTY = new AssetHeaderVM(null);

    public static String avatarUrl;
    public static String userName;
    public static UserLevelVM userLevel;
    public static boolean hideAccount;

    public CharSequence yesterdayEarnings;
    public CharSequence accumulatedIncome;
    public int dividerVisibility;
    public int yesterdayEarningsGravity;
    public int accumulatedIncomeGravity;
    private String subText;
    private String eventId;
    private String code;

    public AssetHeaderVM(PositionClassifyBean bean) {
        super(bean);
        if (bean == null) {
            text1 = "0.00";
        } else {
            subText = bean.getTag1();
            eventId = bean.getEventId();
            code = bean.getCode();
        }
        yesterdayEarnings = text2;
        accumulatedIncome = text3;
        boolean both = !TextUtils.isEmpty(yesterdayEarnings) && !TextUtils.isEmpty(accumulatedIncome);
        // One figure alone is centred; two share the line with a divider between them.
        dividerVisibility = both ? View.VISIBLE : View.GONE;
        yesterdayEarningsGravity = both ? Gravity.LEFT : Gravity.CENTER;
        accumulatedIncomeGravity = both ? Gravity.RIGHT : Gravity.CENTER;
    }

    @Override
    public CharSequence getText1() {
        return hideAccount ? "****" : text1;
    }

    public CharSequence getTotalAmount() {
        return getText1();
    }

    public CharSequence getSubText() {
        return subText;
    }

    public int getHideAccountIcon() {
        return hideAccount ? R.drawable.sdk_finance_asset_icon_eye_close : R.drawable.sdk_finance_asset_icon_eye_open;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getEventParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return params;
    }

    @Override
    public int getViewType() {
        return 501;
    }
}
