/*
 * Lists the accounts passed in the launching intent and returns the one the user taps. onCreate
 * builds the screen only if checkInputData found a non-empty list; otherwise it shows a
 * parse-error toast and finishes. Each row is an AccountHolder that hides empty fields and stores
 * its account in a keyed tag. A tap hands that account to the ChooseAccountObserver listener, if
 * one is set, and then returns it with the login type as the activity result.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.ChooseAccountObserver;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;

import java.util.ArrayList;

@PageName(value = "LrChooseAccountActivity")
public class LrChooseAccountActivity extends LrBaseActivity {

    /**
     * Input key for the account list, which is read as a parcelable array list.
     */
    public static final String E_K_ACCOUNTS_INPUT  = "extra_key_accounts_input";
    /**
     * Output key under which the chosen account is put on the result intent.
     */
    public static final String E_K_ACCOUNT_OUTPUT  = "extra_key_accounts_output";
    //判断是普通登 还是浮层登
    public static final String E_K_ACCOUNT_TYPE = "extra_key_login_type";


    /**
     * Set only by checkInputData and then handed to the adapter, so initUI must run after a
     * successful check.
     */
    private ArrayList<LrAccountResp> mUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkInputData()) {
            setContentView(R.layout.lr_act_choose_account);
            initUI();
        }
    }

    /**
     * Returns true only when the intent carries a non-empty list. If the intent is missing, or the
     * list is empty or missing, it shows a toast and calls finish, and onCreate then skips
     * setContentView.
     */
    private boolean checkInputData() {
        boolean ok = false;
        Intent tIntent = getIntent();
        if (tIntent == null) {
            LrApplication.toast(R.string.lr_parse_error);
            finish();
        } else {
            ArrayList<LrAccountResp> users = tIntent.getParcelableArrayListExtra(E_K_ACCOUNTS_INPUT);
            if (LrStorageUtils.isEmpty(users)) {
                LrApplication.toast(R.string.lr_parse_error);
                finish();
            } else {
                mUsers = users;
                ok = true;
            }
        }
        return ok;
    }

    private void initUI() {
        ListView lvAccount = (ListView) findViewById(R.id.lvAccount);
        AccountAdapter adapter = new AccountAdapter(mUsers);
        lvAccount.setAdapter(adapter);
    }

    private class AccountAdapter extends BaseAdapter {

        private ArrayList<LrAccountResp> mUsers;

        public AccountAdapter(ArrayList<LrAccountResp> users) {
            mUsers = users;
        }

        @Override
        public int getCount() {
            return LrStorageUtils.count(mUsers);
        }

        @Override
        public Object getItem(int position) {
            return LrStorageUtils.getItemFromList(mUsers, position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id because rows are not keyed by account.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored as its plain tag, so inflate and the
            // findViewById lookups run once per created row, and fillView repaints the row for
            // each new position.
            AccountHolder holder = null;
            if (convertView == null) {
                holder = new AccountHolder();
                convertView = holder.inflate(getLayoutInflater());
                convertView.setTag(holder);
            } else {
                holder = (AccountHolder) convertView.getTag();
            }
            holder.fillView((LrAccountResp) getItem(position));
            return convertView;
        }
    }

    private class AccountHolder implements View.OnClickListener {
        private View mContentView;
        private TextView mTvAccount;
        private TextView mTvPhone;
        private TextView mTvEmail;
        private TextView mTvLastLoginTime;
        private View mLine;

        public View inflate(LayoutInflater inflater) {
            View rootView = inflater.inflate(R.layout.lr_item_account, null);
            mContentView = rootView;
            rootView.setOnClickListener(this);
            mTvAccount = (TextView) rootView.findViewById(R.id.tvAccount);
            mTvPhone = (TextView) rootView.findViewById(R.id.tvPhone);
            mTvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
            mTvLastLoginTime = (TextView) rootView.findViewById(R.id.tvLastLoginTime);
            mLine = rootView.findViewById(R.id.line);
            return rootView;
        }

        /**
         * For a non-null item, each of the four fields is shown with its prefix string only when
         * it is non-empty and set to GONE otherwise. This keeps a recycled row from showing a
         * stale value for a field the new item lacks.
         */
        public void fillView(LrAccountResp item) {
            if (item != null) {
                // onClick reads the shown account back from this keyed tag (the plain tag holds
                // the row's holder), so it is reset on every fill.
                mContentView.setTag(R.id.chooseAccountLayout, item);
                if (TextUtils.isEmpty(item.account)) {
                    mTvAccount.setVisibility(View.GONE);
                }else {
                    mTvAccount.setVisibility(View.VISIBLE);
                    mTvAccount.setText(getString(R.string.lr_account_prefix, item.account));
                }
                if (TextUtils.isEmpty(item.mobNum)) {
                    mTvPhone.setVisibility(View.GONE);
                }
                else {
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvPhone.setText(getString(R.string.lr_phone_prefix, item.mobNum));
                }

                if (TextUtils.isEmpty(item.email)) {
                    mTvEmail.setVisibility(View.GONE);
                }
                else {
                    mTvEmail.setVisibility(View.VISIBLE);
                    mTvEmail.setText(getString(R.string.lr_email_prefix, item.email));
                }

                if (TextUtils.isEmpty(item.lastLoginTime)) {
                    mTvLastLoginTime.setVisibility(View.GONE);
                }
                else {
                    mTvLastLoginTime.setVisibility(View.VISIBLE);
                    mTvLastLoginTime.setText(getString(R.string.lr_last_login_time, item.lastLoginTime));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only a click on a view whose id is chooseAccountLayout acts. The account is read
            // from this holder's content view, which is the same row this listener was attached
            // to.
            int vId = v.getId();
            if (R.id.chooseAccountLayout == vId) {
                LrAccountResp item = (LrAccountResp) mContentView.getTag(R.id.chooseAccountLayout);
                doLoginByChooseAccount(item);
            }
        }
    }

    /**
     * The observer's listener, if set, gets the account first. The result intent then carries the
     * account under E_K_ACCOUNT_OUTPUT and the caller's E_K_ACCOUNT_TYPE value, which defaults to
     * LoginType.NORMAL's value when the caller gave none. Finally the screen closes with
     * RESULT_OK.
     */
    private void doLoginByChooseAccount(LrAccountResp item){
        if (ChooseAccountObserver.getInstance().getChooseAccountListener()!=null) {
            ChooseAccountObserver.getInstance().getChooseAccountListener().onSuccess(item);
        }

        Intent tIntetn = new Intent();
        tIntetn.putExtra(E_K_ACCOUNT_OUTPUT, item);
        tIntetn.putExtra(E_K_ACCOUNT_TYPE, getIntent().getIntExtra(E_K_ACCOUNT_TYPE, LoginType.NORMAL.getValue()));

        setResult(RESULT_OK, tIntetn);
        finish();
    }
}
