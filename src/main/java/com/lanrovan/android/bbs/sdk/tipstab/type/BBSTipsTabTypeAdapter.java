/*
 * A one-row section of a multipart list that holds the question-type list and the current
 * selection, and hands both to a BBSTipsTabTypeHolder on each bind. The presenter and synchronizer
 * are not used here; they are passed to every holder this adapter creates. Each setter stores its
 * value and calls notifyDataChanged, so the row is bound again and the holder rebuilds or restyles
 * its tabs.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabContract;

import java.util.List;

public class BBSTipsTabTypeAdapter extends BBSMultipartAdapter.SubAdapter<BBSTipsTabTypeHolder> {
    private List<BBSQuestionType.DataBean> dataBeans;
    private BBSQuestionType.DataBean selectedType;
    private BBSTipsTabContract.BBSTipsTabPresent presenter;
    private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

    public BBSTipsTabTypeAdapter(
            BBSMultipartAdapter adapter,
            BBSTipsTabContract.BBSTipsTabPresent presenter,
            BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        super(adapter);
        this.presenter = presenter;
        this.synchronizer = synchronizer;
    }

    @Override
    public BBSTipsTabTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSTipsTabTypeHolder.create(parent, presenter, synchronizer);
    }

    @Override
    public void onBindViewHolder(BBSTipsTabTypeHolder holder, int position) {
        // The list is set before the selection because the holder's setSelectedType checks
        // membership against the list it already holds. The holder's setDataBeans first reapplies
        // its old selection, and the next line then applies the adapter's selection.
        holder.setDataBeans(dataBeans);
        holder.setSelectedType(selectedType);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public List<BBSQuestionType.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<BBSQuestionType.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataChanged();
    }

    public BBSQuestionType.DataBean getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(BBSQuestionType.DataBean selectedType) {
        this.selectedType = selectedType;
        notifyDataChanged();
    }

}
