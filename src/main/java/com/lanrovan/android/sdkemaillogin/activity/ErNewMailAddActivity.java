package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.presenter.ImportEmailPresenter;
import com.lanrovan.android.sdkemaillogin.activity.view.ErImportEmailView;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.ArrayList;
import java.util.List;

/**
 * The mailbox login: address, password and, when the mail service asks, a captcha. A logged-in
 * mailbox goes on to its parse screen (a web mail service to its login page first); the result
 * goes back as the activity result, and to the listener of ErRefreshObserver when this screen was
 * not opened from the mailbox list. With AUTO_REFRESH or need_bind and both fields given it logs
 * in at once.
 */
public class ErNewMailAddActivity extends ErBaseActivity implements ErImportEmailView {

    private EditText emailEdit;
    private EditText pwdEdit;
    private EditText captchaEdit;
    private View captchaLayout;
    private ImageView captchaImage;
    private CheckBox protocolBox;
    private TextView loginButton;
    private View loadingView;
    private final List<String> suggestions = new ArrayList<>();
    private ArrayAdapter<String> suggestionAdapter;
    private ListView suggestionList;
    private boolean captchaShown;
    private ImportEmailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_activity_new_mail_add);
        View actionbar = findViewById(R.id.rlActionBar);
        ((TextView) actionbar.findViewById(R.id.tvTitle)).setText(R.string.er_title_email_login);
        actionbar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
        actionbar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        emailEdit = (EditText) findViewById(R.id.er_email_et);
        pwdEdit = (EditText) findViewById(R.id.er_pwd_et);
        captchaEdit = (EditText) findViewById(R.id.er_captcha_et);
        captchaLayout = findViewById(R.id.er_captcha_ly);
        captchaImage = (ImageView) findViewById(R.id.er_captcha_iv);
        protocolBox = (CheckBox) findViewById(R.id.er_protocol_cb);
        loginButton = (TextView) findViewById(R.id.er_login_btn);
        loadingView = findViewById(R.id.er_loading);
        suggestionList = (ListView) findViewById(R.id.er_suggest_lv);
        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                emailEdit.setText(suggestions.get(position));
                clearSuggestions();
                refreshSuggestions();
            }
        });

        presenter = new ImportEmailPresenter(this);
        emailEdit.setText(getIntent().getStringExtra("email_name"));
        pwdEdit.setText(getIntent().getStringExtra("psw_name"));
        captchaEdit.setText(getIntent().getStringExtra("captcha_name"));
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.updateSuggestions(s);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        if (!presenter.handleBindFlag()
                && (getIntent().getBooleanExtra("AUTO_REFRESH", false) || getIntent().getBooleanExtra("need_bind", false))
                && !StrUtils.isEmpty(getEmail()) && !StrUtils.isEmpty(pwdEdit.getText().toString())) {
            login();
        }
    }

    private String getEmail() {
        return emailEdit.getText().toString().trim();
    }

    private void login() {
        presenter.login(getEmail(), pwdEdit.getText().toString(), captchaShown,
                captchaLayout.getVisibility() == View.VISIBLE, true, protocolBox.isChecked());
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(WacError error) {
        showToast(error.getErrMsg());
    }

    @Override
    public void showLoginFailed() {
        showToast(R.string.er_login_failed);
    }

    @Override
    public void clearSuggestions() {
        suggestions.clear();
    }

    @Override
    public void showSuggestions(CharSequence input, List<ErSupportEmail> supportEmails) {
        String text = input.toString();
        int at = text.indexOf('@');
        for (ErSupportEmail supportEmail : supportEmails) {
            String suffix = supportEmail.getMailSuffix();
            if (at < 0) {
                suggestions.add(text + suffix);
            } else if (suffix.startsWith(text.substring(at))) {
                suggestions.add(text.substring(0, at) + suffix);
            }
        }
    }

    @Override
    public void refreshSuggestions() {
        suggestionAdapter.notifyDataSetChanged();
        suggestionList.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onInputLengthChanged(int length) {
        loginButton.setEnabled(length > 0);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean isCaptchaRequired() {
        return captchaShown;
    }

    @Override
    public String getCaptcha() {
        return captchaEdit.getText().toString().trim();
    }

    @Override
    public void showCaptcha(String captchaUrl) {
        captchaShown = true;
        captchaLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(captchaUrl).into(captchaImage);
    }

    @Override
    public void resetCaptcha() {
        captchaEdit.setText("");
    }

    @Override
    public void openWebLogin(String email, ErWebEmail webEmail) {
        Intent intent = new Intent(this, ErBindEmailWebviewActivity.class);
        intent.putExtra("qq_email_username", email);
        intent.putExtra("qq_email_pwd", pwdEdit.getText().toString());
        intent.putExtra("AUTO_REFRESH", getIntent().getBooleanExtra("AUTO_REFRESH", false));
        startActivityForResult(intent, ERJumpData.REQUEST_CODE_PARSE);
    }

    @Override
    public void onLoginSuccess(String email, String tid) {
        ErDataSaveUtils.save("now_tid", tid);
        startParse(ERJumpData.REQUEST_CODE_PARSE);
    }

    @Override
    public void onAutoRefreshSuccess() {
        finish();
    }

    @Override
    public void onEmailBound(String email, String password) {
        emailEdit.setText(email);
        emailEdit.setEnabled(false);
    }

    @Override
    public void prepareParse() {
        ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(getEmail(), 886, EmailRefreshSDK.getNowTid());
    }

    @Override
    public void startParse(int requestCode) {
        Intent intent = new Intent(this, ErPraseActivity.class);
        intent.putExtra("key_account", getEmail());
        intent.putExtra("key_tid", EmailRefreshSDK.getNowTid());
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            notifyListener(true, data.getStringExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY), 0);
        } else if (resultCode != RESULT_CANCELED) {
            notifyListener(false, null, ErEmailRefreshCancelType.IMPORT_FAILED);
        } else {
            // back from the parse or web login: this screen stays for another try
            return;
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        notifyListener(false, null, ErEmailRefreshCancelType.CANCEL_BY_USER);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The caller of the list hears from the list; any other caller from here, once.
     */
    private void notifyListener(boolean success, String data, int cancelType) {
        if (getIntent().getBooleanExtra("is_from_list", false)) {
            return;
        }
        ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
        if (listener != null) {
            ErRefreshObserver.getInstance().setListener(null);
            if (success) {
                listener.onSuccess(data);
            } else {
                listener.onCancel(cancelType);
            }
        }
    }
}
