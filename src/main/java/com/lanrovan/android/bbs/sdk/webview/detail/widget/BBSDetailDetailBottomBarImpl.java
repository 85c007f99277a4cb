/*
 * Builds and drives the native bottom bar of a detail page on behalf of a presenter.
 * updateBottomBar shows the bar for thread or feed pages without the noreply flag and hides it
 * otherwise. The first show inflates the layout, wires the like and reply taps back to the
 * presenter, stores the like view and its animator in the data store and asks the presenter to
 * load the like state. The setters change icons and texts in place, and playLikeAnimation finds
 * the animator again through the stored view.
 */
package com.lanrovan.android.bbs.sdk.webview.detail.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLikeIconAnimator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSDetailBottomBar;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSDetailPresenter;

/**
 * 底部点赞评论的Bar , 只能接受下面几种状态的设置:
 * <ul>
 * <li>点赞状态</li>
 * <li>评论总数</li>
 * <li>是否显示</li>
 * </ul>
 */
public class BBSDetailDetailBottomBarImpl implements BBSDetailBottomBar {

    private BBSDetailPresenter presenter;

    public BBSDetailDetailBottomBarImpl(BBSDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateBottomBar(WacWebViewContext context) {
        // These keys and values are read as literal strings that must equal the middleware's
        // constants. A missing type reads as blank and hides the bar.
        boolean showType = false;
        String type = context.getDataStore().getString("DETAIL_TYPE_KEY", "");
        if (TextUtils.equals(type, "DETAIL_TYPE_THREAD") || TextUtils.equals(type, "DETAIL_TYPE_WEIBO")) {
            showType = true;
        }

        boolean isNoReply = context.getDataStore().getBoolean("DETAIL_IS_NOREPLY_KEY", false);

        if (showType && !isNoReply) {
            showBottomBar(context);
        } else {
            hideBottomBar(context);
        }
    }

    public void showBottomBar(WacWebViewContext context) {
        ViewGroup contentView = (ViewGroup) context.getHost().getRootView();
        // Once the bar is inflated, later shows only restore visibility, so listeners are set and
        // the like state is loaded only on the first show.
        if (contentView.findViewById(R.id.bbs_detail_bottom_bar) != null) {
            contentView.findViewById(R.id.bbs_detail_bottom_bar).setVisibility(View.VISIBLE);
            return;
        }
        // Inflates into the bottomBar container of the host root view.
        LayoutInflater.from(contentView.getContext()).inflate(R.layout.bbs_thread_detail_bottom_bar, (ViewGroup) contentView.findViewById(R.id.bottomBar));
        ImageView like = (ImageView) contentView.findViewById(R.id.detail_bottom_bar_like);
        ImageView dummyImgView = (ImageView) contentView.findViewById(R.id.detail_bottom_bar_like_copy);

        // The like view is kept so that playLikeAnimation can rebuild the animator key from its
        // hashCode.
        context.getDataStore().put("LIKE_ICON_KEY", like);

        String key_like = "null";
        if (like != null) {
            key_like = String.valueOf(like.hashCode());
        }

        // The animator is stored under the decimal hashCode string of the like view and is created
        // once per key. It animates the copy view rather than the visible icon.
        if (context.getDataStore().get(key_like) == null) {
            BBSLikeIconAnimator likeIconAnimator = new BBSLikeIconAnimator(dummyImgView);
            context.getDataStore().put(key_like, likeIconAnimator);
        }

        like.setOnClickListener(view -> onLikeIconClick(context, view));
        View replyButton = contentView.findViewById(R.id.detail_bottom_bar_reply);
        replyButton.setOnClickListener(view -> onReplyButtonClick(context, view));
        
        // The presenter fetches the like state and applies it through setLikeIcon.
        presenter.loadLikeState(context);
    }

    private void onLikeIconClick(WacWebViewContext context, View v) {
        presenter.onBottomLikeClick(context);
    }

    private void onReplyButtonClick(WacWebViewContext context, View v) {
        presenter.onBottomReplyClick(context);
    }

    public void hideBottomBar(WacWebViewContext context) {
        ViewGroup contentView = (ViewGroup) context.getHost().getRootView();
        // Hiding before the bar was ever inflated does nothing.
        if (contentView.findViewById(R.id.bbs_detail_bottom_bar) != null) {
            contentView.findViewById(R.id.bbs_detail_bottom_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public void setLikeIcon(WacWebViewContext context, boolean like) {
        // Before the bar is inflated, this returns without storing the state.
        if (context.getHost().getRootView().findViewById(R.id.detail_bottom_bar_like) == null) {
            return;
        }
        ImageView like_icon = (ImageView) context.getHost().getRootView().findViewById(R.id.detail_bottom_bar_like);
        ImageView like_icon_copy = (ImageView) context.getHost().getRootView().findViewById(R.id.detail_bottom_bar_like_copy);
        // The copy used by the animator gets the same image as the visible icon.
        like_icon.setImageResource(like ? R.mipmap.bbs_icon_like : R.mipmap.bbs_icon_unlike);
        like_icon_copy.setImageResource(like ? R.mipmap.bbs_icon_like : R.mipmap.bbs_icon_unlike);
        // This stored value is what the middleware toggles and sends to the page.
        context.getDataStore().putBoolean("DETAIL_LIKE_KEY", like);
    }

    @Override
    public void setReplyCount(WacWebViewContext context, int count) {
        // While replies are locked, the closed message stays and counts are dropped.
        if (presenter.isReplyForbidden(context)) {
            return;
        }
        View contentView = context.getHost().getRootView();

        TextView replyCount = (TextView) contentView.findViewById(R.id.reply_count);
        TextView replyMessage = (TextView) contentView.findViewById(R.id.reply_button_message);

        // A positive count is formatted by BBSUnitUtils.formatCount and wrapped in the total text.
        // Zero or negative clears the count and shows the first-reply prompt.
        if (count > 0) {
            String textCount = BBSUnitUtils.formatCount(count);
            replyCount.setText("共" + textCount + "条回复");
            replyMessage.setText("我来说几句");
        } else {
            replyCount.setText("");
            replyMessage.setText("我来说几句, 抢个头条");
        }
    }

    @Override
    public void playLikeAnimation(WacWebViewContext context) {
        Object object = context.getDataStore().get("LIKE_ICON_KEY");
        String key = "null";
        if (object != null) {
            key = String.valueOf(object.hashCode());
        }

        // Plays only when the stored view and its animator are both present with the expected
        // types; otherwise nothing happens.
        if (object != null
                && object instanceof ImageView
                && context.getDataStore().get(key) != null
                && context.getDataStore().get(key) instanceof BBSLikeIconAnimator) {
            ((BBSLikeIconAnimator) context.getDataStore().get(key)).play();
        }
    }
}
