/*
 * Reads and replaces rows of the Address table, opening a new greenDAO session for each call.
 * queryAddresses returns the children of a parent at one level. For level 3 it expands each result
 * into its level-4 children and keeps the level-3 row only when it has none. replaceAll swaps the
 * whole table for a non-empty list.
 */
package com.lanrovan.dijin.base.util;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Address;
import com.lanrovan.dijin.base.greendao.entity.AddressDao;

import java.util.ArrayList;
import java.util.List;

public class AddressUtil {
    /**
     * 查询
     */
    public static List<Address> queryAddresses(int parentId, int level) {
        List<Address> resultList = new ArrayList<>();
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        resultList.addAll(addressDao.queryBuilder().where(AddressDao.Properties.Parent.eq(parentId), AddressDao.Properties.Level.eq(level)).list());
        if (level == 3) {
            List<Address> provList = new ArrayList<>();
            for (Address address : resultList) {
                // Children are matched by the row's cityId, not its primary key. For example, two
                // level-3 rows, one with three level-4 children and one with none, give four
                // results.
                List<Address> areaList = addressDao.queryBuilder().where(AddressDao.Properties.Parent.eq(address.getCityId()), AddressDao.Properties.Level.eq(4)).list();
                if (areaList.size() == 0) {
                    provList.add(address);
                } else {
                    provList.addAll(areaList);
                }
            }
            resultList.clear();
            resultList.addAll(provList);
        }
        return resultList;
    }

    /**
     * 更新数据库
     */
    public static boolean replaceAll(List<Address> data) {
        boolean result = false;
        AddressDao addressDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getAddressDao();
        // A null or empty list returns false and leaves the existing rows in place.
        if ((data != null) && data.size() > 0) {
            addressDao.deleteAll();
            addressDao.insertInTx(data);
            result = true;
        }
        return result;
    }
}
