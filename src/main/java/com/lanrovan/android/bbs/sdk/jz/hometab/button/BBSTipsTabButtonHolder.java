/*
 * Builds the RecyclerButtonView strip and reacts to its clicks. setButtonData must run before
 * bindButtons, which sizes the view to the list, creates its items, fills each title and icon, and
 * attaches one click listener per index. A click branches on the button's display name rather than
 * its position: each branch logs events, opens a screen from the parent view's Activity, and most
 * then clear the red dot and store the click date. Some branches also set static flags on other
 * adapters or save click times on RecyclerButtonView.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.button;

import android.app.Activity;
import android.content.Context;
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

    private ArrayList<ButtonTypeData> buttonData;

    /**
     * Its buttonItems list is indexed in the same order as buttonData.
     */
    public RecyclerButtonView buttonView;

    public BBSTipsTabButtonHolder(View itemView) {
        super(itemView);
        buttonView = (RecyclerButtonView) itemView.findViewById(R.id.recyclerbuttonview);
    }

    /**
     * parentView's context is later cast to Activity in the click handler, so it must be an
     * Activity.
     */
    public void bindButtons(View parentView) {
        buttonView.setItemCount(buttonData.size());
        // initButtons must follow setItemCount, because the loop below reads buttonItems up to the
        // data's size.
        buttonView.initButtons();
        for (int i = 0; i < buttonData.size(); i++) {
            buttonView.buttonItems.get(i).titleView.setText(buttonData.get(i).getName());
            buttonView.buttonItems.get(i).iconView.setImageResource(buttonData.get(i).getIconRes());
            onClick(parentView, i);
        }
    }

    public void setButtonData(ArrayList<ButtonTypeData> buttonData) {
        this.buttonData = buttonData;
    }

    /**
     * The name is read from buttonData when the click happens, so the current list decides which
     * branch runs.
     */
    private void onClick(final View parentView, final int position) {
        buttonView.buttonItems.get(position).setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) parentView.getContext();
                // Names must match exactly; an unknown name falls to default and does nothing.
                switch (buttonData.get(position).getName()) {
                    case "最新提问":
                        PointSDK.trackEvent("tips_newquestion");
                        BBSPointUtils.trackClick("tips_new_question_click");
                        // The static flag is set before launching, so it holds even if the screen
                        // opens on top.
                        BBSTipsTabButtonAdapter.questionSeen = true;
                        BBSTipsLaunchUtils.launchNewQuestions(activity);
                        clearBadge(position);
                        break;
                    case "红人馆":
                        PointSDK.trackEvent("tips_favouriteman");
                        BBSPointUtils.trackClick("tips_hotman_click");
                        BBSNeutronLaunchUtils.launchHotMan(activity);
                        clearBadge(position);
                        break;
                    case "锦囊":
                        PointSDK.trackEvent("newsdk_homepage_tips");
                        BBSLaunchUtils.launchTips(activity);
                        // Switches a static flag on another adapter.
                        BBSHomeTabSdkModeButtonAdapter.tipsDisabled = true;
                        clearBadge(position);
                        RecyclerButtonView.saveTipsClickTime(System.currentTimeMillis());
                        break;
                    // Both names share one branch.
                    case "公开课":
                    case "攻略":
                        PointSDK.trackEvent("newsdk_homepage_lesson");
                        BBSPointUtils.trackClick("tips_lesson_click");
                        BBSNeutronLaunchUtils.launchPublicLesson(activity);
                        BBSHomeTabSdkModeButtonAdapter.classDisabled = true;
                        RecyclerButtonView.saveTipsClickTime(System.currentTimeMillis());
                        clearBadge(position);
                        break;
                    case "课程":
                        // Opens nothing when itemView's context is not an Activity; the click time
                        // is saved either way.
                        openLesson();
                        BBSPointUtils.trackClick("jizhangsdk_home_lesson_click");
                        RecyclerButtonView.saveLessonClickTime(System.currentTimeMillis());
                        clearBadge(position);
                        break;
                    // The red dot is not cleared here; the title and icon change only through
                    // setSigned.
                    case "签到":
                        BBSPointUtils.trackClick("jizhangsdk_home_sign_click");
                        BBSNeutronLaunchUtils.launchSignIn(activity);
                        break;
                    case "消息":
                        BBSPointUtils.trackClick("jizhangsdk_home_message_click");
                        BBSNeutronLaunchUtils.launchMessage(activity);
                        // Hides the count badge rather than the red dot, and stores no click
                        // record.
                        if (buttonView.buttonItems.get(position).badgeView.getVisibility() == View.VISIBLE) {
                            buttonView.buttonItems.get(position).badgeView.setVisibility(View.GONE);
                        }
                        break;
                    case "我的":
                        // Logged-out users go to login with no callback; logged-in users go to the
                        // same page as 更多.
                        if(!BBSLoginStateUtils.isLogin())
                            BBSLibNeutronLaunchUtils.launchLogin(activity, (INeutronCallBack) null);
                        else
                            BBSLaunchUtils.launchMine(activity);
                        break;
                    case "小组":
                        BBSPointUtils.trackClick("jizhangsdk_home_group_click");
                        openGroup();
                        break;
                    case "问答":
                        BBSPointUtils.trackClick("jizhangsdk_home_qa_click");
                        BBSTipsTabButtonAdapter.questionSeen = true;
                        BBSTipsLaunchUtils.launchQuestionAnswer(activity, "问答");
                        clearBadge(position);
                        break;
                    // The red dot is cleared before the new Activity starts; the Bundle passes
                    // KEY_INDEPENDENT_PAGE as false to BBSHomeTabFragment.
                    case "更多精彩":
                        clearBadge(position);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_INDEPENDENT_PAGE", false);
                        activity.startActivity(BBSBaseFragmentActivity.createIntentWithTitle(activity, bundle,
                                BBSHomeTabFragment.class, "更多精彩", true));
                        break;
                    case "更多":
                        PointSDK.trackEvent("newsdk_homepage_more");
                        BBSLaunchUtils.launchMine(activity);
                        clearBadge(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Uses this item's own context rather than parentView's, and does nothing if it is not an
     * Activity.
     */
    private void openGroup() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.launchGroup((Activity) getContext());
        }
    }

    private void openLesson() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.launchCourse((Activity) getContext());
        }
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Acts only while the red dot is visible: it stores a record keyed by the button name with
     * today's date, then hides the dot. A second click with the dot already hidden stores nothing.
     */
    private void clearBadge(int position) {
        if (buttonView.buttonItems.get(position).redDotView.getVisibility() == View.VISIBLE) {
            buttonView.saveClickRecord(buttonData.get(position).getName(), BBSUnitUtils.currentDate());
            buttonView.buttonItems.get(position).redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * The sign-in button is taken to sit at index 4, so the strip needs at least five items.
     */
    public void setSigned(boolean isSigned) {
        buttonView.buttonItems.get(4).titleView.setText(isSigned ? "已签到" : "签到");
        buttonView.buttonItems.get(4).iconView.setImageResource(isSigned ? R.mipmap.signed : R.mipmap.sign);
    }
}
