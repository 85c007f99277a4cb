/*
 * Shows a rating dialog. Choosing a rating reveals either a text box with a submit button or a
 * button that opens an app market. Submitting posts the text to the manager's base URL plus
 * apiPath. On success the dialog closes, and NotificationDialogActivity launches when
 * notifications are off; otherwise a toast confirms receipt. Clicks are tracked under event names
 * that depend on the channel.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ssfeedbacksdk.R;
import com.lanrovan.android.evaluate.mode.Comment;
import com.lanrovan.android.evaluate.remote.RemoteClient;
import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EvaluateDialog extends Dialog {
    private TextView titleView;
    private RadioGroup ratingGroup;
    private EditText inputEdit;
    private LinearLayout bottomLayout;
    private TextView marketButton;
    private RelativeLayout closeView;
    private LinearLayout contentLayout;
    private TextView feedbackButton;
    /**
     * Text from the latest onTextChanged; afterTextChanged checks its length to decide whether to
     * trim.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Path appended to FeedbackSdkManager's base URL when a comment is submitted.
     */
    private String apiPath;

    public EvaluateDialog(Context context, String apiPath) {
        super(context, R.style.ss_evaluate_dialog);
        // Views and listeners are set up before apiPath is assigned; this works because apiPath is
        // read only inside submitComment, after a click.
        initViews(context);
        this.apiPath = apiPath;
    }

    private void initViews(final Context context) {
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.ss_feedback_dialog);
        titleView = (TextView) findViewById(R.id.tvTitle);
        ratingGroup = (RadioGroup) findViewById(R.id.rgIcon);
        inputEdit = (EditText) findViewById(R.id.et_evaluate);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        feedbackButton = (TextView) findViewById(R.id.tv_feedback);
        marketButton = (TextView) findViewById(R.id.tv_market);
        closeView = (RelativeLayout) findViewById(R.id.iv_close);
        adjustWindowLayout();
        bindListeners(context);
    }

    private void adjustWindowLayout() {
        // Centers the dialog and stretches it to full width by rewriting the window attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void bindListeners(final Context context) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SkylineUtil.reportEvent("click_close_on_rate_window");
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = inputEdit.getSelectionStart();
                selectionEnd = inputEdit.getSelectionEnd();
                // Caps input: once the text exceeds 500 characters, a toast is shown and the
                // characters over the limit before the cursor are removed.
                if (lastText.length() > 500) {
                    Util.showToast(context, "最多输入500字");
                    // Worked example: 495 characters plus a 10-character paste at the end gives
                    // length 505 with the cursor at 505, so tempSelection = 505 - 5 = 500 and
                    // delete(500, 505) leaves 500 characters.
                    int tempSelection = selectionEnd - (s.length() - 500);
                    s.delete(tempSelection, selectionEnd);
                    // setText fires this watcher again, but the length is then 500, so the
                    // trimming branch is skipped.
                    inputEdit.setText(s);
                    inputEdit.setSelection(tempSelection);
                }
            }
        });

        ratingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first rating choice hides the title and shows the bottom area, which holds
                // the feedback and market buttons.
                titleView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // The checked button's visible text is the key for the switch below, so
                // relabelling a button in the layout changes which branch runs.
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                String rate = radioButton.getText().toString();
                Util.onRateSelected(rate);
                final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (rate) {
                    case "不满意":
                        contentLayout.setVisibility(View.GONE);
                        inputEdit.setVisibility(View.VISIBLE);
                        inputEdit.requestFocus();
                        feedbackButton.setVisibility(View.VISIBLE);
                        marketButton.setVisibility(View.GONE);
                        // Shows the keyboard 150 ms later, after the just-shown EditText has been
                        // laid out and focused; the manager may be null, hence the check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (manager != null) {
                                    manager.showSoftInput(inputEdit, 0);
                                }
                            }
                        }, 150);
                        break;
                    case "满意":
                    case "非常满意":
                        contentLayout.setVisibility(View.VISIBLE);
                        inputEdit.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.GONE);
                        marketButton.setVisibility(View.VISIBLE);
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                        }
                        break;
                    // Any other label gets the same layout as a satisfied rating, but the keyboard
                    // is left as it is.
                    default:
                        contentLayout.setVisibility(View.VISIBLE);
                        inputEdit.setVisibility(View.GONE);
                        feedbackButton.setVisibility(View.GONE);
                        marketButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        marketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast when no market could be opened or when com.android.vending is the
                // only market package; the event is tracked in every case.
                boolean hasAppMarket = Util.openAppMarket(context);
                ArrayList<String> markets = Util.getMarketPackages(context);
                boolean onlyVending = markets.size() == 1 && markets.get(0).equals("com.android.vending");
                if (!hasAppMarket || onlyVending) {
                    Util.showToast(context, "你未安装应用市场");
                }
                // getChannel falls back to a default when no channel is set, so equals is called
                // on a non-null value.
                if (FeedbackSdkManager.getInstance().getChannel().equals("fc")) {
                    Skyline.track("click_evaluate_on_appstore_on_rate_window_on_fc_mine_page");

                } else {
                    Skyline.track("click_giving_good_comment_on_rate_window");
                }
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that Util.isFastClick reports as too fast.
                if (Util.isFastClick()) {
                    return;
                }
                // Empty text gets a toast instead of a request; whitespace-only text counts as
                // content, and the submit event is reported in both cases.
                if (inputEdit.getText().toString().length() > 0) {
                    // The context passed to the dialog must be an Activity, or this cast throws
                    // ClassCastException.
                    submitComment((Activity) context, inputEdit.getText().toString());
                } else {
                    Util.showToast(context, "请输入反馈内容");
                }
                SkylineUtil.reportEvent("click_submit_on_rate_window");

            }
        });
    }

    private void submitComment(final Activity activity, String comment) {
        // For example, the base URL plus the default path /tesla/api/v1/comment that
        // SocialSecurityEvaluateNeutronService supplies.
        String url = FeedbackSdkManager.getInstance().getBaseUrl() + apiPath;
        Map<String, String> params = new HashMap<>();
        params.put("content", comment);
        RemoteClient.request(url, Comment.class, params, new ResponseHandle<Comment>() {
            @Override
            public void onSuccess(Comment comment) {
                // Dismissal goes through HandlerUtil and checks isShowing, so a dialog the user
                // has already closed is not dismissed again.
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (EvaluateDialog.this.isShowing()) {
                            EvaluateDialog.this.dismiss();
                        }
                    }
                });
                // With notifications disabled, the confirmation comes from
                // NotificationDialogActivity instead of a toast.
                boolean enable = Util.isNotificationEnabled(activity);
                if (!enable) {
                    activity.startActivity(new Intent(activity, NotificationDialogActivity.class));
                    // Turns off the activity's opening animation, matching what its finish method
                    // does on close.
                    activity.overridePendingTransition(0, 0);
                } else {
                    Util.showToast(activity, "我们已收到你的反馈");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the message from the error response as a toast; the dialog stays open so
                // the user can retry.
                Util.showToast(activity, msg);
            }
        });
    }
}
