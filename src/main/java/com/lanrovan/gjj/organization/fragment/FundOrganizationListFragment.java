/*
 * Shows fund organizations grouped by the first letter of their pinyin name, with sticky headers
 * and a letter side bar for jumping between groups. onCreateView builds the list, requests
 * location info for a location row, and starts GetFundOrganizaitionTask. That task reads the local
 * table sorted by pinyin, shows it, and then asks the server for organizations using a stored
 * version number. A non-empty server list goes to SaveFundOrganizaitionTask, which replaces the
 * table, re-queries it and shows the result again. showOrganizations fills letterPositions, which
 * scrollToLetter reads; awaitingLocationSettings is set by LocationSettingsListener and read in
 * onResume.
 */
package com.lanrovan.gjj.organization.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.providentfundorganization.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.DaoSession;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.greendao.entity.FundOrganizationDao;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.adapter.FundOrganizationListWithHeadersAdapter;
import com.lanrovan.gjj.organization.network.response.FundOrganizationListResponse;
import com.lanrovan.gjj.organization.view.OnQuickSideBarTouchListener;
import com.lanrovan.gjj.organization.view.QuickSideBarView;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundOrganizationListFragment extends BaseFragment implements OnQuickSideBarTouchListener {
    /**
     * Maps each first letter to the list index of the first organization with that letter.
     * Insertion order follows the list, and showOrganizations rebuilds it on each call.
     */
    LinkedHashMap<String, Integer> letterPositions = new LinkedHashMap<>();
    RecyclerView recyclerView;
    QuickSideBarView quickSideBar;
    FundOrganizationListWithHeadersAdapter adapter;
    StickyRecyclerHeadersDecoration headersDecoration;

    /**
     * Obtained in onCreate from a new DaoSession, and used on background threads by both
     * AsyncTasks.
     */
    FundOrganizationDao daoField;

    /**
     * Set by LocationSettingsListener just before it opens the system location settings. onResume
     * consumes it once.
     */
    boolean awaitingLocationSettings;

    public static FundOrganizationListFragment newInstance() {
        FundOrganizationListFragment fragment = new FundOrganizationListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the DAO exists before loadOrganizations starts the
        // query task.
        DaoSession daoSession = BaseSDKManager.getInstance().getDaoMaster().newSession();
        this.daoField = daoSession.getFundOrganizationDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_organization_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organization_list);
        quickSideBar = (QuickSideBarView) view.findViewById(R.id.quickSideBarView);
        quickSideBar.setOnQuickSideBarTouchListener(this);
        adapter = new FundOrganizationListWithHeadersAdapter(getContext());
        // The adapter's retry button calls startLocating again.
        adapter.setOnLocationBtnClickListener(new FundOrganizationListWithHeadersAdapter.OnLocationBtnClick() {
            @Override
            public void onRetryLocation() {
                startLocating();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
        // Both calls only start asynchronous work: a network request and a database query, which
        // finish independently.
        loadCachedLocation();
        loadOrganizations();
        return view;
    }

    /**
     * 获取定位信息
     */
    private void loadLocationInfo() {
        // Skips the request when the fragment has no context.
        if(getContext() == null)
            return;
        // The city and province names are read from SPUtil, with an empty string as the default.
        String cityName = (String) SPUtil.getValue(getActivity(), "gpscityname", "");
        String provinceName = (String) SPUtil.getValue(getActivity(), "gpsprovincename", "");
        com.android.volley.Request request = com.lanrovan.dijin.base.network.FastRequestBuilder.getInstance().getLocationInfo(cityName, provinceName, new com.android.volley.Response.Listener<LocationInfoResponse>() {
            @Override
            public void onResponse(LocationInfoResponse response) {
                if (response != null && response.getData() != null) {
                    Log.d("LocationInfo", "" + response.getData().toString());
                    // Only bizCode "1" or "2" passes the info to the adapter. The data is cached
                    // under location_org_info whatever its bizCode.
                    if ("1".equals(response.getData().getBizCode()) || "2".equals(response.getData().getBizCode())) {
                        adapter.setLocationInfo(response.getData());
                    }
                    SPUtil.putValue(getActivity(), "location_org_info", JSON.toJSONString(response.getData()));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // Errors are only logged, so the adapter keeps whatever location info it had.
                Log.d("LocationInfo", "error");
            }
        }).build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    private void loadCachedLocation(){
        if(getContext() != null) {
            String infoString = (String) SPUtil.getValue(getActivity(), "location_org_info", "");
            if (!TextUtils.isEmpty(infoString)) {
                LocationInfo info = JSON.parseObject(infoString, LocationInfo.class);
            }
        }
        // The network request runs whether or not a cached value was found.
        loadLocationInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        String cityCode = (String) SPUtil.getValue(getContext(), "citycode","");
        // Acts only when returning from the settings screen with no stored city code. The flag is
        // cleared first, so later resumes do not locate again.
        if(awaitingLocationSettings && TextUtils.isEmpty(cityCode)){
            awaitingLocationSettings = false;
            startLocating();
        }
    }

    private void startLocating(){
        // Locating is handed to LocationManager, and its result is handled there.
        LocationManager.getInstance().locateWithActivity(getActivity());
    }

    private void showOrganizations(List<FundOrganization> organizations){
        Log.d("setViewData", JSON.toJSONString(organizations));
        String letter;
        // Side-bar letters are kept in the order they are first seen, which follows the list
        // order.
        ArrayList<String> letters = new ArrayList();
        letterPositions.clear();
        for (int i = 0; i < organizations.size(); i++) {
            FundOrganization organization = organizations.get(i);
            if (organization != new FundOrganization()) {
                // A null pinyin goes under "#". Otherwise the first character is upper-cased, for
                // example "beijing" gives "B".
                if(organization.getDisplayNamePinyin() == null){
                    letter = "#";
                }else {
                    letter = String.valueOf(organization.getDisplayNamePinyin().charAt(0)).toUpperCase();
                }
                // Only the first index per letter is kept. For example, anhui, beijing, baoding
                // gives A→0, B→1 and letters [A, B].
                if (!letterPositions.containsKey(letter)) {
                    letterPositions.put(letter, i);
                    letters.add(letter);
                }
            }
        }
        quickSideBar.setLetters(letters);
        // The adapter gets the full list after the side bar has its letters.
        adapter.setOrganizations(organizations);
    }

    @Override
    public void scrollToLetter(String letter, int index, float y) {
        // Letters with no organization are ignored.
        if (letterPositions.containsKey(letter)) {
            int position = letterPositions.get(letter);
            // When the adapter shows a location row, indexes after the first shift down one. For
            // example, B at index 1 scrolls to 2. Index 0 stays 0, so the first letter scrolls to
            // the very top, including the location row.
            if(adapter.hasLocation() && position != 0){
                position += 1;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // An offset of 0 aligns the target item with the top of the list.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onSideBarTouchStateChanged(boolean inTouching) {
        // Records the event on every touch-state change, start or end; inTouching is not
        // consulted.
        MicrofundSkyline.buryPoint("click_searchbar_on_gjj_select_city_page", null);
    }

    /**
     * 本地数据库操作
     */
    private void loadOrganizations(){
        // The query runs off the main thread, and the results are shown in onPostExecute.
        new GetFundOrganizaitionTask().execute();
    }

    private void saveOrganizations(List<FundOrganization> organizations){
        // The list is wrapped in an array because execute takes varargs params.
        new SaveFundOrganizaitionTask().execute(new List[]{organizations});
    }


    /**
     * 网络请求
     */
    private void fetchOrganizationsFromServer(){
        if(this.getContext() == null)
            return;
        // Stored version, 0 when none is saved. It is sent with the request and replaced by the
        // version in a successful response.
        int version = (Integer) SPUtil.getValue(this.getContext(), "fund_organization_version_1", 0);
        com.android.volley.Request request = com.lanrovan.gjj.organization.network.FastRequestBuilder.getInstance().loadOrgListWithVersion(version, new Response.Listener<FundOrganizationListResponse>() {
            @Override
            public void onResponse(FundOrganizationListResponse response) {
                // Any failing condition, including a detached fragment, falls through to the
                // report in the else branch.
                if (getContext() != null && response.isSuccess() && response.getData() != null) {
                    List<FundOrganization> organizations = response.getData().organizationStatusVoList;
                    int version = response.getData().version;
                    // The version is stored before the list is checked, so an empty list still
                    // updates it.
                    SPUtil.putValue(getContext(), "fund_organization_version_1", version);
                    // Only a non-empty list replaces the local data. An empty or null list is
                    // reported to DjMonitor with the response code and error.
                    if(organizations != null && organizations.size() > 0){
                        saveOrganizations(organizations);
                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", response.getCode());
                            jsonObject.put("error", response.getError());
                            DjMonitor.report("Organization", "organization_is_null", "1001", "机构为空", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", response.getCode());
                        jsonObject.put("errorMessage", response.getMessage());
                        DjMonitor.report("Organization", "organization_is_null", "1001", "机构为空", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * 本地数据库查询
     */
    private class GetFundOrganizaitionTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the AsyncTask background thread.
            List<FundOrganization> list = queryOrganizations();
            return list;
        }

        @Override
        protected void onPostExecute(Object o) {
            showCachedOrganizations((List<FundOrganization>) o);
        }

        protected List<FundOrganization> queryOrganizations(Void ... avoid){
            return daoField.queryBuilder()
                    .orderAsc(FundOrganizationDao.Properties.DisplayNamePinyin)
                    .list();
        }

        /**
         * Local data is shown first. The server fetch starts only after this query completes, on
         * the main thread.
         */
        protected void showCachedOrganizations(List<FundOrganization> organizations){
            showOrganizations(organizations);
            fetchOrganizationsFromServer();
        }
    }

    /**
     * 本地数据库保存查询
     */
    private class SaveFundOrganizaitionTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            List<FundOrganization> list = saveAndQuery((List<FundOrganization>[]) params);
            return list;
        }

        @Override
        protected void onPostExecute(Object o) {
            showSavedOrganizations((List<FundOrganization>) o);
        }

        protected List<FundOrganization> saveAndQuery(List<FundOrganization> ... list){
            List<FundOrganization> organizations = null;
            // A missing or empty list returns null, and showSavedOrganizations then leaves the
            // display unchanged.
            if(list != null && list.length > 0 && list[0].size() > 0){
                organizations = list[0];
                Log.d("SaveFundOrganizaition0", JSON.toJSONString(organizations));
                // The table contents are replaced, not merged, so organizations absent from the
                // response are removed.
                daoField.deleteAll();
                daoField.insertInTx(organizations);
                // Re-querying gives the same pinyin order that GetFundOrganizaitionTask uses.
                organizations = daoField.queryBuilder()
                        .orderAsc(FundOrganizationDao.Properties.DisplayNamePinyin)
                        .list();
            }
            return organizations;
        }

        protected void showSavedOrganizations(List<FundOrganization> list){
            if(list != null){
                Log.d("SaveFundOrganizaition1", JSON.toJSONString(list));
                showOrganizations(list);
            }
        }
    }
}
