package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the bookkeeping home's group tabs; a tap selects the group's feed.
 */
public class BBSTipsTabTypeHolder extends RecyclerView.ViewHolder {

    /**
     * Scroll offsets of the tab rows, keyed by offset.
     */
    public static final Map<Integer, Integer> scrollXMap = new HashMap<>();

    private static final int SELECTED_COLOR = Color.parseColor("#FC4F5C");
    private static final int UNSELECTED_COLOR = Color.parseColor("#4B4F56");

    private List<BBSJzTypeVO.DataBean> types;
    private BBSJzTypeVO.DataBean selectedType;
    private BBSHomeTabContract.BBSTipsTabPresent presenter;
    private LinearLayout contentLayout;
    private BBSTipsTypeScrollView scrollView;

    private BBSTipsTabTypeHolder(View itemView) {
        super(itemView);
    }

    public static BBSTipsTabTypeHolder create(ViewGroup parent, BBSHomeTabContract.BBSTipsTabPresent presenter,
                                              CoordinateSynchronizer synchronizer) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_jz_tips_tab_type_holder, parent, false);
        BBSTipsTabTypeHolder holder = new BBSTipsTabTypeHolder(view);
        holder.presenter = presenter;
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.content);
        holder.scrollView = (BBSTipsTypeScrollView) view.findViewById(R.id.scroll);
        holder.scrollView.setSynchronizer(synchronizer);
        return holder;
    }

    public void setTypes(List<BBSJzTypeVO.DataBean> types) {
        this.types = types;
        refresh();
    }

    public void setType(BBSJzTypeVO.DataBean type) {
        this.selectedType = type;
        refresh();
    }

    /**
     * Rebuilds the tabs, the selected one in red.
     */
    public void refresh() {
        contentLayout.removeAllViews();
        if (types == null) {
            return;
        }
        int padding = BBSDensityUtil.dip2px(itemView.getContext(), 12f);
        for (BBSJzTypeVO.DataBean type : types) {
            TextView tab = new TextView(itemView.getContext());
            tab.setText(type.name);
            tab.setPadding(padding, padding, padding, padding);
            boolean selected = type.equals(selectedType);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTextSize(selected ? 17 : 15);
            tab.setOnClickListener(v -> onTabClicked(type));
            contentLayout.addView(tab);
        }
    }

    private void onTabClicked(BBSJzTypeVO.DataBean type) {
        scrollView.scrollToTab(types.indexOf(type));
        BBSPointUtils.trackEventWithParams("jizhangsdk_home_group_click", "group_name", type.name);
        presenter.selectType(type);
    }

    /**
     * Keeps the pinned bar and the row in the list at the same offset.
     */
    public interface CoordinateSynchronizer {
        void syncScroll(BBSTipsTypeScrollView sourceView, int scrollX, int scrollY);

        void register(BBSTipsTypeScrollView scrollView);
    }
}
