package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;

/**
 * A finance list page: subclasses set up its list (onSetupListView) and give the presenter that
 * loads it (injectPresenter), which loads as the page is made.
 */
public abstract class FpListFragment extends BaseFragment {

    protected ListView fpListView;
    protected AbListFragmentPresenter presenter;

    protected abstract AbListFragmentPresenter injectPresenter();

    protected void onSetupListView(ListView listView) {
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fp_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fpListView = (ListView) view.findViewById(R.id.fpListView);
        onSetupListView(fpListView);
        presenter = injectPresenter();
        presenter.loadData();
    }
}
