/*
 * Shows the CreditNetBank entries loaded from ConsentRepository in a list and starts
 * NbkLoginActivity for the bank the user taps. Loading fills the list through showBanks, and the
 * adapter both renders the rows and handles the clicks. Before each launch a ParseCallbackHolder
 * callback is installed, so a completed login reports success on LoginManager and closes this
 * screen. Every other close goes through the overridden finish and reports error 601.
 */
package com.velvitro.android.sdk.ebanklogin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitro.android.common.a.Logger;
import com.velvitro.android.common.a.MessageHelper;
import com.velvitro.android.common.b.TextUtil;
import com.velvitro.android.rxjava.Subscriber;
import com.velvitro.android.sdk.ebanklogin.LoginManager;
import com.velvitro.android.sdk.ebanklogin.ParseCallbackHolder;
import com.velvitro.android.sdk.ebanklogin.R;
import com.velvitro.android.sdk.ebanklogin.entity.bank.CreditNetBank;
import com.velvitro.android.sdk.ebanklogin.support.BankIcons;
import com.velvitro.android.sdk.ebanklogin.f.a.ConsentRepository;
import com.velvitro.volley.VolleyError;
import com.velvitro.volley.toolbox.ImageLoader;

import java.util.List;

public class BillImportActivity extends FragmentActivity {
    private LoginManager loginManager;
    private ListView bankListView;
    private View backView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velvitro_baa_activity_billlist);
        bankListView=(ListView)findViewById(R.id.listview);
        backView=findViewById(R.id.import_back_iv);
        loginManager=new LoginManager();
        loadBanks();
    }

    private void loadBanks(){
        // Banks arrive through onNext, which builds the list. onError shows a toast and closes the
        // screen through the overridden finish, so a load failure also reports cancellation 601.
        ConsentRepository.getInstance().loadCreditNetBanks(new Subscriber<List<CreditNetBank>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                new MessageHelper(BillImportActivity.this).showToast("数据获取失败，请返回上一层再点击重试");
                BillImportActivity.this.finish();
            }

            @Override
            public void onNext(List<CreditNetBank> creditNetBanks) {
                showBanks(creditNetBanks);
            }
        });
    }

    /**
     * Each call builds a fresh adapter, so a second delivery replaces the list rather than adding
     * to it. The back control is wired only here, which means it has no click handler until the
     * banks have loaded.
     */
    private void showBanks(List<CreditNetBank> creditNetBanks){
        bankAdapter = new BankAdapter(this);
        this.bankListView.setAdapter(bankAdapter);
        bankAdapter.setBanks(creditNetBanks);
        bankListView.setOnItemClickListener(bankAdapter);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }
    private BankAdapter bankAdapter;
    public class BankAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private List<CreditNetBank> banks;
        private Context context;
        private LayoutInflater inflater;

        public BankAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setBanks(List<CreditNetBank> bankList){
            this.banks = bankList;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null list, as before setBanks is called, counts as empty; for example, three banks
            // give 3 and null gives 0.
            return this.banks == null ? 0 : this.banks.size();
        }

        /**
         * Returns the position itself rather than the bank, and onItemClick reads banks by index
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and holder instead of reusing convertView. Passing
            // null as the parent means the root's layout params from XML are not applied against
            // the list.
            CreditNetBank bankInfo = this.banks.get(position);
            View view = this.inflater.inflate(R.layout.velvitro_baa_item_banner_bank_list, null);
            BankViewHolder holder = new BankViewHolder(view);
            // A null entry leaves the row showing the layout's defaults and is only logged.
            if (bankInfo != null)
                holder.bind(bankInfo);
            else
                Logger.log("checkEmpty bean", "null");
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < 0 && position < this.getCount())
                return;
            long bankId;
            // Reading bankId throws when the list or the entry is null or the index is out of
            // range. In that case the user sees a toast and nothing is started.
            try {
                bankId = this.banks.get(position).bankId;
            }catch (Exception e){
                new MessageHelper(BillImportActivity.this).showToast("请回到上一层后重试");
                return;
            }
            // A completed login reports success and closes this activity. onCancel is empty, so a
            // cancelled login returns to this list with it still open.
            ParseCallbackHolder.getInstance().setCallback(new ParseCallbackHolder.Callback() {
                @Override
                public void onComplete() {
                    closeAfterLogin();
                }

                @Override
                public void onCancel() {

                }
            });

            Intent intent = new Intent();
            intent.setClass(BillImportActivity.this, NbkLoginActivity.class);
            // select_save_pwd is carried over from the launching intent, defaulting to false,
            // together with the chosen bankId. simple_card_id is always the string "0" here.
            intent.putExtra("select_save_pwd", getIntent().getBooleanExtra("select_save_pwd", false));
            intent.putExtra("bankId", bankId);
            intent.putExtra("last_activity_key", true);
            intent.putExtra("simple_card_id", "0");
            startActivity(intent);
        }


        private class BankViewHolder {
            TextView nameView;
            ImageView iconView;

            BankViewHolder(View itemView) {
                this.nameView = (TextView) itemView.findViewById(R.id.bank_name_tv);
                this.iconView = (ImageView) itemView.findViewById(R.id.bank_icon_iv);
            }

            // Shows the bundled icon first, then the remote one if a URL is given
            void bind(final CreditNetBank bank) {
                this.nameView.setText(bank.name);
                this.iconView.setImageResource(BankIcons.getIconRes(bank.bankId));
                if(!TextUtil.isEmpty(bank.iconUrl)) {
                    // A new ImageLoader is built on every bind, over the queue and cache returned
                    // by VolleyClient and ImageCacheProvider.
                    ImageLoader loader = new ImageLoader(com.velvitro.android.volley.VolleyClient.getRequestQueue(), com.velvitro.android.volley.cache.ImageCacheProvider.getImageCache());
                    loader.get(bank.iconUrl,
                            new ImageLoader.ImageListener() {
                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                    Bitmap bitmap = response.getBitmap();
                                    // A null bitmap leaves the bundled icon in place.
                                    if (bitmap != null)
                                        iconView.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                }
            }
        }

    }


    // Closes without reporting a cancellation
    private void closeAfterLogin() {
        // Calling super.finish rather than finish is what bypasses the override below and its
        // error report.
        loginManager.notifySuccess();
        super.finish();
    }

    // Any other way of closing reports the import as cancelled
    @Override
    public void finish() {
        // Both the back control and the load-error path close through here, so each of them
        // reports error 601 before the activity ends.
        loginManager.notifyError(601,"您已取消网银导入");
        super.finish();
    }
}
