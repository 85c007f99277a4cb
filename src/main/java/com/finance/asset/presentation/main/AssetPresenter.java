/*
 * Drives the asset screen's view from three interactors and one Neutron route. loadAssets takes
 * several ViewModel kinds from AssetInteractor and hands each to the view by its type, but holds
 * the announcement back until the stream ends. loadAssetInfo and reportAd each run their own
 * interactor. loadUserNickname asks the user route for the current user's nickname. detachView
 * unsubscribes the asset and intro interactors and clears the view field, and the loading flag
 * stops a second loadAssets from starting while one is running.
 */
package com.finance.asset.presentation.main;

import android.content.Context;

import com.finance.asset.Constants;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.interactor.AdReportInteractor;
import com.finance.asset.domain.interactor.AssetInteractor;
import com.finance.asset.domain.interactor.AssetIntroInteractor;
import com.finance.asset.domain.mapper.AssetDataMapper;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observer;
import rx.exceptions.CompositeException;

public class AssetPresenter implements ContractAsset.Presenter{

    /**
     * Set by loadAssets and reset at the end of both onCompleted and onError; while it is true,
     * later loadAssets calls return at once.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Set to null by detachView.
     */
    private ContractAsset.View<ViewModel> view;

    private final AssetInteractor assetInteractor;
    private final AssetIntroInteractor assetIntroInteractor;
    private final AdReportInteractor adReportInteractor;

    private final AssetDataMapper assetDataMapper;
    
    public AssetPresenter(ContractAsset.View<ViewModel> view) {
        this.view = view;

        // All three interactors are built on the same ApiImp instance.
        assetInteractor = new AssetInteractor(ApiImp.getInstance());
        assetIntroInteractor = new AssetIntroInteractor(ApiImp.getInstance());
        adReportInteractor = new AdReportInteractor(ApiImp.getInstance());

        assetDataMapper = new AssetDataMapper();
    }
    
    @Override
    public void loadUserNickname() {
        // Users who are not logged in make no route request at all.
        if (!Constants.isLoggedIn()){
            return;
        }

        NeutronProviders.of(view.getViewContext()).route("nt://sdk-user/fetchCurrentUserModel", view.getViewContext(), new INeutronCallBack() {
            @Override
            public void onDone(String o) {
                // The route answers with a JSON string. The nickname is shown only when status
                // equals "success" and a nickName field exists; failures reach onError, which does
                // nothing.
                JsonObject jsonObject = new JsonParser().parse(o).getAsJsonObject();

                if ("success".equals(jsonObject.get("status").getAsString())) {
                    if (jsonObject.has("nickName")) {
                        if (view != null) {
                            view.showNickname(jsonObject.get("nickName").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });
    }

    @Override
    public void loadAssets() {
        if (loading.get()) return;
        loading.set(true);

        // The current user's uid, turned into a string, is the interactor's parameter for this
        // load.
        assetInteractor.execute(new Observer() {

            // Non-null once a list has arrived through onNext; onError then skips its fallback
            // handling for every error.
            private ListVMs listVMs;
            // Stored rather than shown at once, so the announcement appears only when the stream
            // ends and only if no business error was handled.
            private AnnounceItemVM announceItem;
            // Set when a business error with code 1 has been shown; it suppresses both the
            // announcement and the empty-list fallback.
            private boolean handled;

            @Override
            public void onNext(Object o) {
                handleModel((ViewModel) o);
            }

            @Override
            public void onCompleted() {
                if (announceItem != null && !handled) {
                    view.showAnnouncement(announceItem);
                }
                view.onLoadFinished();
                loading.set(false);
            }

            @Override
            public void onError(Throwable throwable) {
                // Collects the WacError itself, or each WacError inside a CompositeException. Any
                // other throwable leaves this list empty, so the method only shows the
                // announcement and finishes the load.
                List<WacError> errors = new ArrayList<>();

                if (throwable instanceof WacError) {
                    errors.add((WacError) throwable);
                }

                if (throwable instanceof CompositeException) {
                    List<Throwable> throwableList = new ArrayList<>();
                    throwableList = ((CompositeException) throwable).getExceptions();
                    for (int i = 0; i < throwableList.size(); i++) {
                        if (throwableList.get(i) instanceof WacError) {
                            errors.add((WacError) throwableList.get(i));
                        }
                    }
                }


                for (int i = 0; i < errors.size(); i++) {

                    WacError error = errors.get(i);

                    // A list already delivered through onNext is neither replaced nor followed by
                    // an error message.
                    if (listVMs != null) continue;

                    PositionListBean positionList = null;
                    if (error.getVolleyError() instanceof LanrovanParser.BusinessError) {
                        LanrovanParser.BusinessError businessError = (LanrovanParser.BusinessError) error.getVolleyError();
                        // 错误码为 1 时错误中可能带有持仓数据
                        if (businessError != null && 1 == businessError.getErrorCode()) {
                            if (businessError.getData() instanceof PositionListBean) {
                                positionList = (PositionListBean) businessError.getData();
                                view.showList(assetDataMapper.toPositionListVMs(positionList).viewModels);
                            }
                            view.showError(error);
                            handled = true;
                        }
                    }

                    // Example: a WacError whose volley error is not a BusinessError leaves
                    // positionList null and handled false, so the mapper is given null and its
                    // result is shown as the list. A BusinessError with any code other than 1
                    // takes the same path.
                    if (positionList == null && !handled) {
                        view.showList(assetDataMapper.toPositionListVMs((PositionListBean) null).viewModels);
                    }

                }

                if (announceItem != null && !handled) {
                    view.showAnnouncement(announceItem);
                }
                view.onLoadFinished();
                loading.set(false);
            }

            // Handles each emitted ViewModel by its runtime type; a ListVMs also refreshes the
            // last-update text, and any type not listed here is ignored.
            private void handleModel(ViewModel viewModel) {
                if (viewModel instanceof ListVMs) {
                    listVMs = (ListVMs) viewModel;
                    view.showLastUpdateTime(formatLastUpdate(view.getViewContext()));
                    view.showList(listVMs.viewModels);
                } else if (viewModel instanceof WechatBindVM) {
                    view.showWechatBind(viewModel);
                } else if (viewModel instanceof AnnounceItemVM) {
                    announceItem = (AnnounceItemVM) viewModel;
                } else if (viewModel instanceof UserLevelVM) {
                    view.showUserLevel((UserLevelVM) viewModel);
                } else if (viewModel instanceof AdVM) {
                    view.showAd(viewModel);
                }
            }

            private String formatLastUpdate(Context context) {
                // Formats the current time as month-day hour:minute in the China locale, for
                // example 03-07 09:05, and places it into the last-update string resource.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                return String.format(context.getString(R.string.sdk_finance_asset_error_last_update_time), format);
            }
        }, String.valueOf(SDKManager.getInstance().getUserInfo().getUid()));


    }

    @Override
    public void loadAssetInfo() {
        // Params are null; each emitted item is cast to AssetInfoVM and shown, while completion
        // and errors are ignored.
        assetIntroInteractor.execute(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleAssetInfo((AssetInfoVM) o);
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }, null);
    }

    @Override
    public void detachView() {
        // Stops both loading streams before the view reference is dropped.
        assetInteractor.unsubscribe();
        assetIntroInteractor.unsubscribe();

        view = null;
    }

    @Override
    public void reportAd(String adId) {
        // The emitted result, completion and errors are all ignored; only the request itself
        // matters.
        adReportInteractor.execute(new Observer() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((Void)o);
                                }

                                private void handleResult(Void result) {
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            }
                , new AdReportInteractor.Params(adId));
    }

    private void handleAssetInfo(AssetInfoVM assetInfo) {
        view.showAssetInfo(assetInfo);
    }
}
