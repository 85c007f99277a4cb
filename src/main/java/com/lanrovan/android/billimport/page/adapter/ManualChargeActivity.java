package com.lanrovan.android.billimport.page.adapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanrovan.android.R;
import com.lanrovan.android.databinding.ActivityManualChargeBinding;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Adds a bill by hand: credit cards (the manual card SDK's bank list), loans or living costs,
 * each the page of its SDK's route; manual_charge_type "loanList" or "lifeList" opens on that tab.
 */
public class ManualChargeActivity extends FragmentActivity {

    private ActivityManualChargeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_manual_charge, null, false);
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.bi_manual_charge);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.creaditcardLy.setOnClickListener(tab("nt://sdk-manual-login/getChooseBankPage", binding.creaditTri));
        binding.loanbillLy.setOnClickListener(tab("nt://sdk-loan-login/getLoanFragment", binding.loanTri));
        binding.lifebillLy.setOnClickListener(tab("nt://sdk-loan-login/getLifeListFragment", binding.lifeTri));
        String type = getIntent().getStringExtra("manual_charge_type");
        if ("loanList".equals(type)) {
            binding.loanbillLy.performClick();
        } else if ("lifeList".equals(type)) {
            binding.lifebillLy.performClick();
        } else {
            binding.creaditcardLy.performClick();
        }
    }

    private View.OnClickListener tab(final String route, final View triangle) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.creaditTri.setVisibility(View.INVISIBLE);
                binding.loanTri.setVisibility(View.INVISIBLE);
                binding.lifeTri.setVisibility(View.INVISIBLE);
                triangle.setVisibility(View.VISIBLE);
                Object page = NeutronProviders.of(ManualChargeActivity.this).route(route, ManualChargeActivity.this, null);
                if (page instanceof Fragment) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_munual_charge, (Fragment) page)
                            .commitAllowingStateLoss();
                }
            }
        };
    }
}
