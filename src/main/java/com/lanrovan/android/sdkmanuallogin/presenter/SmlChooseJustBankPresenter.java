/*
 * Loads the bank list for a bank picker, serving a locally cached list when one exists and
 * fetching it otherwise. Fetched lists are stored back into the cache as JSON.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import com.google.gson.Gson;
import com.lanrovan.android.sdkmanuallogin.SmlSubscriber;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.view.SmlChooseJustBankView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlChooseBankModel;

import java.util.ArrayList;

public class SmlChooseJustBankPresenter extends SmlMvpBasePresenter<SmlChooseJustBankView> {

    /**
     * A strong reference separate from the weakly held view in the base class. Loading and error
     * calls go here, while showBankList goes through getView(), so attachView must have been
     * called as well.
     */
    private SmlChooseJustBankView view;

    private SmlChooseBankModel bankModel = new SmlChooseBankModel();

    public SmlChooseJustBankPresenter(SmlChooseJustBankView view) {
        this.view = view;
    }

    public void loadBanks() {
        view.showLoading();
        final ArrayList<SmlChooseBanks> cachedBanks = bankModel.getCachedBanks();
        // A null or empty cache both count as a miss and trigger a network fetch.
        if (cachedBanks == null || cachedBanks.isEmpty()) {
            bankModel.fetchBankList(new SmlSubscriber() {
                @Override
                public void onNext(Object o) {
                    onBanksLoaded((SmlChooseBankListsEntity) o);
                }

                public void onBanksLoaded(SmlChooseBankListsEntity bankListsResponse) {
                    view.hideLoading();
                    // The fetched list is shown only if a view is still attached, but it is cached
                    // either way.
                    if (getView() != null) {
                        getView().showBankList(bankListsResponse.list);
                    }
                    bankModel.saveBankList(new Gson().toJson(bankListsResponse.list));
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    // A null Throwable yields an empty error message rather than a crash.
                    view.showError(e == null ? "" : e.getMessage());
                }
            });
        } else {
            view.hideLoading();
            getView().showBankList(cachedBanks);
        }
    }
}
