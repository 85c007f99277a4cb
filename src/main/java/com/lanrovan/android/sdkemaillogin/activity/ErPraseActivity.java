package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErKey;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusWarehouse;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.velvitro.android.sdk.billbase.activity.BBBaseImportActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The parse progress of a mailbox (extras key_account, key_tid): the status manager polls the
 * mail service by the task id while the list shows the mailbox, then each bill found. Its result
 * goes back as the activity result, and to the listener of ErRefreshObserver when the parse was
 * started on its own (ErKey.KEY_START_PARSE).
 */
public class ErPraseActivity extends BBBaseImportActivity {

    private static final String TIMEOUT_MESSAGE = "导入超时,请重试";
    private static final String FAILED_MESSAGE = "导入出错，请重试";

    private int shownRows;
    private boolean accountShown;
    private boolean timedOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        failedView.setOnBtnClick(new RetryListener() {
            @Override
            public void onImportBank() {
                EmailRefreshSDK.getCallBackWrap().openEBankImport(ErPraseActivity.this, 0);
                gotoFail(getParseAccount());
                finish();
            }

            @Override
            public void onChangeEmail() {
                gotoFail(getParseAccount());
                finish();
            }

            @Override
            public void onFinish() {
                gotoFail(getParseAccount());
                finish();
            }
        });
    }

    @Override
    public void setLoadingText(String text) {
        setTitle(text);
    }

    @Override
    public int setTimeOut() {
        // as long as the status manager waits for a logged-in mailbox
        return 120000;
    }

    @Override
    public void initStartTime(String account) {
        if (!StrUtils.isEmpty(mPresenter.getTid())) {
            warehouse().updateStatusWithTid(account, 886, mPresenter.getTid());
        }
    }

    @Override
    public void reConnect() {
        timedOut = false;
        initStartTime(getParseAccount());
    }

    @Override
    public void stopParsing(String account) {
        timedOut = true;
        warehouse().updateStatus(account, 887);
        warehouse().setErrorMessage(account, TIMEOUT_MESSAGE);
    }

    @Override
    public ArrayList<String> getInitData() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.er_parse_steps)));
    }

    @Override
    public ArrayList<String> addResultData(String account) {
        ErStatusManager.getInstance().collectPendingResults();
        ArrayList<String> infos = warehouse().getBillImportInfo(account);
        ArrayList<String> added = new ArrayList<>();
        if (!accountShown) {
            // the row the base counts besides the bills; shown at the first poll, it also keeps the
            // list past its steps, so bills that come with the finished answer are not dropped
            accountShown = true;
            added.add(account);
        }
        if (infos != null && infos.size() > shownRows) {
            added.addAll(infos.subList(shownRows, infos.size()));
            shownRows = infos.size();
        }
        return added;
    }

    @Override
    public BillBaseResult getBillBaseResult(String account, boolean isCache) {
        BillBaseResult result = new BillBaseResult();
        result.setStatus(warehouse().getStatus(account));
        result.setStartTime(warehouse().getStatusTime(account));
        return result;
    }

    @Override
    public void gotoSuccess(String data) {
        Intent result = new Intent();
        result.putExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY, data);
        setResult(RESULT_OK, result);
        ErEmailRefreshImp listener = startedOnItsOwn();
        if (listener != null) {
            listener.onSuccess(data);
        }
        finish();
    }

    @Override
    public void gotoFail(String account) {
        Intent result = new Intent();
        result.putExtra(ERJumpData.PARSE_FAILED_DATA_KEY, timedOut ? TIMEOUT_MESSAGE : FAILED_MESSAGE);
        setResult(ERJumpData.REQUEST_CODE_ADD, result);
        ErEmailRefreshImp listener = startedOnItsOwn();
        if (listener != null) {
            listener.onCancel(timedOut ? ErEmailRefreshCancelType.IMPORT_TIMEOUT : ErEmailRefreshCancelType.IMPORT_FAILED);
        }
    }

    /**
     * The listener to tell, once, when this parse was started on its own; else null.
     */
    private ErEmailRefreshImp startedOnItsOwn() {
        if (!getIntent().getBooleanExtra(ErKey.KEY_START_PARSE, false)) {
            return null;
        }
        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
        ErRefreshObserver.getInstance().setListener(null);
        return listener;
    }

    private static ErStatusWarehouse warehouse() {
        return ErStatusManager.getInstance().getWarehouse();
    }
}
