/*
 * Keeps the merged list of wax settings for this app, combining entries saved in curWaxList.json
 * with the defaults from ScheduleConfigSDK.getWaxInfos, merged by name and sorted. The merged list
 * is held in memory after the first getWaxList; saveWaxList writes the file and refreshes that
 * copy, and clearWaxList drops both. Each public method synchronizes on the single instance.
 */
package com.lanrovan.android.configsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WaxManager {

    /**
     * Computed once when the class loads, from the app version and task ID at that moment.
     */
    private static String waxListPath = ScheduleConfigSDK.getCachePath("trinity-config") + File.separator + "curWaxList.json";


    private static WaxManager instance = new WaxManager();

    public static WaxManager getInstance() {
        return instance;
    }

    private WaxManager() {
    }

    /**
     * 本地存该拉丝
     *
     * @return 存成功了吗？
     */
    synchronized public boolean saveWaxList(Wax... waxes) {
        // May be null when wax-info.json could not be read; mergeWaxLists then returns the new
        // entries alone, unsorted.
        List<Wax> oldWaxList = getWaxList();
        List<Wax> inWaxList = Arrays.asList(waxes);
        // The arguments are passed so that the incoming entries form the base and saved ones are
        // added only under new names, so an incoming wax replaces a saved one with the same name.
        List<Wax> saveWaxList = mergeWaxLists(oldWaxList, inWaxList);
        boolean result = false;

        File file = new File(waxListPath);

        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }


        byte[] sourceBytes = new Gson().toJson(saveWaxList).getBytes();

        result = FileUtil.writeBytes(sourceBytes, file);

        if (result) {
            // The in-memory list is replaced only after a successful write.
            waxList = saveWaxList;
        }
        return result;
    }


    private List<Wax> waxList;


    /**
     * 在已拉丝的列表中获取拉丝设置
     */
    synchronized public List<Wax> getWaxList() {
        if (waxList != null) {
            return waxList;
        }

        List<Wax> inWaxList;
        List<Wax> oldWaxList;

        WaxInfos waxInfos = ScheduleConfigSDK.getWaxInfos();

        if (waxInfos == null) {
            // Nothing is cached in this case, so later calls try again.
            return null;
        }

        String oldWaxString = FileUtil.readString(waxListPath);
        oldWaxList = parseWaxList(oldWaxString);

        // Saved entries form the base below and asset entries are added only under names not yet
        // saved, so a saved setting overrides the default of the same name.
        inWaxList = waxInfos.getWaxList();

        /**
         * 合并并排序
         */

        waxList = mergeWaxLists(inWaxList, oldWaxList);

        return waxList;
    }

    /**
     * 合并两个拉丝列表
     */
    private List<Wax> mergeWaxLists(List<Wax> inWaxList, List<Wax> oldWaxList){
        if (inWaxList == null) {
            return oldWaxList;
        }

        // Example: base [a, b] and incoming [b, c] give [a, b, c] after sorting, with b taken from
        // the base list.
        List<Wax> resultWaxList = new ArrayList<>(oldWaxList);

        /**
         * 增量新增的拉丝
         */
        for (Wax wax : inWaxList) {
            if (findWaxByName(oldWaxList, wax.getName()) == null) {
                resultWaxList.add(wax);
            }
        }

        Collections.sort(resultWaxList);
        return resultWaxList;
    }

    private Wax findWaxByName(List<Wax> waxList, String name){
        for (Wax wax : waxList){
            if (wax.getName().equals(name)){
                return wax;
            }
        }

        return null;
    }
    private List<Wax> parseWaxList(String oldWaxString) {
        List<Wax> oldWaxList;

        if (TextUtils.isEmpty(oldWaxString)) {
            oldWaxList =  new ArrayList<>(0);
        } else {
            try {
                Type type = new TypeToken<List<Wax>>() {}.getType();
                oldWaxList = new Gson().fromJson(oldWaxString, type);
            } catch (Exception e) {
                // Unparseable content becomes an immutable empty list; mergeWaxLists copies it
                // before adding to it.
                oldWaxList = Collections.emptyList();
            }
        }

        return oldWaxList;
    }

    /**
     * 清除拉丝配置
     */
    synchronized public void clearWaxList(){
        // Once the file is gone, the next getWaxList rebuilds the list from the assets alone.
        waxList = null;
        try {
            FileUtil.deleteFile(new File(waxListPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
