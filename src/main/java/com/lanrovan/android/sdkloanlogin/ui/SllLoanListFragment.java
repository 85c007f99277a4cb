package com.lanrovan.android.sdkloanlogin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;
import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.presenter.SllLoanListPresenter;
import com.lanrovan.android.sdkloanlogin.utils.ResDataUtils;
import com.lanrovan.android.sdkloanlogin.view.SllLoanListView;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * The loans (or life bills, by the "type" argument) that can be logged in to. A tap opens the
 * loan's login page; when the page answers need_refresh the list is fetched again.
 */
public class SllLoanListFragment extends Fragment implements SllLoanListView {

    private static final int RC_LOAN_LOGIN = 1;

    private SllLoanListPresenter presenter;
    private ListView listView;
    private TextView stateView;
    private String type;

    public static SllLoanListFragment newInstance(String type) {
        SllLoanListFragment fragment = new SllLoanListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sll_loan_list_fragment, container, false);
        listView = (ListView) root.findViewById(R.id.sll_list);
        stateView = (TextView) root.findViewById(R.id.sll_state);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SllLoanGroup loan = (SllLoanGroup) parent.getItemAtPosition(position);
                startActivityForResult(LoanLoginSDK.loginIntent(getActivity(), loan.getUrl()), RC_LOAN_LOGIN);
            }
        });
        type = getArguments().getString("type");
        presenter = new SllLoanListPresenter(this);
        presenter.loadList(false, type);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOAN_LOGIN && resultCode == Activity.RESULT_OK
                && data != null && data.getBooleanExtra("need_refresh", false)) {
            presenter.loadList(true, type);
        }
    }

    @Override
    public void showLoading() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.sll_loading);
    }

    @Override
    public void showLoanList(List<SllLoanGroup> list) {
        if (list == null || list.isEmpty()) {
            listView.setAdapter(null);
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(R.string.sll_empty);
            return;
        }
        stateView.setVisibility(View.GONE);
        listView.setAdapter(new ArrayAdapter<SllLoanGroup>(getActivity(), R.layout.sll_loan_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.sll_loan_item, parent, false);
                SllLoanGroup loan = getItem(position);
                ((ImageView) item.findViewById(R.id.sll_icon)).setImageResource(ResDataUtils.getLoanDrawableId(loan.getImage()));
                ((TextView) item.findViewById(R.id.sll_name)).setText(loan.getName());
                return item;
            }
        });
    }

    @Override
    public void setLoanType(String type) {
        this.type = type;
    }

    @Override
    public void showError(WacError error) {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(error.getMessage());
    }
}
