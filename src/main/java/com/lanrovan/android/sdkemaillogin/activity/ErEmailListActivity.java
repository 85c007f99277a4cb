package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.activity.presenter.ErEmailListPresenterImpl;
import com.lanrovan.android.sdkemaillogin.adapter.ErHasOldAdapter;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.view.ErBaseDialog;
import com.lanrovan.android.sdkemaillogin.view.ErNoScrollListView;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

public class ErEmailListActivity extends ErBaseActivity implements AdapterView.OnItemClickListener
  , AdapterView.OnItemLongClickListener, ErEmailListContract.View {
  private ErNoScrollListView listView;
  private ErHasOldAdapter adapter;


  private TextView addOtherEmailButton;


  private ErEmailListContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout and the title both depend on the login step, so the two checks must stay in step.
    if (EmailRefreshSDK.getLoginStep() == ErAppStyle.kuaidaiStyle) {
      setContentView(R.layout.er_kuaidai_fragment_email_list);
    } else {
      setContentView(R.layout.er_fragment_email_list);
    }
    presenter = new ErEmailListPresenterImpl(this);
    initActionBar();
    // Without a token, adapter, listView and the listeners stay null. refreshList and
    // onItemLongClick check for a null adapter for this reason.
    if (!StrUtils.isEmpty(SDKManager.getInstance().getUserInfo().getToken())) {
      presenter.loadEmails();
      // The adapter is built after loadEmails, so it is handed the list that call filled.
      adapter = new ErHasOldAdapter(this, presenter.getEmails());
      initViews();
      setListeners();
    }
  }

  protected void initActionBar() {
    View actionbar = findViewById(R.id.rlActionBar);
    TextView titleView = (TextView) actionbar.findViewById(R.id.tvTitle);
    if (EmailRefreshSDK.getLoginStep() == ErAppStyle.kuaidaiStyle) {
      titleView.setText(R.string.er_kuaidai_title_import_email);
    } else {
      titleView.setText(R.string.er_title_import_email);
    }
    actionbar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PointSDK.onEvent("IMPORT_ADD_EMAIL_BACK");
        onBackPressed();
      }
    });
    actionbar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
  }


  @Override
  public void onResume() {
    super.onResume();
    String emailType = getIntent().getStringExtra("emailType");
    // Runs on every resume. A missing extra is passed as an empty string, never null.
    presenter.checkEmailType(StrUtils.isEmpty(emailType) ? "" : emailType);
  }

  @Override
  public void onBackPressed() {
    ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
    if (listener != null) {
      listener.onCancel(ErEmailRefreshCancelType.CANCEL_BY_USER);
      // The listener is cleared after its one callback, so it never hears both a cancel and a
      // success.
      ErRefreshObserver.getInstance().setListener(null);
    }
    finish();
  }


  @Override
  protected void onActivityResult(int request, int result, Intent data) {
    // Branch order matters. RESULT_OK wins first. The ERJumpData codes are compared against the
    // result code, not the request code.
    if (result == RESULT_OK) {
      ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
      if (listener != null) {
        listener.onSuccess(data.getStringExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY));
        ErRefreshObserver.getInstance().setListener(null);
      }
      finish();
    } else if (result == ERJumpData.REQUEST_CODE_PARSE) {
      setResult(result, data);
      ErRefreshObserver.getInstance().setListener(null);
      finish();
    } else if (request == 274 && result == RESULT_CANCELED) {
      // A cancel coming back from request 274 only sets the result. The list stays open.
      setResult(RESULT_CANCELED);
    } else if (request == 275 && result == RESULT_CANCELED) {
      // A cancel coming back from request 275 (openMailBrand) leaves the list the same way the
      // back button does.
      onBackPressed();
    } else if (result == ERJumpData.REQUEST_CODE_ADD) {
      ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
      if (listener != null) {
        // A timeout is recognised only when the failure text matches exactly. Any other text
        // counts as IMPORT_FAILED.
        if (StrUtils.equals(data.getStringExtra(ERJumpData.PARSE_FAILED_DATA_KEY), "导入超时,请重试")) {
          listener.onCancel(ErEmailRefreshCancelType.IMPORT_TIMEOUT);
        } else {
          listener.onCancel(ErEmailRefreshCancelType.IMPORT_FAILED);
        }
        ErRefreshObserver.getInstance().setListener(null);
      }
      finish();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Every exit path goes through here, so the SDK is reset after each close of the list.
    EmailRefreshSDK.reset();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
    long id) {
    if (presenter.getEmails() != null && position >= 0 && position < presenter.getEmails().size()) {
      ErEmail email = null;
      String emailId = "";
      // A null entry is logged with an empty id. The intent below is sent only for a non-null
      // entry.
      emailId = String.valueOf(presenter.getEmailAt(position) == null ? "" : presenter.getEmailAt(position).getId());
      trackEvent("IMPORT_EMAIL_REFRESH", emailId);
      PointSDK.onEvent("IMPORT_ADD_EMAIL_PAST", emailId);
      email = presenter.getEmailAt(position);

      if (email != null) {
        Intent intent;
        intent = new Intent(ErEmailListActivity.this, ErNewMailAddActivity.class);
        intent.putExtra("email_name", email.getEmail());
        intent.putExtra("psw_name", "wswcxykgj");
        intent.putExtra("captcha_name", "");
        intent.putExtra("need_bind", true);
        startActivityForResult(intent, 274);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view,
    final int position, long id) {
    // Returning false here lets a long press fall through when no list was built.
    if (adapter == null)
      return false;
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(50);
    final ErBaseDialog dialog = new ErBaseDialog(this, null, null, false);
    dialog.setContent("解除绑定此邮箱?");
    dialog.setContentColor(getResources().getColor(R.color.er_black));
    dialog.setDialogClick(new ErBaseDialog.DialogClick() {
      @Override
      public void onConfirm() {
        if (adapter != null) {
          // Uses the position captured at the long press, when the dialog was opened.
          presenter.unbindEmail(ErEmailListActivity.this, (ErEmail) adapter.getItem(position), position);
        }
      }

      @Override
      public void onCancel() {

      }

    });
    dialog.show();

    // True consumes the long press, so onItemClick does not also fire.
    return true;
  }

  private void setListeners() {
    listView.setOnItemClickListener(this);
    listView.setOnItemLongClickListener(this);
    adapter.refresh();

    addOtherEmailButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //添加新邮箱
        PointSDK.onEvent("IMPORT_ADD_EMAIL_MORE");
        Intent intent = new Intent(ErEmailListActivity.this, ErMailBrandActivity.class);
        startActivityForResult(intent, 274);

      }
    });
  }

  private void initViews() {
    listView = (ErNoScrollListView) findViewById(R.id.has_old_email_list);

    addOtherEmailButton = (TextView) findViewById(R.id.add_other_email);

    listView.setAdapter(adapter);

  }

  @Override
  public void openMailBrand(String type) {
    Intent intent = new Intent(this, ErMailBrandActivity.class);
    intent.putExtra("emailType", type);
    startActivityForResult(intent, 275);
  }

  @Override
  public void refreshList() {
    if(adapter != null) adapter.refresh();
  }


  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // Every screen started from the list carries is_from_list=true, including those started by
    // openMailBrand.
    intent.putExtra("is_from_list", true);
    super.startActivityForResult(intent, requestCode);
  }


  public void trackEvent(String eventId, String label) {
    // A null label sends the event without a label.
    if (label == null) {
      PointSDK.onEvent(eventId);
    } else {
      PointSDK.onEvent(eventId, label);
    }
  }

}
