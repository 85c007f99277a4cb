package com.finance.shelf.presentation.widget.bulletin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.widget.AnnounceView;
import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.sdkfinanceshelf.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows the announcement of a place of the pages above a list, until the user closes it (kept
 * under "announceId" and its id). Attaching again loads it again and replaces the one shown.
 */
public class AnnounceViewManager {

    private AnnounceView announceView;
    private ListView listView;
    private Subscription subscription;

    public void attach(final Activity activity, View rootView, int position, final ListView listView) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.listView = listView;
        subscription = ApiImp.getInstance().getAnnouncement(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnnounceItemVM>() {
                    @Override
                    public void call(AnnounceItemVM announce) {
                        show(activity, announce);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        remove();
                    }
                });
    }

    private void show(final Activity activity, final AnnounceItemVM announce) {
        remove();
        final String key = String.format("announceId%s", announce == null ? 0 : announce.getId());
        if (announce == null || CacheManager.getBoolean(key, false)) {
            return;
        }
        announceView = (AnnounceView) activity.getLayoutInflater().inflate(R.layout.sdk_finance_shelf_item_announce, listView, false);
        announceView.bind(announce);
        announceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(announce.getUrl())) {
                    WebViewSDK.openWebView(activity, announce.getUrl());
                }
            }
        });
        announceView.getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheManager.putBoolean(key, true);
                remove();
            }
        });
        listView.addHeaderView(announceView, null, false);
    }

    private void remove() {
        if (announceView != null && listView != null) {
            listView.removeHeaderView(announceView);
            announceView = null;
        }
    }
}
