package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

import java.util.List;

/**
 * Stand-in for the Alibaba IM SDK's chat page customisation hooks (com.alibaba.mobileim, served
 * by no registry; the IM service and its chat page are not rebuilt, so nothing here calls the
 * hooks). The two defaults a subclass falls back to keep the SDK's own look: no custom bubble (-1)
 * and no custom text colour (0).
 */
public abstract class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isMyMsg) {
        return -1;
    }

    public int getCustomTextColor(YWConversation conversation, boolean isMyMsg, int position) {
        return 0;
    }

    public abstract boolean needHideTitleView(Fragment fragment, YWConversation conversation);

    public abstract int getDefaultHeadImageResId();

    public abstract boolean isNeedRoundRectHead();

    public abstract int getRoundRectRadius();

    public abstract View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation);

    public abstract View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent);

    public abstract boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent);

    public abstract boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message);

    public abstract String getImageSavePath(Fragment fragment, YWMessage message);

    public abstract boolean needRoundChattingImage();

    public abstract float getRoundRadiusDps();

    public abstract void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout parent, Fragment fragment, YWConversation conversation);

    public abstract void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout parent, Fragment fragment, YWConversation conversation);

    public abstract boolean needHideVoiceView();

    public abstract boolean needHideFaceView();

    public abstract boolean needHideChattingReplyBar();

    public abstract boolean needHideChattingReplyBar(YWConversation conversation);

    public abstract int getCustomChattingInputEditTextHeight();

    public abstract int getCustomChattingReplyBarHeight();

    public abstract int getFaceViewBgResId();

    public abstract int getExpandViewUnCheckedBgResId();

    public abstract int getExpandViewCheckedBgResId();

    public abstract int getChattingBackgroundResId();

    public abstract int getSendButtonBgId();

    public abstract List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> plugins);

    public abstract int getVoiceViewBgResId();

    public abstract int getKeyboardViewBgResId();

    public abstract void onInitFinished(IMChattingBizService service);

    public abstract void onSetAudioContentImage(ImageView content, int duration, int contentWidth);

    public abstract void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton);

    public abstract boolean onlySupportAudio();
}
