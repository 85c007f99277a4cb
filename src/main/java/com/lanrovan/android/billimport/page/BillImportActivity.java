package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.entity.BillDoneEntity;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;
import com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;
import com.lanrovan.android.databinding.ActivityImportBinding;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.BLRemoteClient;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * The bill import screen: email import, manual card, other bills, and the banks the user has
 * imported cards of (refreshed from the card home). The extras of the openBillImport route choose
 * the rows. A finished import goes to the route's callback ("import_call_back") and closes the
 * screen; back or skip tell it 667.
 */
public class BillImportActivity extends Activity implements ImportClickListener {

    private static final int TYPE_EMAIL = 0, TYPE_MANUAL = 1, TYPE_OTHER = 2, TYPE_BANK = 3;

    private ActivityImportBinding binding;
    private ImportViewModel viewModel;
    private final List<Object> rows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RowAdapter();
    private int banksAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_import, null, false);
        setContentView(binding.getRoot());
        binding.importBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.tvRight.setVisibility(getIntent().getBooleanExtra("need_skip", false) ? View.VISIBLE : View.GONE);
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        viewModel = viewModel();
        if (intent.getBooleanExtra("need_email_import", true)) {
            rows.add(TYPE_EMAIL);
        }
        if (intent.getBooleanExtra("need_manual_import", true)) {
            rows.add(TYPE_MANUAL);
        }
        if (intent.getBooleanExtra("need_other_import", true)) {
            rows.add(otherModel());
        }
        banksAt = rows.size();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        if (intent.getBooleanExtra("need_bank_import", true)) {
            showBanks(BankViewModel.loadBankViewModels());
            loadBanks();
        } else {
            binding.bankProgressbar.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
    }

    private ImportViewModel viewModel() {
        ImportViewModel viewModel = new ImportViewModel();
        viewModel.importEmailTitle = getString(R.string.bi_email_import);
        viewModel.importEmailDesc = getString(R.string.bi_email_import_desc);
        viewModel.manualCardTitle = getString(R.string.bi_manual_import);
        viewModel.manualCardDesc = getString(R.string.bi_manual_import_desc);
        viewModel.emailTagColor = getResources().getColor(R.color.u_baseColorRed1);
        return viewModel;
    }

    private ImportOtherImportModel otherModel() {
        InitOtherBillItemInfo loans = new InitOtherBillItemInfo(1);
        loans.setTitle(getString(R.string.bi_loan_bill));
        loans.setUri("wacaisbl://loanList");
        loans.setEnabled(true);
        loans.setActivity(this);
        InitOtherBillItemInfo life = new InitOtherBillItemInfo(2);
        life.setTitle(getString(R.string.bi_life_bill));
        life.setUri("wacaisbl://lifeList");
        life.setEnabled(true);
        life.setActivity(this);
        return new ImportOtherImportModel(loans, life, new InitOtherBillItemInfo(3), new InitOtherBillItemInfo(4));
    }

    private void loadBanks() {
        BLRemoteClient.getInstance(this).fetchCardHome(new Response.Listener<CardHome>() {
            @Override
            public void onResponse(CardHome response) {
                ArrayList<BankViewModel> banks = new ArrayList<>();
                if (response.getCardList() != null) {
                    Set<Object> seenBanks = new HashSet<>();
                    for (CardHome.CardInfoHomeBean card : response.getCardList()) {
                        if (seenBanks.add(card.getBankId())) {
                            banks.add(new BankViewModel(card.getBankId(), card.getBankName()));
                        }
                    }
                }
                BankViewModel.saveBankViewModels(banks);
                showBanks(banks);
                binding.bankProgressbar.setVisibility(View.GONE);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                binding.bankProgressbar.setVisibility(View.GONE);
            }
        });
    }

    private void showBanks(List<BankViewModel> banks) {
        rows.subList(banksAt, rows.size()).clear();
        rows.addAll(banks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmailImportClick(String email) {
        NeutronProviders.of(this).route("nt://sdk-email-login/getEntrancePage?emailType=" + Uri.encode(email), this, doneCallBack());
    }

    @Override
    public void onEmailClick(String email) {
        onEmailImportClick(email);
    }

    @Override
    public void onManualImportClick() {
        startActivity(new Intent(this, ManualCardSimpleActivity.class));
    }

    @Override
    public void onImportClick(long bankId) {
        NeutronProviders.of(this).route("nt://sdk-ebank/loginByBankIdPage?bankId=" + bankId, this, doneCallBack());
    }

    @Override
    public void onOtherImportClick() {
        if (BillImportSDKManager.getInstance().getListener() != null) {
            startActivity(BillImportSDKManager.getInstance().getListener().openOtherImport(this));
        }
    }

    private INeutronCallBack doneCallBack() {
        return new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                done(result);
            }

            @Override
            public void onError(NeutronError error) {
            }
        };
    }

    /** A manual card was added. */
    public void onEventMainThread(ImportSuccessEvent event) {
        done(event.getResult() == null ? new BillDoneEntity(666).toString() : event.getResult());
    }

    private void done(String result) {
        INeutronCallBack callBack = BillImportSDKManager.getInstance().getCallBackMap().remove("import_call_back");
        if (callBack != null) {
            callBack.onDone(result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        done(new BillDoneEntity(667).toString());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            return row instanceof Integer ? (Integer) row : row instanceof ImportOtherImportModel ? TYPE_OTHER : TYPE_BANK;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_EMAIL ? R.layout.item_email_import : viewType == TYPE_MANUAL ? R.layout.item_manual_import
                    : viewType == TYPE_OTHER ? R.layout.lay_custom_bill : R.layout.item_bank_list;
            final ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
            return new RecyclerView.ViewHolder(row.getRoot()) {
                {
                    itemView.setTag(R.id.bi_row_binding, row);
                }
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewDataBinding row = (ViewDataBinding) holder.itemView.getTag(R.id.bi_row_binding);
            Object item = rows.get(position);
            switch (getItemViewType(position)) {
                case TYPE_EMAIL:
                case TYPE_MANUAL:
                    row.setVariable(BR.data, viewModel);
                    row.setVariable(BR.listener, BillImportActivity.this);
                    break;
                case TYPE_OTHER:
                    row.setVariable(BR.model, item);
                    break;
                default:
                    row.setVariable(BR.viewModel, item);
                    row.setVariable(BR.clickListener, BillImportActivity.this);
                    break;
            }
            row.executePendingBindings();
        }
    }
}
