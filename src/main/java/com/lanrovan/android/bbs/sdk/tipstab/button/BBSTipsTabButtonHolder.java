/*
 * Holds the row of tip-tab buttons and wires each one to its action. bind sizes the
 * RecyclerButtonView to the button list, builds its items, fills each title and icon, and attaches
 * a click listener. setButtonTypes must come first, and setGreyHome should come before any click,
 * because the listeners read both fields when they fire. A click picks its action by matching the
 * button's name, logs events and opens a screen. For most buttons it also clears that button's tip
 * badge through hideTipsBadge.
 */
package com.lanrovan.android.bbs.sdk.tipstab.button;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.hometab.button.BBSHomeTabSdkModeButtonAdapter;
import com.lanrovan.android.bbs.sdk.widget.RecyclerButtonView;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.ArrayList;

public class BBSTipsTabButtonHolder extends RecyclerView.ViewHolder {

    public RecyclerButtonView buttonView;
    private ArrayList<ButtonTypeData> buttonTypes;
    private boolean greyHome;

    public BBSTipsTabButtonHolder(View itemView) {
        super(itemView);
        buttonView = (RecyclerButtonView) itemView.findViewById(R.id.recyclerbuttonview);
    }

    public void bind(View clickView) {

        // The item count must be set and initItems must run before the loop below indexes items by
        // button position.
        buttonView.setItemCount(buttonTypes.size());
        buttonView.initItems();

        for (int i = 0; i < buttonTypes.size(); i++) {
            buttonView.items.get(i).title.setText(buttonTypes.get(i).getName());
            buttonView.items.get(i).icon.setImageResource(buttonTypes.get(i).getIconRes());
            // clickView is the parent list view; its context is cast to Activity only when a
            // button is tapped.
            setButtonClick(clickView, i);
        }

    }

    public void setGreyHome(boolean greyHome) {
        this.greyHome = greyHome;
    }

    public void setButtonTypes(ArrayList<ButtonTypeData> types) {
        buttonTypes = types;
    }

    private void setButtonClick(final View anchor, final int index) {
        buttonView.items.get(index).setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at click time, so the anchor's context must be an Activity or
                // the tap throws ClassCastException.
                Activity activity = (Activity) anchor.getContext();
                // Dispatch is by display name, so a button whose name matches no case does nothing
                // on click. The same name is passed to markTipsClicked.
                switch (buttonTypes.get(index).getName()){
                    case "锦囊":
                        PointSDK.onEvent("newsdk_homepage_tips");
                        BBSLaunchUtils.launchTips(activity);
                        // Sets a static flag on the home-tab adapter class, visible to every
                        // instance, before clearing this button's badge.
                        BBSHomeTabSdkModeButtonAdapter.tipsDisabled = true;
                        hideTipsBadge(index);
                        // The click time is stored statically on RecyclerButtonView, here and in
                        // the next case.
                        RecyclerButtonView.setLastClickTime(System.currentTimeMillis());
                        break;
                    case "公开课":
                        PointSDK.onEvent("newsdk_homepage_lesson");
                        BBSPointUtils.onEvent("tips_lesson_click");
                        BBSNeutronLaunchUtils.launchLesson(activity);
                        BBSHomeTabSdkModeButtonAdapter.classDisabled = true;
                        RecyclerButtonView.setLastClickTime(System.currentTimeMillis());
                        hideTipsBadge(index);
                        break;
                    case "消息":
                        BBSNeutronLaunchUtils.launchMessage(activity);
                        // The message badge is hidden directly rather than through hideTipsBadge,
                        // so no click time is recorded for it.
                        if (buttonView.items.get(index).messageBadge.getVisibility() == View.VISIBLE) {
                            buttonView.items.get(index).messageBadge.setVisibility(View.GONE);
                        }
                        if (greyHome) {
                            PointSDK.onEvent("grey_home_message");
                        }
                        break;
                    case "我的":
                        // When not logged in, this opens login with no callback; otherwise it
                        // opens the user center. The grey-home event is logged in both cases.
                        if(!BBSLoginStateUtils.isLogin()){
                            BBSLibNeutronLaunchUtils.launchLogin(activity, (INeutronCallBack) null);
                        }else
                        {
                            BBSLaunchUtils.launchUserCenter(activity);
                        }

                        if (greyHome) {
                            PointSDK.onEvent("grey_home_my");
                        }
                        break;
                    case "更多":
                        PointSDK.onEvent("newsdk_homepage_more");
                        BBSLaunchUtils.launchUserCenter(activity);
                        hideTipsBadge(index);
                        break;
                    case "最新提问":
                        // greyHome picks which event name is logged, so this button is counted in
                        // both modes.
                        PointSDK.onEvent(greyHome ? "grey_home_newquestion" : "tips_newquestion");
                        BBSPointUtils.onEvent("tips_new_question_click");
                        BBSTipsLaunchUtils.launchNewQuestion(activity);
                        hideTipsBadge(index);
                        break;
                    case "红人馆":
                        PointSDK.onEvent("tips_favouriteman");
                        BBSPointUtils.onEvent("tips_hotman_click");
                        BBSNeutronLaunchUtils.launchHotMan(activity);
                        hideTipsBadge(index);
                        break;
                    case "更多精彩":
                        hideTipsBadge(index);
                        // Opens the home-tab fragment in a titled activity, passing
                        // KEY_INDEPENDENT_PAGE as false in the bundle.
                        Bundle tipsTabBundle = new Bundle();
                        tipsTabBundle.putBoolean("KEY_INDEPENDENT_PAGE", false);
                        activity.startActivity(BBSBaseFragmentActivity
                                .createIntentWithTitle(activity, tipsTabBundle, BBSHomeTabFragment.class, "更多精彩", true));
                        if(greyHome){
                            PointSDK.onEvent("grey_home_more");
                        }
                        break;
                    default:break;
                }
            }
        });

    }

    /**
     * Records the button name and the current time, then hides the badge, but only while the tip
     * badge is visible. A click on an already hidden badge records nothing.
     */
    private void hideTipsBadge(int index) {
        if (buttonView.items.get(index).tipsBadge.getVisibility() == View.VISIBLE) {
            buttonView.markTipsClicked(buttonTypes.get(index).getName(), BBSUnitUtils.getCurrentTime());
            buttonView.items.get(index).tipsBadge.setVisibility(View.GONE);
        }
    }
}
