/*
 * Shows a bottom-anchored share sheet for a post link, with one icon slot for each usable share
 * channel plus a copy-link slot, and hands the chosen channel to the share launcher. The
 * constructor builds the whole layout at once. The channel list from the request is filtered by
 * which app packages are installed, and each entry then claims the next INVISIBLE slot through
 * findFreeShareItem. show() displays the sheet only when the link passes three checks; otherwise
 * it reports to the caller's callback and stays hidden. A tap either copies the link or sends a
 * one-channel request built in sendShare, then tracks the click and dismisses the sheet.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSAppInstallerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.soltabex.share.model.NeutronShareResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSShareDialog extends Dialog {

    /**
     * Host activity, used to reach the clipboard service and as the context for launching the
     * share.
     */
    private Activity activity;
    /**
     * Caller's callback: show() reports refusals to its onError, while sendShare forwards both
     * share results and share errors to its onDone.
     */
    private INeutronCallBack callback;
    /**
     * Request as received; initViews, show() and the click handlers all read its url, so it must
     * not be null.
     */
    private BBSShareJsonData shareData;

    public BBSShareDialog(Activity activity, BBSShareJsonData shareData, INeutronCallBack callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.shareData = shareData;

        // Views are built here, before show() runs its checks, so a refused dialog has still been
        // fully laid out.
        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bbs_widget_share_dialog);
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bbs_share_dialog_animation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(null);
        }

        // INVISIBLE is the free-slot marker: findFreeShareItem hands out the first INVISIBLE child
        // of either row, and bindShareItem makes a claimed slot VISIBLE.
        findViewById(R.id.share_bottom_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_3).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_4).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_5).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_6).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_7).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_8).setVisibility(View.INVISIBLE);
        // Both rows start GONE; row 1 is shown again below, and row 2 only when enough entries
        // need it.
        findViewById(R.id.share_item_1).setVisibility(View.GONE);
        findViewById(R.id.share_item_2).setVisibility(View.GONE);
        findViewById(R.id.bbs_share_cancel_layout).setOnClickListener(this::onCloseClick);

        // Entries keep this insertion order, which is also the order in which they fill slots:
        // TYPE_QQ, TYPE_QQ_ZONE, TYPE_WEIXIN, TYPE_WEIXIN_CIRCLE, TYPE_SINA_WEIBO.
        final List<BBSAuthType> menu = new ArrayList<>();
        if (isChannelEnabled(BBSAuthType.TYPE_QQ)) {
            menu.add(BBSAuthType.TYPE_QQ);
        }
        if (isChannelEnabled(BBSAuthType.TYPE_QQ_ZONE)) {
            menu.add(BBSAuthType.TYPE_QQ_ZONE);
        }
        if (isChannelEnabled(BBSAuthType.TYPE_WEIXIN)) {
            menu.add(BBSAuthType.TYPE_WEIXIN);
        }
        if (isChannelEnabled(BBSAuthType.TYPE_WEIXIN_CIRCLE)) {
            menu.add(BBSAuthType.TYPE_WEIXIN_CIRCLE);
        }
        if (isChannelEnabled(BBSAuthType.TYPE_SINA_WEIBO)) {
            menu.add(BBSAuthType.TYPE_SINA_WEIBO);
        }
        // A channel allowed by the request is still dropped when its app package is not installed,
        // so a request listing only TYPE_SINA_WEIBO on a device without that package leaves just
        // the copy-link slot.
        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mobileqq")) {
            menu.remove(BBSAuthType.TYPE_QQ);
            menu.remove(BBSAuthType.TYPE_QQ_ZONE);
        }
        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mm")) {
            menu.remove(BBSAuthType.TYPE_WEIXIN);
            menu.remove(BBSAuthType.TYPE_WEIXIN_CIRCLE);
        }
        if (!BBSAppInstallerUtils.isAppInstalled("com.sina.weibo")) {
            menu.remove(BBSAuthType.TYPE_SINA_WEIBO);
        }

        findViewById(R.id.share_item_1).setVisibility(View.VISIBLE);
        // The copy-link slot is always added after the channels, so 4 channels make 5 items and
        // show row 2; with 3 or fewer channels row 2 stays GONE.
        if (menu.size() >= 4) {
            findViewById(R.id.share_item_2).setVisibility(View.VISIBLE);
        }

        for (BBSAuthType menuItem : menu) {
            bindShareItem(menuItem);
        }

        // Bound last, so it takes the slot after every channel; if no slot is left it is silently
        // skipped.
        bindShareItem(null); //复制链接

        final Uri uri = BBSUrlUtils.parseUri(shareData.getUrl()); //用于提取Scheme中的文案
        if (!TextUtils.isEmpty(shareData.getUrl()) && uri != null) {
            // Example: a url ending in ?bbs_panelHint=Share%20this sets the title to "Share this";
            // without the parameter the layout's own title is kept.
            final String hint = uri.getQueryParameter("bbs_panelHint");
            if (!TextUtils.isEmpty(hint)) {
                ((TextView) findViewById(R.id.bbs_share_dialog_title)).setText(hint);
            }
        }
    }

    /**
     * Cancel button handler: dismisses without sharing and logs a close event.
     */
    private void onCloseClick(View view) {
        cancel();
        BBSPointUtils.trackEvent("bbs_share_close_click");
    }

    @Override
    public void show() {
        // Each guard reports through callback.onError with code 0 and returns before super.show().
        // The sheet therefore never appears for an empty link, for a request naming exactly one
        // channel, or for a link BBSUrlUtils does not accept as a community post.
        if (TextUtils.isEmpty(shareData.getUrl())) {
            callback.onError(new NeutronError(0, "分享链接不能为空"));
            return;
        }

        //指定分享渠道的，不会被拦截
        if (shareData.getChannels() != null && shareData.getChannels().size() == 1) {
            callback.onError(new NeutronError(0, "唯一渠道，不需要拦截"));
            return;
        }

        if (!BBSUrlUtils.isCommunityPostUrl(shareData.getUrl())) {
            callback.onError(new NeutronError(0, "不是社区和社保帖子的链接，不需要拦截"));
            return;
        }

        // Page-view tracking happens only after the sheet is actually shown.
        super.show();

        BBSPointUtils.trackEventWithParams("bbs_share_dialog_page", "share_url", shareData.getUrl());
    }

    private void bindShareItem(BBSAuthType type) {
        // Returns null once both rows are full; the entry is then dropped without error.
        final RelativeLayout item = findFreeShareItem();
        if (item == null) {
            return;
        }
        // Each slot must be a RelativeLayout whose first child is the icon and whose second child
        // is the label; any other layout fails these casts.
        final ImageView imageView = (ImageView) item.getChildAt(0);
        final TextView textView = (TextView) item.getChildAt(1);

        // Making the slot VISIBLE removes it from the pool that findFreeShareItem searches.
        item.setVisibility(View.VISIBLE);
        // Null selects the copy-link entry rather than a channel.
        if (type == null) {
            imageView.setImageResource(R.mipmap.bbs_icon_share_copy_url);
            textView.setText("复制链接");
            item.setOnClickListener(this::copyLink);
            return;
        }

        switch (type) {
            case TYPE_WEIXIN:
                imageView.setImageResource(R.mipmap.bbs_icon_share_we_chat);
                textView.setText("微信好友");
                break;

            case TYPE_WEIXIN_CIRCLE:
                imageView.setImageResource(R.mipmap.bbs_icon_share_circle_friends);
                textView.setText("朋友圈");
                break;

            case TYPE_QQ_ZONE:
                imageView.setImageResource(R.mipmap.bbs_icon_share_q_zone);
                textView.setText("QQ空间");
                break;

            case TYPE_QQ:
                imageView.setImageResource(R.mipmap.bbs_icon_share_qq);
                textView.setText("QQ");
                break;

            case TYPE_SINA_WEIBO:
                imageView.setImageResource(R.mipmap.bbs_icon_share_weibo);
                textView.setText("微博");
                break;
        }

        // The lambda captures type, so each slot sends its own channel.
        item.setOnClickListener(v -> onShareItemClick(type, v));
    }

    private void copyLink(View view) {
        String url = shareData.getUrl();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Surrounding whitespace is trimmed from the copied link, but the tracked url below is the
        // untrimmed value.
        cm.setText(url.trim());

        BBSToastGenerator.showToast("链接已复制到剪切板");

        BBSPointUtils.trackEventWithParams("bbs_share_click", "share_url", url,
                "share_type", getShareTypeName(null));

        cancel();
    }

    /**
     * Starts the share before dismissing; the result arrives later through the callback built in
     * sendShare.
     */
    private void onShareItemClick(BBSAuthType type, View view) {
        sendShare(type);

        BBSPointUtils.trackEventWithParams("bbs_share_click", "share_url", shareData.getUrl(),
                "share_type", getShareTypeName(type));

        cancel();
    }

    /**
     * 找一个未占用的Icon位置
     */
    private RelativeLayout findFreeShareItem() {
        // Row 1 is searched fully before row 2, so slots fill in child order, top row first.
        LinearLayout bar1 = (LinearLayout) findViewById(R.id.share_item_1);
        for (int id = 0; id < bar1.getChildCount(); id++) {
            final RelativeLayout itemLayout = (RelativeLayout) bar1.getChildAt(id);
            if (itemLayout.getVisibility() == View.INVISIBLE) {
                return itemLayout;
            }
        }

        // Row 2 is searched even while GONE, because only the slot's own visibility is checked.
        LinearLayout bar2 = (LinearLayout) findViewById(R.id.share_item_2);
        for (int id = 0; id < bar2.getChildCount(); id++) {
            final RelativeLayout itemLayout = (RelativeLayout) bar2.getChildAt(id);
            if (itemLayout.getVisibility() == View.INVISIBLE) {
                return itemLayout;
            }
        }

        return null;
    }

    /**
     * A null or empty channel list means no restriction, so every type is enabled. Otherwise a
     * type is enabled only when some listed id maps to it through toAuthType, and ids outside 1 to
     * 5 match nothing. Example: channels [1, 4] enables TYPE_WEIXIN and TYPE_QQ only.
     */
    private boolean isChannelEnabled(BBSAuthType type) {
        if (shareData.getChannels() == null || shareData.getChannels().isEmpty()) {
            return true;
        }
        for (Integer authType1 : shareData.getChannels()) {
            if (BBSShareJsonData.toAuthType(authType1) == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Labels for the share_type tracking parameter; null means the copy-link entry.
     */
    private String getShareTypeName(BBSAuthType type) {
        if (type == null) {
            return "copy";
        }
        switch (type) {
            case TYPE_WEIXIN:
                return "weixin";
            case TYPE_WEIXIN_CIRCLE:
                return "circle";
            case TYPE_QQ:
                return "qq";
            case TYPE_QQ_ZONE:
                return "qqzone";
            case TYPE_SINA_WEIBO:
                return "weibo";
        }
        // Any type not listed above gets an empty label.
        return "";
    }

    /**
     * 调用分享接口
     */
    private void sendShare(BBSAuthType type) {
        // Builds a single-channel request, so only the picked channel is passed on; for example,
        // TYPE_QQ gives channels [4].
        final ArrayList<Integer> channels = new ArrayList<>();
        channels.add(BBSShareJsonData.toChannelId(type));

        final INeutronCallBack shareCallback = new INeutronCallBack() {
            @Override
            public void onDone(String json) {
                try {
                    // Any parse failure, including a null result, is caught below and only skips
                    // the success event; the JSON still reaches the caller.
                    NeutronShareResult result = new Gson().fromJson(json, NeutronShareResult.class);
                    // The success event records the link and the numeric channel id, for example
                    // "4" for TYPE_QQ.
                    if (TextUtils.equals("success", result.getStatus())) {
                        final Map<String, String> extras = new HashMap<>();
                        extras.put("shareurl", shareData.getUrl());
                        extras.put("share", String.valueOf(BBSShareJsonData.toChannelId(type)));
                        PointSDK.onEvent("bbs_share_success", extras);
                    }
                } catch (Exception ignored) {
                }

                callback.onDone(json); //回调
            }

            @Override
            public void onError(NeutronError neutronError) {
                // Errors are forwarded as their message through onDone, not onError, so the caller
                // sees both outcomes on the same method.
                callback.onDone(neutronError.getMessage());
            }
        };

        // A fresh request is built instead of editing shareData, so the dialog's own channel list
        // is left unchanged; url, title, image, description and miniProgram carry over as they
        // are.
        BBSShareJsonData shareParams = new BBSShareJsonData();
        shareParams.setUrl(shareData.getUrl());
        shareParams.setTitle(shareData.getTitle());
        shareParams.setImage(shareData.getImage());
        shareParams.setDescription(shareData.getDescription());
        shareParams.setChannels(channels);
        shareParams.setMiniProgram(shareData.getMiniProgram());
        BBSLibNeutronLaunchUtils.launchShare(activity, shareParams, shareCallback);
    }
}
