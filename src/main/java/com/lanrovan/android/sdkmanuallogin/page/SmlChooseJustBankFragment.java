package com.lanrovan.android.sdkmanuallogin.page;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlFragmentChooseImportListsBinding;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.page.adapter.SmlBankListAdapter;
import com.lanrovan.android.sdkmanuallogin.presenter.SmlChooseJustBankPresenter;
import com.lanrovan.android.sdkmanuallogin.view.SmlChooseJustBankView;

import java.util.ArrayList;

/**
 * The banks to choose for a manual card. Opened from a manual card page
 * (is_from_manual_detail), the chosen bank goes back as result 0x105 with BANK_NAME and BANK_ID;
 * otherwise it opens a new manual card of that bank.
 */
public class SmlChooseJustBankFragment extends Fragment implements SmlChooseJustBankView, AdapterView.OnItemClickListener {

    public static final int RESULT_BANK_CHOSEN = 0x105;

    private SmlFragmentChooseImportListsBinding binding;
    private SmlBankListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sml_fragment_choose_import_lists, container, false);
        adapter = new SmlBankListAdapter(getActivity(), false);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
        SmlChooseJustBankPresenter presenter = new SmlChooseJustBankPresenter(this);
        presenter.attachView(this);
        presenter.loadBanks();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        binding.bankStatusText.setVisibility(View.VISIBLE);
        binding.bankStatusText.setText(R.string.sml_loading);
    }

    @Override
    public void hideLoading() {
        binding.bankStatusText.setVisibility(View.GONE);
    }

    @Override
    public void showBankList(ArrayList<SmlChooseBanks> banks) {
        adapter.setBankList(banks);
    }

    @Override
    public void showError(String message) {
        binding.bankStatusText.setVisibility(View.VISIBLE);
        binding.bankStatusText.setText(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SmlChooseBanks bank = adapter.getBankList().get(position);
        Activity activity = getActivity();
        Intent intent = new Intent();
        intent.putExtra("BANK_NAME", bank.getBankName());
        intent.putExtra("BANK_ID", bank.getBankId());
        if (getArguments() != null && getArguments().getBoolean("is_from_manual_detail", false)) {
            activity.setResult(RESULT_BANK_CHOSEN, intent);
            activity.finish();
        } else {
            intent.setClass(activity, SmlManualCardDetailActivity.class);
            intent.putExtra("id", "0");
            intent.putExtra("bankName", bank.getBankName());
            intent.putExtra("bankId", bank.getBankId());
            startActivity(intent);
        }
    }
}
