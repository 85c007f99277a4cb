/*
 * Renders the summary header of the asset list and wires up its clicks. onCreateViewHolder picks
 * one of three layouts from the header-style flags, and VH looks up the user views only for the
 * two styled layouts. onBindViewHolder first lets the base class fill the shared text views. It
 * then overwrites and extends them with header values, member info read from static AssetHeaderVM
 * fields, and click handlers that open routes or web pages and log tracking events. The total
 * amount counts up at most once per delegate instance, and the running animator is kept in a field
 * so a new run can cancel the old one.
 */
package com.finance.asset.presentation.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.Constants;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.utils.ActivityUtils;
import com.finance.asset.utils.ViewUtils;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投资总览头部
 */
public class AssetHeaderAdapterDelegate extends BaseItemAdapterDelegate<AssetHeaderVM, AssetHeaderAdapterDelegate.VH> {

    /**
     * Cleared after the first animated bind, so the count-up plays at most once for this delegate
     * instance across every holder it binds; on later binds text1 keeps what the base bind set.
     */
    private boolean firstBind = true;

    /**
     * Receives the hide-account and info-icon clicks; the handlers call it without a null check.
     */
    private AssetHeaderOnClickListener listener;
    /**
     * The last count-up animator started, kept so that animateText and cancelAnimation can stop it
     * before another one starts.
     */
    private ValueAnimator animator;

    public AssetHeaderAdapterDelegate(Activity activity, AssetHeaderOnClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // The view-type id this delegate claims; the other delegates here use 520, 1, 1300, 1400,
        // 1200 and 800.
        return 501;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        int resId;
        // Style 125 is checked first, so it wins if both flags are set; VH uses the same two flags
        // to decide whether to look up the user views.
        if (Constants.isHeaderStyle125()) {
            resId = R.layout.sdk_finance_asset_item_asset_header_125;
        } else if (Constants.isHeaderStyle41()) {
            resId = R.layout.sdk_finance_asset_item_asset_header_41;
        } else {
            resId = R.layout.sdk_finance_asset_item_asset_header;
        }
        return new VH(layoutInflater.inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, final AssetHeaderVM item, List<Object> payloads) {
        // Runs first so that the header calls below overwrite what the base set in tag2 and text2;
        // the base also sets a row click, which does nothing here because onItemClick is empty.
        super.onBindViewHolder(holder, item, payloads);

        if (Constants.memberEntryEnabled) {

            // Member data comes from static fields of AssetHeaderVM, not from item, so every
            // header bound sees the same values; an empty or null value leaves its view as it was.
            if (!TextUtils.isEmpty(AssetHeaderVM.avatarUrl)) {
                holder.loadAvatar(activity, AssetHeaderVM.avatarUrl);
            }

            if (!TextUtils.isEmpty(AssetHeaderVM.userName)) {
                holder.setName(AssetHeaderVM.userName);
            }

            if (AssetHeaderVM.userLevel != null) {
                holder.bindUserLevel(AssetHeaderVM.userLevel);
            }

            holder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member-info route is opened with the delegate's activity, not with the
                    // clicked view's context.
                    NeutronProviders.of(activity).open("nt://sdk-finance-asset/member-info?lanrovanClientNav=1", activity,
                        (INeutronCallBack) null);
                    // 会员入口点击
                    PointSDK.logEvent("PositionMemberClick");
                    SkylineHelper.track("finance_wcb_myassets_member_click");
                }
            });

        }

        //======== 辅助文字展示
        setTextOrHide(holder.tag2, item.yesterdayEarnings);
        setTextOrHide(holder.text2, item.accumulatedIncome);
        applyVisibility(holder.headDivider, item.dividerVisibility);
        applyGravity(holder.tag2, item.yesterdayEarningsGravity);
        applyGravity(holder.text2, item.accumulatedIncomeGravity);
        // The icon reflects the item's hide state and changes only when the item is bound again.
        holder.hideAccount.setImageResource(item.getHideAccountIcon());
        setTextOrHide(holder.text3, item.getSubText());
        //======== 数字动画
        if (firstBind && isNumeric(item.getTotalAmount())) {
            // Only a total made of digits and dots animates; "1,234.56" or "--" fails isNumeric,
            // and firstBind then stays true, so a later numeric bind can still animate.
            animateText(holder.text1, item.getTotalAmount());
            firstBind = false;
        }

        //======== 交易记录点击
        holder.transactionRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resolves the activity from the clicked view's context, unlike the member click,
                // which uses the delegate's activity.
                NeutronProviders.of(ActivityUtils.getActivity(v.getContext()))
                    .open("nt://sdk-finance-asset/new-trade-record", ActivityUtils.getActivity(v.getContext()),
                        (INeutronCallBack) null);
                // 交易记录点击
                PointSDK.logEvent("PositionTransactionRecordClick");
                PointSDK.logEvent("SdkPositionTransactionRecordClick");
                SkylineHelper.track("finance_wcb_myassets_transrecord_click");
            }
        });

        // 昨日收益点击
        holder.tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read at click time from the item captured by this bind; with no url
                // nothing opens, and only the fixed events below are logged.
                String url = item.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewSDK.openWebView(activity, url);
                    PointSDK.logEventWithParams(item.getEventId(), item.getEventParams());
                }
                // 昨日收益点击
                PointSDK.logEvent("PositionEarningsYesterdayClick");
                PointSDK.logEvent("SdkPositionEarningsYesterdayClick");
                SkylineHelper.track("finance_wcb_myassets_yesterdayearning_click");
            }
        });

        // 累计收益点击
        holder.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same url and parameterised event as the yesterday-earnings click; only
                // the fixed tracking names differ.
                String url = item.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewSDK.openWebView(activity, url);
                    PointSDK.logEventWithParams(item.getEventId(), item.getEventParams());
                }
                // 累计收益点击
                PointSDK.logEvent("PositionAccumulatedIncomeClick");
                PointSDK.logEvent("SdkPositionAccumulateIncomeClick");
                SkylineHelper.track("finance_wcb_myassets_income_click");
            }
        });

        // 隐藏资金事件点击
        holder.hideAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled entirely by the listener; this delegate keeps no hide state of its own.
                listener.onHideAccountClick();
            }
        });
        // 资产信息图标点击
        holder.assetsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssetsInfoClick();
            }
        });

    }

    /**
     * Left empty so that the row click set by the base bind neither routes nor opens a web page
     * for the header.
     */
    @Override
    protected void onItemClick(AssetHeaderVM item) {
    }

    /**
     * True only for a non-empty value made entirely of digits and dots: "1024.50" passes, while
     * "-3.2" and "1,024" fail. The pattern is compiled again on every call.
     */
    private boolean isNumeric(final CharSequence value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        Pattern pattern = Pattern.compile("[0-9.]*");
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * Counts the view up from zero to the parsed amount over 2000 ms, showing two decimals while
     * it runs, then puts back the exact original text on end or cancel. With "1234.5", the
     * midpoint frame shows "617.25" and the final text is "1234.5". A null view or empty text does
     * nothing.
     */
    private void animateText(final TextView target, final CharSequence text) {
        if (target == null || TextUtils.isEmpty(text)) {
            return;
        }

        // Keeps one count-up per delegate by stopping any earlier run before this one starts.
        cancelAnimation();

        final double amount = StrongUtils.parseDouble(String.valueOf(text), 0.0);
        final DecimalFormat formatter = new DecimalFormat("0.00");
        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to 1 and scales the amount; the fallback passed
                // is 1.0, the full amount.
                float fraction = StrongUtils.parseFloat(animation.getAnimatedValue().toString(), Float.valueOf(1.0f));
                target.setText(formatter.format(fraction * amount));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the caller's text as given, so the final display keeps its own
                // formatting rather than the 0.00 pattern.
                target.setText(text);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                target.setText(text);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(2000);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() fires onAnimationCancel,
            // which would otherwise write the previous total over the view.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * Adds the header views to the base holder; the user views stay null unless one of the two
     * styled layouts was inflated.
     */
    public static class VH extends BaseItemAdapterDelegate.VH {
        private ImageView headerBg;
        private ImageView assetsInfo;
        private ImageView hideAccount;
        private View assetsLabelArea;
        private View headDivider;
        private View bottomArea;
        private TextView transactionRecord;

        private ImageView userAvatar;
        private View userLevelLayout;
        private TextView userLevel;
        private TextView userName;
        private View userLayout;

        public VH(View itemView) {
            super(itemView);
            headDivider = itemView.findViewById(R.id.headViewDivider);
            bottomArea = itemView.findViewById(R.id.llBottomArea);
            assetsLabelArea = itemView.findViewById(R.id.llAssetsLabelArea);
            headerBg = (ImageView) itemView.findViewById(R.id.ivHeaderBg);
            assetsInfo = (ImageView) itemView.findViewById(R.id.ivAssetsInfo);
            hideAccount = (ImageView) itemView.findViewById(R.id.ivHideAccount);
            transactionRecord = (TextView) itemView.findViewById(R.id.tvTransactionRecord);

            if (Constants.isHeaderStyle125() || Constants.isHeaderStyle41()) {

                userAvatar = (ImageView) itemView.findViewById(R.id.ivUserAvatar);
                userName = (TextView) itemView.findViewById(R.id.tvName);
                userLayout = itemView.findViewById(R.id.llUser);
                userLevelLayout = itemView.findViewById(R.id.llUserLevel);
                userLevel = (TextView) itemView.findViewById(R.id.tvUserLevel);

            }

        }

        /**
         * Has no null checks, so callers need a 125 or 41 layout. The level icon is set on the
         * level text, beside the level name.
         */
        public void bindUserLevel(UserLevelVM item) {
            userLevel.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            userLevel.setText(item.levelName);
            userLevelLayout.setVisibility(View.VISIBLE);
        }


        /**
         * Does nothing on the default layout, where userAvatar is null; an empty url shows the
         * bundled default avatar.
         */
        public void loadAvatar(Activity context, String url) {
            if (userAvatar == null) {
                return;
            }

            if (TextUtils.isEmpty(url)) {
                userAvatar.setImageResource(R.drawable.sdk_finance_asset_avatar);
            } else {
                ImageUtil.loadImage(context, url, userAvatar);
            }
        }

        /**
         * Uses the same null guard as loadAvatar; an empty name shows "--".
         */
        public void setName(String name) {
            if (userName == null) {
                return;
            }

            if (TextUtils.isEmpty(name)) {
                userName.setText("--");
            } else {
                userName.setText(name);
            }
        }

        /**
         * Dims header parts by how much of the item still lies above its bottom edge. The fraction
         * is bottom divided by height, and each part fades at its own rate, the label area fastest
         * and the bottom area slowest. With height 400 and bottom 360, the fraction is 0.9, which
         * gives alpha 0.59 for the labels and 0.88 for the bottom area. A negative bottom sets the
         * fraction to -1, which drives every part to 0.
         */
        public void updateHeaderFade() {
            int bottom = itemView.getBottom();
            float fraction = bottom >= 0 ? (float) bottom * 1.0f / itemView.getHeight() : -1;
            applyAlpha(assetsLabelArea, fade(fraction, 4.1f));
            applyAlpha(text1, fade(fraction, 3.3f));
            applyAlpha(text3, fade(fraction, 2.5f));
            applyAlpha(bottomArea, fade(fraction, 1.2f));
        }

        private float fade(float fraction, float rate) {
            // Alpha is 1 at fraction 1 and drops by rate for each unit of fraction lost, then is
            // clamped to the range 0 to 1; at rate 2.5 it reaches 0 once the fraction falls to
            // 0.6.
            float alpha = 1.0f - (1.0f - fraction) * rate;
            return Math.max(0, Math.min(1.0f, alpha));
        }

        private void applyAlpha(View target, float alpha) {
            if (target != null) {
                target.setAlpha(alpha);
            }
        }

        /**
         * Scales the background in both axes by (height + delta) / height, using the layout-param
         * height, not the measured one. Height 300 with delta 60 gives 1.2; a negative delta
         * shrinks it.
         */
        public void scaleHeader(int delta) {
            int height = headerBg.getLayoutParams().height;
            float scale = (float) (height + delta) * 1.0f / height;
            headerBg.setScaleX(scale);
            headerBg.setScaleY(scale);
        }

        /**
         * Plays four ViewUtils alpha animations together, one for each part that updateHeaderFade
         * dims, each with target 1.0 and 400.
         */
        public void playEntranceAnimations() {
            ViewPropertyAnimatorCompatSet animations = new ViewPropertyAnimatorCompatSet();
            animations.play(ViewUtils.animateAlpha(assetsLabelArea, 1.0f, 400));
            animations.play(ViewUtils.animateAlpha(text1, 1.0f, 400));
            animations.play(ViewUtils.animateAlpha(text3, 1.0f, 400));
            animations.play(ViewUtils.animateAlpha(bottomArea, 1.0f, 400));
            animations.start();
        }
    }

    /**
     * Callbacks for the two header icons whose clicks this delegate passes on instead of handling.
     */
    public interface AssetHeaderOnClickListener {

        void onHideAccountClick();

        void onAssetsInfoClick();
    }
}
