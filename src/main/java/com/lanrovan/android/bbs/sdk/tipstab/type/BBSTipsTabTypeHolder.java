/*
 * Shows the question types as a horizontally scrolling row of tabs inside one list item. create
 * inflates the layout and stores the presenter and synchronizer, then initViews hands the
 * synchronizer to the scroll view. setDataBeans builds one tab per type and reapplies the
 * selection, and setSelectedType restyles the tabs. Each tab container carries its DataBean as its
 * tag, which is how the selection is matched. A click scrolls the tab to the centre, then after
 * 300 ms reports the choice to the presenter and sends two tracking events.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSTipsTabTypeHolder extends RecyclerView.ViewHolder {

    private List<BBSQuestionType.DataBean> dataBeans;
    /**
     * Selected tabs use selectedColor at 17sp and all other tabs use unselectedColor at 15sp, as
     * applied in setSelectedType.
     */
    private int selectedColor = Color.parseColor("#FC4F5C");
    private int unselectedColor = Color.parseColor("#4B4F56");
    private LinearLayout contentLayout;
    private int contentPadding;
    private CoordinateSynchronizer synchronizer;
    private BBSTipsTabContract.BBSTipsTabPresent presenter;
    private BBSQuestionType.DataBean selectedType;
    private BBSTipsTypeScrollView scrollView;

    public BBSTipsTabTypeHolder(View itemView) {
        super(itemView);
    }

    public static BBSTipsTabTypeHolder create(
            ViewGroup parent,
            BBSTipsTabContract.BBSTipsTabPresent presenter,
            CoordinateSynchronizer synchronizer) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_tips_tab_type_holder, parent, false);
        BBSTipsTabTypeHolder holder = new BBSTipsTabTypeHolder(view);
        // Both fields must be assigned before initViews runs. initViews passes synchronizer to
        // setSynchronizer, which calls onAttach on it, so the synchronizer must already be
        // non-null.
        holder.presenter = presenter;
        holder.synchronizer = synchronizer;
        holder.initViews();
        return holder;
    }

    private void initViews() {
        contentLayout = (LinearLayout) itemView.findViewById(R.id.content);
        scrollView = (BBSTipsTypeScrollView) itemView.findViewById(R.id.scroll);
        scrollView.setSynchronizer(synchronizer);

        // 24dp converted to pixels. It becomes the right padding of the row and the left padding
        // of each tab title, which leaves trailing space after the last tab.
        contentPadding = BBSDensityUtil.dip2px(itemView.getContext(), 24);
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                contentPadding, contentLayout.getPaddingBottom());
    }

    private void rebuildTabs() {
        contentLayout.removeAllViews();
        // A null or empty list, as judged by BBSQuestionType.isEmpty, leaves the row with no tabs.
        if (!BBSQuestionType.isEmpty(dataBeans)) {
            for (BBSQuestionType.DataBean dataBean : dataBeans) {
                RelativeLayout tabView = createTabView(dataBean.name);
                // The tag is the DataBean object itself, and setSelectedType compares tags to the
                // selection by reference.
                tabView.setTag(dataBean);
                tabView.setOnClickListener(v -> onTabClicked(dataBean, v));
                contentLayout.addView(tabView);
            }
        }
    }

    private void onTabClicked(BBSQuestionType.DataBean dataBean, View v) {
        // indexOf compares with equals. If the bean is no longer in the list it returns -1, and
        // scrollToTab then does nothing.
        scrollView.scrollToTab(dataBeans.indexOf(dataBean));
        // The delay matches the scroll view's 300 ms animation, so the scroll runs before the
        // presenter is told about the selection.
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onTypeSelected(dataBean);
                Map<String, String> map = new HashMap<>();
                // The index is looked up again when the runnable runs. It uses whatever list the
                // field holds at that moment, which may differ from the list at the time of the
                // click.
                map.put("sortname", String.valueOf(dataBeans.indexOf(dataBean)));
                PointSDK.track("tips_select_sort", map);
                BBSPointUtils.track("tips_sort_recommend_click",
                        "sort_name", dataBean.name, "bbs_index", String.valueOf(dataBeans.indexOf(dataBean)));
            }
        }, 300);
    }

    /**
     * Fixes the tab's width to the title's unconstrained measured width and centres the title
     * inside it. For example, a title measuring 120px keeps a 120px tab when its text later drops
     * to 15sp, so neighbouring tabs never shift.
     */
    private RelativeLayout createTabView(String text) {
        TextView titleView = new TextView(itemView.getContext());
        titleView.setText(text);
        titleView.setTextColor(unselectedColor);
        // measured at the selected size so the tab width fits both states
        titleView.setTextSize(17);
        titleView.setPadding(contentPadding, titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());

        RelativeLayout layout = new RelativeLayout(itemView.getContext());
        layout.addView(titleView);
        // UNSPECIFIED specs give the title's natural width, which includes its contentPadding on
        // the left.
        titleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.setLayoutParams(new ViewGroup.LayoutParams(titleView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cast holds because RelativeLayout.addView gave the title
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleLp);

        titleView.setTextSize(15);
        return layout;
    }

    public void setDataBeans(List<BBSQuestionType.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        rebuildTabs();
        // rebuildTabs creates every tab in the unselected style, so the stored selection is
        // applied again to highlight the right tab.
        setSelectedType(selectedType);
    }

    public void setSelectedType(BBSQuestionType.DataBean selectedType) {
        this.selectedType = selectedType;
        // A null selection, or one not in the list, returns before any restyling, so after a
        // rebuild no tab is highlighted. When selectedType is non-null, dataBeans must also be
        // non-null, because contains is called on it.
        if (selectedType == null || !dataBeans.contains(selectedType)) {
            return;
        }

        // Only RelativeLayout children that hold exactly one TextView are restyled, which matches
        // the shape createTabView builds.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof RelativeLayout) {
                RelativeLayout container = (RelativeLayout) child;
                if (container.getChildCount() == 1 && container.getChildAt(0) instanceof TextView) {
                    TextView textView = (TextView) container.getChildAt(0);
                    if (child.getTag() == selectedType) {
                        textView.setTextColor(selectedColor);
                        textView.setTextSize(17);
                    } else {
                        textView.setTextColor(unselectedColor);
                        textView.setTextSize(15);
                    }
                }
            }
        }
    }

    /**
     * The holder passes this callback to its scroll view. onAttach fires from setSynchronizer, and
     * onScrolled fires from each onScrollChanged with the new scroll x and y.
     */
    public interface CoordinateSynchronizer {
        void onAttach(BBSTipsTypeScrollView anchor);

        void onScrolled(BBSTipsTypeScrollView anchor, int dx, int dy);
    }
}
