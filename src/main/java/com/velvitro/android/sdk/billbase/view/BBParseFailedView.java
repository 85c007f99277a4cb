/*
 * Inflates the parse-failed layout into a RelativeLayout and forwards button taps to listeners
 * that callers set from outside. Four buttons (import bank, change email, finish, interrupt)
 * report to a single ButtonListener, while the manual-import button reports to its own
 * ManualClickListener. showFinishState and showInterruptState each leave exactly one of finish or
 * interrupt visible and hide the other four buttons. The click handlers call the listener fields
 * directly, so the matching listener has to be set before its button can be tapped.
 */
package com.velvitro.android.sdk.billbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitro.android.sdk.billbase.R;

public class BBParseFailedView extends RelativeLayout {

    TextView failedStatusDesc;

    TextView failedStatusDesc2;

    TextView importBankBtn;

    TextView changeEmailBtn;

    View finishBtn;

    View interruptBtn;

    View importManualBtn;

    public BBParseFailedView(Context context) {
        this(context, null);
    }

    public BBParseFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBParseFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated children to this view, which is why the findViewById
        // lookups below can find them; the lookups depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.velvitro_bb_parse_failed, this, true);

        importBankBtn = (TextView) findViewById(R.id.import_bank_btn);
        changeEmailBtn = (TextView) findViewById(R.id.change_email);
        finishBtn = findViewById(R.id.finish_btn);
        interruptBtn = findViewById(R.id.interrupt_btn);
        importManualBtn = findViewById(R.id.import_manual_btn);
        failedStatusDesc = (TextView) findViewById(R.id.failed_status_decs);
        failedStatusDesc2 = (TextView) findViewById(R.id.failed_status_decs_2);

        importBankBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onImportBank();
            }
        });

        changeEmailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onChangeEmail();
            }
        });

        finishBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onFinish();
            }
        });

        interruptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onInterrupt();
            }
        });
        // Unlike the other four buttons, this one reports to manualListener, which is set with
        // setOnManualClick and not with setOnBtnClick.
        importManualBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manualListener.onManualClick();
            }
        });

    }


    /**
     * Neither state method changes the two description TextViews; only button visibility changes.
     */
    public void showFinishState() {
        importBankBtn.setVisibility(GONE);
        changeEmailBtn.setVisibility(GONE);
        finishBtn.setVisibility(VISIBLE);
        interruptBtn.setVisibility(GONE);
        importManualBtn.setVisibility(GONE);
    }

    public void showInterruptState() {
        importBankBtn.setVisibility(GONE);
        changeEmailBtn.setVisibility(GONE);
        finishBtn.setVisibility(GONE);
        interruptBtn.setVisibility(VISIBLE);
        importManualBtn.setVisibility(GONE);
    }

    /**
     * Public, so it can be assigned directly as well as through setOnBtnClick. BBParseSuccView
     * also uses this interface type.
     */
    public ButtonListener buttonListener;

    public void setOnBtnClick(ButtonListener onBtnClick) {
        this.buttonListener = onBtnClick;
    }

    public interface ButtonListener {

        void onImportBank();

        void onChangeEmail();

        void onFinish();

        void onInterrupt();
    }

    public interface ManualClickListener {
        void onManualClick();
    }


    public ManualClickListener manualListener;

    public void setOnManualClick(ManualClickListener onManualClick) {
        this.manualListener = onManualClick;
    }


}
