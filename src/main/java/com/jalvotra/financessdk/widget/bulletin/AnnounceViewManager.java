package com.jalvotra.financessdk.widget.bulletin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.lanrovan.android.financelib.tools.CacheManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the announcement of a place of the pages and has the list add a row for it, or remove
 * the row when there is none or the user closes it (kept under "announceId" and its id). The
 * view of the row is made by the view creator.
 */
public class AnnounceViewManager {

    private IAnnounceViewCreator viewCreator;
    private OnAnnounceViewAddListener addListener;
    private OnAnnounceViewRemoveListener removeListener;
    private AnnounceView announceView;

    public void setViewCreator(IAnnounceViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    public void setOnAddListener(OnAnnounceViewAddListener addListener) {
        this.addListener = addListener;
    }

    public void setOnRemoveListener(OnAnnounceViewRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public AnnounceView getAnnounceView() {
        return announceView;
    }

    public void loadAnnouncements(final Activity activity, CompositeSubscription subscriptions, int position, RecyclerView recyclerView) {
        subscriptions.add(ApiImp.getInstance().getAnnouncement(position)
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
                    }
                }));
    }

    private void show(final Activity activity, final AnnounceItemVM announce) {
        final String key = "announceId" + (announce == null ? 0 : announce.getId());
        if (announce == null || CacheManager.getBoolean(key, false)) {
            remove();
            return;
        }
        boolean added = announceView != null;
        if (!added) {
            announceView = viewCreator.createView();
        }
        announceView.bind(announce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(announce.getUrl())) {
                    FinanceWebViewSDK.open(activity, announce.getUrl());
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheManager.putBoolean(key, true);
                remove();
            }
        });
        if (!added) {
            addListener.onAdd();
        }
    }

    private void remove() {
        if (announceView != null) {
            announceView = null;
            removeListener.onRemove();
        }
    }

    public interface IAnnounceViewCreator {
        AnnounceView createView();
    }

    public interface OnAnnounceViewAddListener {
        void onAdd();
    }

    public interface OnAnnounceViewRemoveListener {
        void onRemove();
    }
}
