package com.finance.asset.presentation.detail;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.finance.asset.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MipNumBean;
import com.finance.asset.data.entity.WelfareBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.mapper.AssetDetailDataMapper;
import com.finance.asset.presentation.adapter.DetailAdAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailCashDelegate;
import com.finance.asset.presentation.adapter.DetailFixedPlanAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailHeaderAdapterDelegate;
import com.finance.asset.presentation.adapter.DetailItemAdapterDelegate;
import com.finance.asset.presentation.adapter.DividerAdapterDelegate;
import com.finance.asset.presentation.adapter.EmptyAdapterDelegate;
import com.finance.asset.presentation.adapter.FundPositionAdAdapterDelegate;
import com.finance.asset.presentation.adapter.LicaijinAdAdapterDelegate;
import com.finance.asset.presentation.adapter.LicaijinIntroAdapterDelegate;
import com.finance.asset.presentation.adapter.SectionAdapterDelegate;
import com.finance.asset.presentation.adapter.SpaceAdapterDelegate;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.utils.router.Router;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The detail of one position, opened by the router for wacaifinance://gotopositiondetail
 * (?id=&type=&title=) and wacaifinance://gotolicaijin (the licaijin, type -1): its products, with
 * the fixed investment plans and the fund ad for funds, and the licaijin ad for the licaijin.
 */
public class PositionDetailActivity extends Activity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_position_detail);
        Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(Router.FROM_URL)));
        int id = parseInt(uri.getQueryParameter("id"), 0);
        int type = parseInt(uri.getQueryParameter("type"), -1);
        String title = uri.getQueryParameter("title");
        ((TextView) findViewById(R.id.vTitle)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MultiTypeAdapter<ViewModel> adapter = new MultiTypeAdapter<>();
        adapter.addDelegate(new DetailHeaderAdapterDelegate(this, type));
        adapter.addDelegate(new DetailItemAdapterDelegate(this, type));
        adapter.addDelegate(new DetailCashDelegate(this));
        adapter.addDelegate(new DetailAdAdapterDelegate(this, adapter));
        adapter.addDelegate(new DetailFixedPlanAdapterDelegate(this));
        adapter.addDelegate(new FundPositionAdAdapterDelegate(this));
        adapter.addDelegate(new LicaijinAdAdapterDelegate(this));
        adapter.addDelegate(new LicaijinIntroAdapterDelegate(this));
        adapter.addDelegate(new SectionAdapterDelegate(this));
        adapter.addDelegate(new SpaceAdapterDelegate(this));
        adapter.addDelegate(new DividerAdapterDelegate(this));
        adapter.addDelegate(new EmptyAdapterDelegate(this));
        recyclerView.setAdapter(adapter);

        final AssetDetailDataMapper mapper = new AssetDetailDataMapper(type);
        final ApiImp api = ApiImp.getInstance();
        // the detail first, since its header picks the ad of the fixed plans row
        Observable<ListVMs> detail = api.getPositionDetail(id, type).map(new Func1<FpTabDataBean, ListVMs>() {
            @Override
            public ListVMs call(FpTabDataBean bean) {
                return mapper.toDetailListVMs(bean);
            }
        });
        Observable<ListVMs> extras;
        if (type == -1) {
            extras = api.getWelfare().map(new Func1<WelfareBean, ListVMs>() {
                @Override
                public ListVMs call(WelfareBean bean) {
                    return mapper.toLicaijinAdListVMs(bean);
                }
            });
        } else {
            extras = Observable.concat(api.getMipNum().map(new Func1<MipNumBean, ListVMs>() {
                @Override
                public ListVMs call(MipNumBean bean) {
                    return mapper.toFixedPlanListVMs(bean);
                }
            }), api.getFundPositionAd().filter(new Func1<FundPositionAdBean, Boolean>() {
                @Override
                public Boolean call(FundPositionAdBean bean) {
                    return bean != null && bean.getData() != null;
                }
            }).map(new Func1<FundPositionAdBean, ListVMs>() {
                @Override
                public ListVMs call(FundPositionAdBean bean) {
                    return mapper.toFundPositionAdListVMs(bean);
                }
            }));
        }
        final boolean licaijin = type == -1;
        subscriptions.add(Observable.concat(detail, extras.onErrorResumeNext(Observable.<ListVMs>empty()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListVMs>() {
                    private final List<ViewModel> rows = new ArrayList<>();

                    @Override
                    public void onNext(ListVMs vms) {
                        // the licaijin ad goes above the detail, the others below it
                        if (licaijin && !rows.isEmpty()) {
                            rows.addAll(0, vms.viewModels);
                        } else {
                            rows.addAll(vms.viewModels);
                        }
                        adapter.setItems(rows);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.setItems(mapper.toDetailListVMs(null).viewModels);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
