package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabContract;

import java.util.List;

/**
 * The list's section of group tabs: one row, shown once there are tabs.
 */
public class BBSTipsTabTypeAdapter extends BBSMultipartAdapter.SubAdapter {

    private final BBSHomeTabContract.BBSTipsTabPresent presenter;
    private final BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;
    private List<BBSJzTypeVO.DataBean> types;
    private BBSJzTypeVO.DataBean selectedType;

    public BBSTipsTabTypeAdapter(BBSMultipartAdapter adapter, BBSHomeTabContract.BBSTipsTabPresent presenter,
                                 BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        super(adapter);
        this.presenter = presenter;
        this.synchronizer = synchronizer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSTipsTabTypeHolder.create(parent, presenter, synchronizer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BBSTipsTabTypeHolder typeHolder = (BBSTipsTabTypeHolder) holder;
        typeHolder.setTypes(types);
        typeHolder.setType(selectedType);
    }

    @Override
    public int getItemCount() {
        return types == null || types.isEmpty() ? 0 : 1;
    }

    public List<BBSJzTypeVO.DataBean> getTypes() {
        return types;
    }

    public void setTypes(List<BBSJzTypeVO.DataBean> types) {
        this.types = types;
        notifyDataChanged();
    }

    public BBSJzTypeVO.DataBean getSelectedType() {
        return selectedType;
    }

    public void setType(BBSJzTypeVO.DataBean type) {
        this.selectedType = type;
        notifyDataChanged();
    }
}
