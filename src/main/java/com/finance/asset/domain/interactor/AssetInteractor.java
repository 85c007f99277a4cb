package com.finance.asset.domain.interactor;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.AnnounceBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.UserLevelBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.mapper.AssetDataMapper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.JalvotraSdkCaches;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.Calendar;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads the asset page for a user id: the position list, and with it the user's level (if any), the
 * announcement the user has not closed, the WeChat bind offer (closed fewer than 3 times and not
 * today) and the ad. All results come as view models; failures come together at the end.
 */
public class AssetInteractor extends Interactor<String> {

    private final ApiImp api;
    private final AssetDataMapper mapper = new AssetDataMapper();

    public AssetInteractor(ApiImp api) {
        this.api = api;
    }

    @Override
    protected Observable<ViewModel> buildObservable(final String uid) {
        Observable<ViewModel> positions = api.getPositionList(uid, 3).map(new Func1<PositionListBean, ViewModel>() {
            @Override
            public ViewModel call(PositionListBean bean) {
                return mapper.toPositionListVMs(bean);
            }
        });
        Observable<ViewModel> level = api.getUserLevel().filter(new Func1<UserLevelBean, Boolean>() {
            @Override
            public Boolean call(UserLevelBean bean) {
                return bean != null;
            }
        }).map(new Func1<UserLevelBean, ViewModel>() {
            @Override
            public ViewModel call(UserLevelBean bean) {
                return mapper.toUserLevelVM(bean);
            }
        });
        Observable<ViewModel> announce = api.getAnnouncement().filter(new Func1<AnnounceBean, Boolean>() {
            @Override
            public Boolean call(AnnounceBean bean) {
                return bean != null && CacheManager.getBoolean("announceId" + bean.getId(), true);
            }
        }).map(new Func1<AnnounceBean, ViewModel>() {
            @Override
            public ViewModel call(AnnounceBean bean) {
                return mapper.toAnnounceItemVM(bean);
            }
        });
        Observable<ViewModel> ad = api.getAd().map(new Func1<AdBean, ViewModel>() {
            @Override
            public ViewModel call(AdBean bean) {
                return mapper.toAdVM(bean);
            }
        }).filter(new Func1<ViewModel, Boolean>() {
            @Override
            public Boolean call(ViewModel vm) {
                return vm != null;
            }
        });
        Observable<ViewModel> wechat = Observable.empty();
        if (JalvotraSdkCaches.getInt(uid, 0) < 3 && JalvotraSdkCaches.getLong(uid, 0L) < todayStartSeconds()) {
            wechat = api.getWechatSubBindStatus().filter(new Func1<WechatSubBindStatusBean, Boolean>() {
                @Override
                public Boolean call(WechatSubBindStatusBean bean) {
                    return bean != null;
                }
            }).map(new Func1<WechatSubBindStatusBean, ViewModel>() {
                @Override
                public ViewModel call(WechatSubBindStatusBean bean) {
                    return mapper.toWechatBindVM(bean);
                }
            });
        }
        return Observable.mergeDelayError(positions, level, announce, ad, wechat);
    }

    private static long todayStartSeconds() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis() / 1000;
    }
}
