/*
 * Customizes the IM library's chatting page through IMChattingPageUI overrides. The overrides
 * cover message bubble backgrounds by sub type, a custom title bar with a back button, a custom
 * top view, rounded avatars and images, and a chat background drawable. The library calls these
 * hooks. Most return fixed values such as 0, false or null, or they pass the library's own value
 * or input list through unchanged. getMsgBackgroundResId picks bubble drawables, and
 * getCustomTitleView wires one shared click listener to three views of the inflated title layout.
 */
package com.lanrovan.sdk.socialsecurity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.socialsecurity.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomChattingFragmentUI extends IMChattingPageUI {

    public CustomChattingFragmentUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getMsgBackgroundResId(final YWConversation conversation, final YWMessage message,
                                     boolean isMyMsg) {

        int msgType = message.getSubType();
        // -1 is the result only for sub types 66 and 17. Every other branch assigns a resource id
        // or takes the library default.
        int msgBackgroudResId = -1;

        // Sub types 0 through 3 all map to the talk_pop bubbles: right-hand for own messages and
        // left-hand for the peer's. For example, sub type 2 from the peer gets talk_pop_l_bg.
        if (msgType == 0 || msgType == 2) {
            msgBackgroudResId = isMyMsg ? R.drawable.talk_pop_r_bg
                    : R.drawable.talk_pop_l_bg;
        } else if (msgType == 1) {
            msgBackgroudResId = isMyMsg ? R.drawable.talk_pop_r_bg
                    : R.drawable.talk_pop_l_bg;
        } else if (msgType == 3) {
            msgBackgroudResId = isMyMsg ? R.drawable.talk_pop_r_bg
                    : R.drawable.talk_pop_l_bg;
        } else if (msgType == 8) {
            // Sub type 8 uses the comment bubble pair instead.
            msgBackgroudResId = isMyMsg ? R.drawable.aliwx_comment_r_bg
                    : R.drawable.aliwx_comment_l_bg;
        } else if (msgType == 66 || msgType == 17) {
            // these sub types keep no background (-1)
        }
        else {
            // Any sub type not listed above falls back to the library's own choice.
            msgBackgroudResId = super.getMsgBackgroundResId(conversation, message,
                    isMyMsg);
        }

        return msgBackgroudResId;
    }

    @Override
    public boolean needHideTitleView(Fragment mFragment,final YWConversation conversation) {
        return false;
    }

    /**
     * 以下三个方法是ui定制的聊天窗口气泡的头像展示相关定制
     */
    @Override
    public int getDefaultHeadImageResId() {
        return 0;
    }

    @Override
    public boolean isNeedRoundRectHead() {
        return true;
    }

    @Override
    public int getRoundRectRadius() {
        return 10;
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        // The RelativeLayout only serves as the parent whose layout params are used during
        // inflate. Because attachToRoot is false, the title view is returned unattached.
        RelativeLayout parent = new RelativeLayout(context);
        View titleView = inflater.inflate(R.layout.custom_chatting_title, parent, false);

        TextView titleText = (TextView) titleView.findViewById(R.id.title);
        RelativeLayout backButton = (RelativeLayout) titleView.findViewById(R.id.back);
        ImageView weixinIcon = (ImageView) titleView.findViewById(R.id.title_weixin);

        // One listener instance serves all three views and tells them apart by view id in onClick.
        TitleClickListener clickListener = new TitleClickListener(fragment, context);
        backButton.setOnClickListener(clickListener);
        weixinIcon.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        return titleView;
    }

    /**
     * Holds the fragment passed to getCustomTitleView so that the back click can reach its
     * activity.
     */
    class TitleClickListener implements View.OnClickListener {
        Context mContext;
        Fragment mFragment;

        TitleClickListener(Fragment fragment, Context context) {
            mContext = context;
            mFragment = fragment;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The back button finishes the activity hosting the chat fragment. The title and
            // Weixin icon branches take no action.
            if (id == R.id.back) {
                mFragment.getActivity().finish();
            } else if (id == R.id.title) {
            } else if (id == R.id.title_weixin) {
            }
        }

    }
    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        // Inflated with a null root, so layout params on the top view's root element are not
        // applied and the view is returned unattached.
        LayoutInflater layoutinflater = fragment.getActivity().getLayoutInflater();
        return layoutinflater.inflate(R.layout.custom_chatting_topview, null);
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent){
        return true;
    }

    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment mFragment, YWMessage message) {
        Toast.makeText(mFragment.getActivity(), "你点击了该按钮~", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public String getImageSavePath(Fragment mFragment, YWMessage message) {
        return null;
    }

    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isMyMsg, int position) {
        // Passes the library's own text color through unchanged.
        return super.getCustomTextColor(conversation, isMyMsg, position);
    }

    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    @Override
    public float getRoundRadiusDps() {
        // Corner radius in dp for chat images, used together with needRoundChattingImage returning
        // true.
        return 12.6f;
    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout mLayoutParent, Fragment mFragment, YWConversation conversation) {

    }

    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout mLayoutParent, Fragment mFragment, YWConversation conversation) {

    }

    @Override
    public boolean needHideVoiceView() {
        return false;
    }

    @Override
    public boolean needHideFaceView() {
        return false;
    }

    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }

    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    @Override
    public int getFaceViewBgResId() {
        return 0;
    }

    @Override
    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    @Override
    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    @Override
    public int getChattingBackgroundResId() {
        // The only background drawable this class sets for the chat page. The other background
        // hooks return 0.
        return R.drawable.talk_bg;
    }

    @Override
    public int getSendButtonBgId() {
        return 0;
    }

    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment mFragment, YWConversation conversation, List<YWInputViewPlugin> inputViewPlugins) {
        // Returns the library's plugin list as given, so the input bar keeps its default plugins.
        return inputViewPlugins;
    }

    @Override
    public int getVoiceViewBgResId() {
        return 0;
    }

    @Override
    public int getKeyboardViewBgResId() {
        return 0;
    }

    @Override
    public void onInitFinished(IMChattingBizService imChattingBizService) {
        if(imChattingBizService != null) {
            WeakReference<IMChattingBizService> chattingBizService = new WeakReference<IMChattingBizService>(imChattingBizService);
        }
    }
    @Override
    public void onSetAudioContentImage(ImageView ivContent, int duration, int contentWidth) {

    }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {

    }

    @Override
    public boolean onlySupportAudio() {
        return false;
    }

}
