/*
 * Looks up rows in the City table through a new greenDAO session. selectCityByCode acts only on a
 * single match: it stores that city's id, code and name in preferences, and also stores the name
 * under a location key. It then emits an UpdateCity event to React Native. isSupportedCity just
 * checks whether any row has the given area name.
 */
package com.lanrovan.dijin.base.util;

import android.app.Application;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.dijin.base.rn.RNEvent;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 城市信息工具
 */
public class CityDataUtil {


    public static City selectCityByCode(Application app, String cityCode) {
        CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
        QueryBuilder<City> builder = cityDao.queryBuilder();

        builder.where(CityDao.Properties.CityCode.eq(cityCode));

        List<City> result = builder.list();
        // No match or several matches return null with no preference writes and no event. For
        // example, a code shared by two rows is treated as not found.
        if (result != null && result.size() == 1) {
            City cityInfo = result.get(0);

            // cityid, citycode and cityname are the keys ProfileUtil reads back into the request
            // profile.
            SPUtil.putValue(app, "cityid", cityInfo.getId());
            SPUtil.putValue(app, "citycode", cityInfo.getCityCode());
            SPUtil.putValue(app, "cityname", cityInfo.getAreaName());
            SPUtil.putValue(app, "BAIDU_LOCATION", cityInfo.getAreaName());

            WritableMap params = Arguments.createMap();
            params.putString("cityname", cityInfo.getAreaName());
            params.putBoolean("isSuccessful", true);
            params.putBoolean("isSupported", true);
            // The event goes out after the preferences are written, so a listener that reads them
            // sees the new city.
            RNEvent event = new RNEvent("UpdateCity", params);
            event.emitEvent();

            return cityInfo;
        }

        return null;
    }

    /**
     * Whether the fund service has a city of that name (the CITY table).
     */
    public static boolean isSupportedCity(Application app, String cityName) {
        CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
        // count() greater than zero means duplicate names still report true.
        return cityDao.queryBuilder().where(CityDao.Properties.AreaName.eq(cityName)).count() > 0;
    }
}
