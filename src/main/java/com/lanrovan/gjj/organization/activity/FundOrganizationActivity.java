/*
 * Shows a fund-organization picker with two fragments in one container: a full list shown first
 * and a search-result list shown while the search box has focus. Focus changes on the SearchView
 * swap the two through switchFragment, which hides one and adds or shows the other, and
 * currentFragment records which one is visible. Each keystroke queries the greenDAO
 * FundOrganization table by prefix and posts the matches on the default EventBus. The activity
 * stays registered on that bus from onCreate to onDestroy and closes itself when a
 * finish_org_activity event arrives. Leaving by back or by the close view records the same
 * buryPoint and emits the same rn_event_organization_go_back RNEvent.
 */
package com.lanrovan.gjj.organization.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.greendao.entity.FundOrganizationDao;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.gjj.organization.fragment.FundOrganizationListFragment;
import com.lanrovan.gjj.organization.fragment.SearchListFragment;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class FundOrganizationActivity extends BaseActivity {

    SearchView searchView;
    SearchListFragment searchListFragment;
    FundOrganizationListFragment listFragment;
    /**
     * Holds the fragment now on screen; switchFragment compares against it, so a repeated switch
     * to the same fragment opens no transaction.
     */
    Fragment currentFragment;
    View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; while registered, finish(BaseEvent) lets other code
        // close this screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_fund_organization);

        searchView = (SearchView) findViewById(R.id.search);
        setupSearchView();
        closeView = findViewById(R.id.tv_close);
        //设置为不可输入模式
        searchView.setFocusable(false);
        // Runs the same exit sequence as onBackPressed: buryPoint, go-back RNEvent, then finish.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicrofundSkyline.buryPoint("click_ruturn_on_hf_choicecity_page",null);
                new RNEvent("rn_event_organization_go_back", null).emitEvent();
                finish();
            }
        });

        // The search fragment is told how to render an organization (its display name) and what to
        // do on a tap: record the organization name with buryPoint, then hand the organization to
        // FundOrganizationTransmit even when it is null.
        searchListFragment = SearchListFragment.newInstance(new SearchListFragment.DisplayBridge<FundOrganization>() {
            @Override
            public String toDisplayText(FundOrganization organization) {
                return organization.getDisplayName();
            }
        }, new SearchListFragment.OnItemClick<FundOrganization>() {
            @Override
            public void onItemClick(FundOrganization fundOrganization) {
                if (fundOrganization != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("wjf_organ_name",""+fundOrganization.getOrganizationName());
                        MicrofundSkyline.buryPoint("click_result_of_search_on_gjj_select_city_page",jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                FundOrganizationTransmit.transmitOrganization(getApplicationContext(),fundOrganization);
            }
        });
        listFragment = FundOrganizationListFragment.newInstance();
        // Gaining focus swaps the full list for the search results and records the search-box
        // click; losing focus swaps back.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switchFragment(listFragment, searchListFragment);
                    currentFragment = searchListFragment;
                    MicrofundSkyline.buryPoint("click_searchbox_on_gjj_select_city_page", null);
                } else {
                    switchFragment(searchListFragment, listFragment);
                    currentFragment = listFragment;
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the soft keyboard; returning true tells SearchView the
                // query was handled, so it skips its default search action.
                if (searchView != null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Opens a new DAO session on every keystroke and matches the typed text as a
                // prefix against the display name, its pinyin and its pinyin initials, combined
                // with OR.
                QueryBuilder<FundOrganization> builder = BaseSDKManager.getInstance().getDaoMaster().newSession().getFundOrganizationDao().queryBuilder();
                // Example: typing bj gives the pattern bj%, which matches rows whose pinyin
                // initials start with bj; an empty query gives %, which matches every row with a
                // non-null value in one of the three columns.
                String regex = newText + "%";
                builder.whereOr(FundOrganizationDao.Properties.DisplayName.like(regex),
                        FundOrganizationDao.Properties.DisplayNamePinyin.like(regex),
                        FundOrganizationDao.Properties.DisplayNamePinyinInitial.like(regex));
                List<FundOrganization> list = builder.list();
                // Results go out as an event instead of a direct call on searchListFragment; the
                // name SHOW_QUERY_CHANGE_LIST is what a subscriber must match.
                BaseEvent baseEvent = new BaseEvent("SHOW_QUERY_CHANGE_LIST",list);
                EventBus.getDefault().post(baseEvent);
                return true;
            }
        });

        // replace is used only for the first list fragment; later swaps go through switchFragment
        // with hide and show, so both fragments stay attached and keep their views.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, listFragment)
                .commit();

        currentFragment = listFragment;
        MicrofundSkyline.buryPoint("hf_choicecity_page",null);
    }

    /**
     * Hides from and shows to, adding to to the container the first time it is used; a call whose
     * target is already current does nothing.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
    @Override
    public void onResume() {
        MicrofundSkyline.buryPage("hf_choicecity_page","城市选择页面");
        super.onResume();
    }

    /**
     * Uses reflection to reach SearchView's private mSearchPlate field and clear its background,
     * then styles the query text at 15sp with a grey hint and dark text. Both steps share one try
     * block, so if the field lookup fails the text styling is skipped as well and only a stack
     * trace is printed.
     */
    private void setupSearchView() {
        if (searchView != null) {
            try {
                Field searchField = searchView.getClass().getDeclaredField("mSearchPlate");
                searchField.setAccessible(true);
                ((View)searchField.get(searchView)).setBackgroundColor(Color.TRANSPARENT);

                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                autoComplete.setHintTextColor(android.graphics.Color.parseColor("#CACACC"));
                autoComplete.setTextColor(android.graphics.Color.parseColor("#333333"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        MicrofundSkyline.buryPoint("click_ruturn_on_hf_choicecity_page",null);
        new RNEvent("rn_event_organization_go_back", null).emitEvent();
        super.onBackPressed();
    }

    /**
     * Called on the main thread for every BaseEvent posted on the default bus; only the name
     * finish_org_activity closes the screen, all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(BaseEvent baseEvent){
        if ("finish_org_activity".equals(baseEvent.getName())){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
