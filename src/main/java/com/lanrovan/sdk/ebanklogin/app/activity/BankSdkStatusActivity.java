/*
 * Shows the progress of a net bank bill import and returns a result to whoever started it. The
 * activity is the passive view of BankSdkStatusPresenter: the presenter polls import status and
 * calls back into showSuccess, updateProgress, showInterrupted, showNormalState, onParseSuccess
 * and the finish methods, while the activity forwards clicks, back presses and lifecycle events to
 * the presenter. onCreate must create the presenter and load the entry id before initViews,
 * because initViews already calls the presenter. The screen switches between a normal layout
 * (search or success) and an error layout, and it ends with RESULT_OK on success or
 * RESULT_CANCELED otherwise.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.presenter.BankSdkStatusPresenter;
import com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView;
import com.lanrovan.sdk.ebanklogin.app.widget.BAACircleProgressView;

public class BankSdkStatusActivity extends BaseFragmentActivity implements View.OnClickListener, BankSdkStatusView {

    View backView;
    BAACircleProgressView progressView;
    TextView okButton;
    View bankBackView;
    View allNormalLayout;
    View allErrorLayout;
    View searchLayout;
    View successStatusLayout;
    TextView searchTitle;
    TextView searchDesc;
    TextView statusErrorTitle;
    TextView statusErrorDesc;
    TextView successStatusDesc;
    ImageView step2Progress, step3Image, errorResultImage, circleCenterImage;
    View processDetailLayout;
    TextView step1Text, step2Text;
    private final int requestCode = 1000;

    /**
     * Created lazily on the first onResume and kept for the life of the activity.
     */
    private BAANbkLoginVerifyDialog verifyDialog;

    private BankSdkStatusPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the presenter must exist before initViews calls handleActuator, and
        // the entry id is read from the intent first. The timer starts last, so elapsedSeconds is
        // still 0 when that first call runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_import_layout);
        presenter = new BankSdkStatusPresenter(this);
        presenter.initFromIntent(getIntent());
        initViews();
        presenter.startTimer();
    }

    /**
     * Looks up all views and sets the starting state: the normal and search layouts are visible,
     * and the error and success layouts are hidden.
     */
    private void initViews() {
        initTitle();
        okButton = (TextView) findViewById(R.id.ok_btn);
        bankBackView = findViewById(R.id.bank_back);
        backView = findViewById(R.id.ivBack);
        progressView = (BAACircleProgressView) findViewById(R.id.circleProgress);
        processDetailLayout = findViewById(R.id.process_detail_layout);
        allNormalLayout = findViewById(R.id.all_normal_layout);
        allNormalLayout.setVisibility(View.VISIBLE);
        allErrorLayout = findViewById(R.id.all_error_layout);
        allErrorLayout.setVisibility(View.GONE);
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        successStatusLayout = findViewById(R.id.suc_status_layout);
        successStatusLayout.setVisibility(View.GONE);
        searchTitle = (TextView) findViewById(R.id.search_title);
        searchDesc = (TextView) findViewById(R.id.search_desc);
        statusErrorTitle = (TextView) findViewById(R.id.status_error_title);
        statusErrorDesc = (TextView) findViewById(R.id.status_error_decs);
        successStatusDesc = (TextView) findViewById(R.id.suc_status_decs);
        step2Progress = (ImageView) findViewById(R.id.step2_progress);
        step3Image = (ImageView) findViewById(R.id.step3_img);
        errorResultImage = (ImageView) findViewById(R.id.error_result_img);
        circleCenterImage = (ImageView) findViewById(R.id.circle_center_img);
        step1Text = (TextView) findViewById(R.id.step1_txt);
        step2Text = (TextView) findViewById(R.id.step2_txt);
        ViewUtils.show(findViewById(R.id.bank_error_btn_layout));
        bankBackView.setOnClickListener(this);
        findViewById(R.id.connect_retry).setOnClickListener(this);
        okButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        // With a null actuator and a zero timer this call only resets the import status, so
        // nothing changes on screen yet.
        presenter.handleActuator(null);
        toaster = new Toaster(this);
        step1Text.setText("登录网银");
        step2Text.setText("导入网银");
        ((ImageView) findViewById(R.id.step1_img)).setImageResource(R.drawable.baa_bank_small);
        searchDesc.setVisibility(View.GONE);
        successStatusDesc.setVisibility(View.GONE);
    }

    protected void initTitle() {
        TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
        titleTextView.setText("网银账单导入");
    }


    @Override
    public void onClick(View v) {
        // The OK button returns success, either back control returns failure, and connect_retry
        // asks the presenter to resume an interrupted import.
        if (v.getId() == R.id.ok_btn) {
            finishWithSuccess();
        } else if (v.getId() == R.id.bank_back || v.getId() == R.id.ivBack) {
            PointSDK.trackEvent("IMPORT_FAILURE_PAGE_BACK");
            finishWithFailure();
        } else if (v.getId() == R.id.connect_retry) {
            presenter.retry();
        }

    }

    @Override
    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishWithFailure() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    /**
     * super is never called, so the system back key closes nothing by itself; the presenter
     * finishes the screen only after an error or final state has been reached.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBackPressed();
    }




    @Override
    protected void onResume() {
        // presenter.resume cancels any previous subscription and starts polling again, so each
        // return to the foreground starts exactly one query.
        if (verifyDialog == null) {
            verifyDialog = new BAANbkLoginVerifyDialog(this);
        }

        presenter.resume();

        super.onResume();

    }

    private Toaster toaster;

    @Override
    public void showToast(String msg) {
        // Also created in initViews, but that happens after the first handleActuator call, so this
        // guard covers a toast shown earlier.
        if (toaster == null) {
            toaster = new Toaster(this);
        }
        toaster.show(msg);
    }

    @Override
    protected void onPause() {
        // Pausing stops polling and freezes the timeout count while the screen is hidden.
        presenter.pause();

        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the java.util.Timer, whose background thread would otherwise keep running after
        // the activity is gone.
        presenter.stopTimer();
    }


    @Override
    public void showSuccess() {
        // Sets the ring and the search text to 100 before the search layout is swapped for the
        // success layout.
        progressView.setmIsSuccess(true);
        progressView.setProgress(100);
        updateProgress(100);

        ViewUtils.hide(allErrorLayout);

        ViewUtils.show(allNormalLayout);


        okButton.setEnabled(true);
        circleCenterImage.setImageResource(R.drawable.baa_success);
        ViewUtils.hide(searchLayout);
        ViewUtils.show(successStatusLayout);
        successStatusDesc.setText("账单导入完成");
        ViewUtils.show(successStatusDesc);
        step2Progress.setImageResource(R.drawable.baa_process_abled);
        step3Image.setImageResource(R.drawable.baa_step3);
    }

    @Override
    public void updateProgress(int progressStage) {
        showSearchProgress(progressStage);
    }

    /**
     * Hands the entry id to the static callback in BAASDK, if one is registered; with none set,
     * nothing happens.
     */
    @Override
    public void onParseSuccess(long entryId) {
        if (BAASDK.successCallback != null) {
            BAASDK.successCallback.onParseSuc(this, entryId);
        }
    }

    @Override
    public void showInterrupted() {
        // Replaces the normal layout with the error layout and offers connect_retry instead of the
        // bank back button, so the user can resume the import.
        ViewUtils.hide(allNormalLayout);
        ViewUtils.show(allErrorLayout);
        ViewUtils.hide(findViewById(R.id.bank_back));
        ViewUtils.show(findViewById(R.id.connect_retry));
        errorResultImage.setImageResource(R.drawable.baa_interrupt);
        statusErrorTitle.setText("连接中断");
        statusErrorDesc.setText("可能是网络信号不稳定,请检查网络后,重新尝试连接");
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalState() {
        ViewUtils.show(allNormalLayout);
        ViewUtils.hide(allErrorLayout);
        // Hides the top back icon again, so it stays visible only while the interrupted state is
        // shown.
        backView.setVisibility(View.GONE);
    }

    @Override
    public void finishWithError(String errorMsg, long entryId) {
        // Unlike finishWithFailure, this attaches "error_msg" and "entryId" extras to the
        // RESULT_CANCELED result, so the caller can tell an import error from a plain cancel.
        Intent intent = new Intent();
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("entryId", entryId);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    protected void showSearchProgress(int progress) {
        // The number is passed as a string format argument; for example, progress 45 fills the
        // placeholder of baa_search_text with "45".
        searchTitle.setText(getString(R.string.baa_search_text, progress + ""));
    }





}
