/*
 * Shows a screen of latest questions split into tabs, one per question type. onCreate styles the
 * status bar, sets the title and binds views, then fetches the type list. On success, withAllType
 * puts a synthetic "all" entry at the front, and setupPages hands the list to a fragment pager
 * adapter that is linked to the TabLayout. On failure, a toast shows the error and the screen
 * closes. The progress bar stays visible until setupPages builds the pager, and each page change
 * is reported to two analytics calls with the index and tab title.
 */
package com.lanrovan.android.bbs.nano.tips.last;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseTitle;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import android.support.design.widget.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BBSLastedQuestionActivity extends BBSBaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    /**
     * The extra is only put when title is non-null, so onCreate keeps the page's own title
     * (最新提问) when it is absent.
     */
    public static Intent newIntent(Context context, @Nullable String title) {
        Intent intent = new Intent(context, BBSLastedQuestionActivity.class);
        if (title != null) {
            intent.putExtra("LASTQUESTION_TITLE", title);
        }
        return intent;
    }

    private int selectedColor;
    private int textColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏颜色设置
        if (setLightStatusBar(true)) {
            setStatusBarColor(Color.WHITE);
        } else {
            setStatusBarColor(darkenColor(Color.WHITE));
        }

        selectedColor = Color.parseColor("#FC4F5C");
        textColor = BBSResourcesCompat.getColor(R.color.bbs_global_text_color2, this);
        setContentView(R.layout.bbs_lasted_question_activity);

        BBSBaseTitle title = (BBSBaseTitle) findViewById(R.id.base_title);
        title.setOnTitleClickListener(BBSLastedQuestionActivity.this::finish);
        // The built-in title is set first, so it stays when the intent carries no title extra.
        title.setTitle(getString(R.string.bbs_lasted_question_title));
        if (getIntent().getStringExtra("LASTQUESTION_TITLE")!= null) {
            title.setTitle(getIntent().getStringExtra("LASTQUESTION_TITLE"));
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Mode 0 is TabLayout.MODE_SCROLLABLE, so a long list of types scrolls sideways instead of
        // being squeezed to fit.
        tabLayout.setTabMode(0);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // The views must be bound before this call, because the result and error handlers use
        // progressBar, viewPager and tabLayout.
        loadQuestionTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen counts as another page view.
        BBSPointUtils.trackPage("tips_new_question_page");
    }

    private void handleResult(BBSRemoteResult result) {
        setupPages(withAllType((BBSQuestionType) result.data));
    }

    private void loadQuestionTypes() {
        // A successful result goes to handleResult and any failure goes to handleError.
        BBSRemoteClient.fetchQuestionTypes(false).subscribe(this::handleResult, this::handleError);
    }

    /**
     * With no types there are no tabs to build, so the screen shows the error and closes.
     */
    private void handleError(Throwable error) {
        // 提示错误信息
        BBSToastGenerator.show(BBSBaseRemoteClient.getErrorMessage(this, error));
        // 退出界面
        finish();
    }

    /**
     * Returns null for null input. Otherwise it makes sure data is a list and puts the "all" bean
     * at index 0, unless some element already equals it under DataBean.equals. For example, [A, B]
     * becomes [all, A, B], and a second call returns it unchanged.
     */
    private BBSQuestionType withAllType(@Nullable BBSQuestionType types) {
        if (types == null) {
            return null;
        }

        if (types.data == null) {
            types.data = new ArrayList<>();
        }

        BBSQuestionType.DataBean dataBean = createAllTypeBean();

        for (BBSQuestionType.DataBean type : types.data) {
            if (dataBean.equals(type)) {
                return types;
            }
        }

        types.data.add(0, dataBean);

        return types;
    }

    private BBSQuestionType.DataBean createAllTypeBean() {
        BBSQuestionType.DataBean dataBean = new BBSQuestionType.DataBean();
        // This id is what the "all" tab's fragment sends to fetchLatestQuestions and appends to
        // its cache key.
        dataBean.id = Integer.MIN_VALUE;
        dataBean.name = "全部";

        return dataBean;
    }

    private void setupPages(BBSQuestionType questionTypes) {
        // When the list is reported empty, no pager is built and the progress bar stays on screen.
        if (BBSQuestionType.isEmpty(questionTypes)) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        final LastedQuestionViewPagerAdapter adapter = new LastedQuestionViewPagerAdapter(
                getSupportFragmentManager(),
                questionTypes.data);
        viewPager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle, which returns the type
        // names.
        tabLayout.setupWithViewPager(viewPager);

        // ViewPager does not call onPageSelected for the page shown at first, so only later
        // switches are reported.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String, String> map = new HashMap<>();
                // This event gets the tab index under "sortname". The next call sends both the
                // title and the index.
                map.put("sortname", String.valueOf(position));
                PointSDK.onEvent("tips_new_sort", map);
                BBSPointUtils.trackEvent("tips_new_question_sort_click", "sort_name", adapter.getPageTitle(position).toString(), "bbs_index", String.valueOf(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
