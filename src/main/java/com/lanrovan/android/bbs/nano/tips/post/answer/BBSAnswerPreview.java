/*
 * Supplies a left-side bottom button for the post screen. Its view is inflated once and then
 * cached. Each tap on it records two analytics events and opens the question for the stored tid
 * through BBSTipsLaunchUtils.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

public class BBSAnswerPreview implements BBSPostContract.BBSPostBottomButton {

    private Activity activity;
    private String tid;

    public BBSAnswerPreview(Activity activity, String tid) {
        this.activity = activity;
        this.tid = tid;
    }

    private View previewView;

    @Override
    public Direction getDirection() {
        return Direction.LEFT;
    }

    @Override
    public View createView(final ViewGroup parent, final LayoutInflater inflater) {
        // Builds the view lazily, so later calls return the same instance and the click listener
        // is attached only once. Because it is cached, a different parent passed later still gets
        // the first view.
        if (previewView == null) {
            // attachToRoot is false, so the caller is responsible for adding the returned view to
            // its container.
            previewView = inflater.inflate(R.layout.bbs_answer_preview, parent, false);
            previewView.setOnClickListener((v) -> {
                PointSDK.onEvent("answer_view_question");
                BBSPointUtils.track("answer_view_question_click");
                BBSTipsLaunchUtils.openQuestion(activity, tid, true);
            });
        }
        return previewView;
    }
}
