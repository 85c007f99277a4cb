package com.finance.asset.presentation.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.adapter.AdAdapterDelegate;
import com.finance.asset.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.asset.presentation.adapter.AssetAdapterDelegate;
import com.finance.asset.presentation.adapter.AssetHeaderAdapterDelegate;
import com.finance.asset.presentation.adapter.AwardAdapterDelegate;
import com.finance.asset.presentation.adapter.DividerAdapterDelegate;
import com.finance.asset.presentation.adapter.EmptyAdapterDelegate;
import com.finance.asset.presentation.adapter.ErrorNoticeAdapterDelegate;
import com.finance.asset.presentation.adapter.SectionAdapterDelegate;
import com.finance.asset.presentation.adapter.SpaceAdapterDelegate;
import com.finance.asset.presentation.adapter.WechatBindAdapterDelegate;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.ErrorNoticeVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.utils.ProfileUser;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱管家: the user's assets as a list under the asset header, with the announcement, an error
 * notice, the WeChat bind offer and an ad when there are any. Pulling down loads it again.
 */
public class AssetFragment extends Fragment implements ContractAsset.View<ViewModel>,
        AssetHeaderAdapterDelegate.AssetHeaderOnClickListener {

    private static final String KEY_HIDE_ACCOUNT = "key_assets_security_mode";

    private ContractAsset.Presenter presenter;
    private MultiTypeAdapter<ViewModel> adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView lastUpdateTime;
    private AssetInfoVM assetInfo;

    private List<ViewModel> rows = new ArrayList<>();
    private ViewModel errorNotice;
    private ViewModel announcement;
    private ViewModel wechatBind;
    private ViewModel ad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sdk_finance_asset_fragment_asset, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AssetHeaderVM.hideAccount = new ProfileUser(getContext()).getBoolean(KEY_HIDE_ACCOUNT, false);
        lastUpdateTime = (TextView) view.findViewById(R.id.tvLastUpdateTime);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter<>();
        Activity activity = getActivity();
        adapter.addDelegate(new AssetHeaderAdapterDelegate(activity, this));
        adapter.addDelegate(new AssetAdapterDelegate(activity));
        adapter.addDelegate(new AwardAdapterDelegate(activity));
        adapter.addDelegate(new SectionAdapterDelegate(activity));
        adapter.addDelegate(new SpaceAdapterDelegate(activity));
        adapter.addDelegate(new DividerAdapterDelegate(activity));
        adapter.addDelegate(new EmptyAdapterDelegate(activity));
        adapter.addDelegate(new ErrorNoticeAdapterDelegate(activity));
        adapter.addDelegate(new AdAdapterDelegate(this));
        adapter.addDelegate(new AnnounceAdapterDelegate(activity, adapter));
        adapter.addDelegate(new WechatBindAdapterDelegate(activity, adapter));
        recyclerView.setAdapter(adapter);

        presenter = new AssetPresenter(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the optional rows come again with the new load, unless closed meanwhile
                announcement = null;
                wechatBind = null;
                ad = null;
                presenter.loadAssets();
            }
        });
        presenter.loadAssets();
        presenter.loadUserNickname();
        presenter.loadAssetInfo();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public Activity getViewContext() {
        return getActivity();
    }

    @Override
    public void showList(List<ViewModel> items) {
        rows = new ArrayList<>(items);
        errorNotice = null;
        render();
    }

    @Override
    public void showError(WacError error) {
        errorNotice = new ErrorNoticeVM(error.getMessage());
        render();
    }

    @Override
    public void showLastUpdateTime(String text) {
        lastUpdateTime.setText(text);
    }

    @Override
    public void showAnnouncement(AnnounceItemVM item) {
        announcement = item;
        render();
    }

    @Override
    public void showWechatBind(ViewModel item) {
        wechatBind = item;
        render();
    }

    @Override
    public void showAd(ViewModel item) {
        ad = item;
        render();
    }

    @Override
    public void showUserLevel(UserLevelVM userLevel) {
        AssetHeaderVM.userLevel = userLevel;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNickname(String nickname) {
        AssetHeaderVM.userName = nickname;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAssetInfo(AssetInfoVM info) {
        assetInfo = info;
    }

    @Override
    public void onLoadFinished() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onAdClosed(String bannerId) {
        ad = null;
        presenter.reportAd(bannerId);
    }

    @Override
    public void onHideAccountClick() {
        AssetHeaderVM.hideAccount = !AssetHeaderVM.hideAccount;
        new ProfileUser(getContext()).edit().putBoolean(KEY_HIDE_ACCOUNT, AssetHeaderVM.hideAccount).apply();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAssetsInfoClick() {
        if (assetInfo == null || assetInfo.infoItems == null) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (AssetInfoVM.InfoItem item : assetInfo.infoItems) {
            message.append(item.name).append('\n').append(item.value).append("\n\n");
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sdk_finance_asset_info_title)
                .setMessage(message.toString().trim())
                .setPositiveButton(R.string.sdk_finance_asset_info_ok, null)
                .show();
    }

    /**
     * The error notice and the announcement go first, the WeChat offer and the ad right after
     * the asset header.
     */
    private void render() {
        List<ViewModel> items = new ArrayList<>();
        if (errorNotice != null) {
            items.add(errorNotice);
        }
        if (announcement != null) {
            items.add(announcement);
        }
        int afterHeader = items.size() + (!rows.isEmpty() && rows.get(0) instanceof AssetHeaderVM ? 1 : 0);
        items.addAll(rows);
        if (ad != null) {
            items.add(afterHeader, ad);
        }
        if (wechatBind != null) {
            items.add(afterHeader, wechatBind);
        }
        adapter.setItems(items);
    }
}
