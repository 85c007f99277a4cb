package com.lanrovan.dijin.base;

import android.app.Application;

import com.alvovik.gjj.city.pigeon.CityPigeon;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.option.Domain;
import com.lanrovan.dijin.base.greendao.entity.DaoMaster;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.rn.pigeon.MicrofundSkylinePigeon;
import com.lanrovan.dijin.base.webview.middleware.DJFinishMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJHtmlLoadMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJInterceptUrlMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJLogEventMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJLoginMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJOpenExternalAppMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJSettingMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJShareMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJStyleMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJViewPortMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.JsCallHandlerRegister;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * The DJ base SDK (the fund SDKs' common part): the host's application and user, the fund
 * database, the location, and the web middlewares, JS handlers and pigeons of the fund pages.
 */
public class BaseSDKManager {

    /** The hosts of the fund pages, whose web views get the DJ middlewares. */
    private static final String[] DJ_DOMAINS = {"lender.example", "mainapp.example", "mainapp-info.example", "mainapp-cloud.example"};

    private static volatile BaseSDKManager instance;

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private DaoMaster daoMaster;

    private BaseSDKManager() {
    }

    public static BaseSDKManager getInstance() {
        if (instance == null) {
            synchronized (BaseSDKManager.class) {
                if (instance == null) {
                    instance = new BaseSDKManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        // the database of this application: opened anew when asked for
        this.daoMaster = null;

        LocationManager.getInstance().init(application);
        MicrofundSkylinePigeon.registerSkylineListeners();
        CityPigeon.registerPigeons();
        JsCallHandlerRegister.register();
        JsCallHandlerRegister.registerShebaoLocation();
        // In this order every one of them sees a URL load; DJInterceptUrlMiddleWare, which takes
        // the load, comes last.
        IMiddleWare[] middleWares = {new DJSettingMiddleWare(), new DJViewPortMiddleWare(), new DJStyleMiddleWare(),
                new DJOpenExternalAppMiddleWare(), new DJLoginMiddleWare(), new DJHtmlLoadMiddleWare(),
                new DJLogEventMiddleWare(), new DJShareMiddleWare(), new DJFinishMiddleWare(), new DJInterceptUrlMiddleWare()};
        for (String domain : DJ_DOMAINS) {
            for (IMiddleWare middleWare : middleWares) {
                MiddlewareManager.get().registerMiddleWare(middleWare, Domain.create(domain));
            }
        }
    }

    public Application getApplication() {
        return application;
    }

    /** The fund database, opened on first use. */
    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(application, "dijin.db").getWritableDb());
        }
        return daoMaster;
    }

    /** Whether the host's user is logged in. */
    public HostInfoExtractor getLoginService() {
        return hostInfoExtractor;
    }

    /** The host user's token. */
    public HostInfoExtractor getTokenProvider() {
        return hostInfoExtractor;
    }
}
