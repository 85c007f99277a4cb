/*
 * Registers four named handlers with PigeonManager: start location, open the city picker, replace
 * the stored address table, and load address lists level by level. The save and load handlers take
 * a value whose string form is a JSON object with a "data" array. They answer through the promise,
 * resolving on success or rejecting with the exception message. queryAddresses backs the load
 * handler by reading Address rows by parent and level. Load only reads what save last stored, so
 * with an empty table every list comes back empty.
 */
package com.alvovik.gjj.city.pigeon;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Address;
import com.lanrovan.dijin.base.greendao.entity.AddressDao;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.alvovik.gjj.city.activity.LocationActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 与城市地址相关的pigeon事件
 */
public class CityPigeon {

    /**
     * Each name is bound to its listener with a null second argument; the handlers exist only
     * after this has been called.
     */
    public static void registerPigeons() {
        //启动定位服务
        PigeonManager.getInstance().register("ProvidentFundStartLocationServicePigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise promise) {
                // Without an activity nothing happens, and this handler never settles its promise.
                if (activity != null) {
                    // The first activity attached stays attached; later activities do not replace
                    // it.
                    if (LocationManager.getInstance().getActivity() == null) {
                        LocationManager.getInstance().setActivity(activity);
                    }
                    LocationManager.getInstance().startLocation();
                }
            }
        });

        //跳转城市选择列表
        PigeonManager.getInstance().register("ProvidentFundShowCityListPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise promise) {
                // A null activity leaves the promise unresolved and starts nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, LocationActivity.class);
                    activity.startActivity(intent);
                    promise.resolve(null);
                }
            }
        });

        //保存地址列表
        PigeonManager.getInstance().register("ProvidentFundSaveCitiesPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object value, PigeonPromise promise) {
                try {
                    // A null value becomes the text "null", which JSONObject rejects, so the
                    // promise is rejected.
                    String valueStr = String.valueOf(value);
                    JSONObject json = new JSONObject(valueStr);
                    String data = json.getString("data");
                    List<Address> addresses = JSON.parseArray(data, Address.class);
                    AddressDao dao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();

                    // An empty or missing list leaves the existing rows untouched but still
                    // resolves 0. A non-empty list replaces every row and clears the
                    // needGetAddress flag.
                    if (addresses != null && addresses.size() > 0) {
                        dao.deleteAll();
                        dao.insertInTx(addresses);
                        SPUtil.putValue(BaseSDKManager.getInstance().getApplication(), "needGetAddress", false);
                    }
                    promise.resolve(0);
                } catch (Exception e) {
                    promise.reject(e.getMessage());
                }
            }
        });

        //获取数据列表
        PigeonManager.getInstance().register("ProvidentFundLoadCitiesPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object value, PigeonPromise promise) {
                try {
                    // Entry i of the result holds the query result for entry i of the request
                    // array.
                    List<List<Address>> addressList = new ArrayList<>();
                    String valueStr = String.valueOf(value);
                    JSONObject json = new JSONObject(valueStr);
                    String data = json.getString("data");
                    JSONArray array = JSON.parseArray(data);
                    int size = array.size();
                    int parentId;
                    int level;
                    for (int i = 0; i < size; i++) {
                        com.alibaba.fastjson.JSONObject jsonObject = array.getJSONObject(i);
                        // getInteger returns an Integer, so a missing "parent" or "level" fails on
                        // unboxing and ends in reject.
                        parentId = jsonObject.getInteger("parent");
                        level = jsonObject.getInteger("level");
                        // For example, with
                        // [{parent:0,level:1},{parent:0,level:2},{parent:0,level:3}], entry 0
                        // queries parent 0. Entry 1 uses the cityId of entry 0's first result, and
                        // entry 2 uses the cityId of entry 1's first result. Only indexes 1 and 2
                        // borrow a parent this way, and an empty previous list keeps parent 0.
                        if (parentId == 0 && (i == 1 || i == 2)) {//未给出父ID时，取上一级结果的第一项作为父级
                            List<Address> lastAddresses = addressList.get(i - 1);
                            if (lastAddresses.size() != 0) {
                                parentId = lastAddresses.get(0).getCityId();
                            }
                        }
                        List<Address> addresses = queryAddresses(parentId, level);
                        addressList.add(addresses);
                    }
                    Gson gson = new GsonBuilder().create();
                    // The nested lists are serialized into one JSON array of arrays for the
                    // promise.
                    String ary = gson.toJson(addressList);
                    promise.resolve(ary);
                } catch (Exception e) {
                    promise.reject(e.getMessage());
                }
            }
        });
    }

    /**
     * 依据父ID和层级查询列表
     *
     * @param parentId 父ID
     * @param level    层级
     * @return 列表数据
     */
    private static List<Address> queryAddresses(int parentId, int level) {
        List<Address> result = new ArrayList<>();
        // A new DAO session is opened on every call.
        AddressDao dao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        result.addAll(dao.queryBuilder().where(AddressDao.Properties.Parent.eq(parentId),
                AddressDao.Properties.Level.eq(level)).list()
        );
        // For example, level-3 rows A and B, where A has level-4 children A1 and A2 and B has
        // none, yield [A1, A2, B]. The original order is kept.
        if (level == 3) {
            //第三级中有第四级子项的，用其第四级子项替换
            List<Address> thirdLevelList = new ArrayList<>();
            for (Address address : result) {
                List<Address> fourLevelList = dao.queryBuilder().where(AddressDao.Properties.Parent.eq(address.getCityId()),
                        AddressDao.Properties.Level.eq(4)).list();
                if (fourLevelList.size() == 0) {
                    thirdLevelList.add(address);
                } else {
                    thirdLevelList.addAll(fourLevelList);
                }
            }
            result.clear();
            result.addAll(thirdLevelList);
        }
        return result;
    }

}
