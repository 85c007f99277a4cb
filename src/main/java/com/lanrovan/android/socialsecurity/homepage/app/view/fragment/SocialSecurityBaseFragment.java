package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.BaseMvpView;

/**
 * A page of the home page SDK: it shows its layout, hands its argument under the key getTitle()
 * names to onDataLoaded, and sets its views up once its presenter is attached.
 */
/* package */ abstract class SocialSecurityBaseFragment<V extends BaseMvpView, P extends MvpBasePresenter<V>>
        extends MvpFragment<V, P> implements BaseMvpView {

    /* package */ abstract int getLayoutId();

    /* package */ abstract void initViews(View rootView);

    /**
     * The key of the page's argument, or null when it has none.
     */
    /* package */ abstract String getTitle();

    /* package */ abstract void onDataLoaded(Object data);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getTitle();
        if (key != null && getArguments() != null && getArguments().containsKey(key)) {
            onDataLoaded(getArguments().get(key));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
