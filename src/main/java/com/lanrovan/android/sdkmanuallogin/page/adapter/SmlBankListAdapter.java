/*
 * Supplies a list of SmlChooseBanks to an AdapterView, one row per bank with a name, an icon and a
 * divider. setBankList replaces the list and triggers a redraw. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, then bindView fills the row. The isDialog flag,
 * fixed at construction, picks which of two row layouts is used and whether the last row's divider
 * is hidden.
 */
package com.lanrovan.android.sdkmanuallogin.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.sdkmanuallogin.utils.SmlFrescoUtils;
import com.lanrovan.android.sdkmanuallogin.utils.SmlResUtils;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;

public class SmlBankListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null until setBankList is called; getCount then reports 0, so no rows are bound.
     */
    private List<SmlChooseBanks> bankList;
    private boolean isDialog;

    public SmlBankListAdapter(Context context, boolean isDialog) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isDialog = isDialog;
    }

    /**
     * The list is kept by reference, not copied, and the adapter redraws immediately.
     */
    public void setBankList(List<SmlChooseBanks> bankList) {
        this.bankList = bankList;
        this.notifyDataSetChanged();
    }

    public List<SmlChooseBanks> getBankList() {
        return bankList;
    }

    @Override
    public int getCount() {
        return bankList == null ? 0 : bankList.size();
    }

    /**
     * Returns the position itself, not the bank; callers needing the bank must index
     * getBankList().
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; a recycled row's tag always
        // holds the ViewHolder set here.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflateItemView(holder);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return view;
    }

    private void bindView(int position, ViewHolder holder) {
        SmlChooseBanks bank = bankList.get(position);
        holder.nameText.setText(bank.getBankName());
        // With no icon URL, the placeholder is a local drawable looked up by bank id; with a URL,
        // bank_10 is the placeholder while Fresco loads the image.
        if (StrUtils.isEmpty(bank.getBankIcon())) {
            holder.iconView.setPlaceHolderRes(SmlResUtils.getBankResId(bank.getBankId()));
        } else {
            holder.iconView.setPlaceHolderRes(R.drawable.bank_10);
            SmlFrescoUtils.setImageUri(holder.iconView, bank.getBankIcon());
        }

        // Only in the non-dialog layout is the last row's divider hidden. The row must be set back
        // to VISIBLE otherwise, because recycled rows keep their old visibility.
        if (position == bankList.size() - 1 && !isDialog) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row is inflated without a parent, and its three child views are cached in the holder so
     * bindView avoids repeated findViewById calls.
     */
    private View inflateItemView(ViewHolder holder) {
        View view;
        if (isDialog) {
            view = LayoutInflater.from(context).inflate(R.layout.sml_item_bank_lists, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sml_item_bank_lists_for_fragment, null);
        }
        holder.nameText = (TextView) view.findViewById(R.id.bank_name_tv);
        holder.iconView = (SmlDraweeView) view.findViewById(R.id.bank_icon_iv);
        holder.divider = view.findViewById(R.id.divider);
        return view;
    }

    private class ViewHolder {
        TextView nameText;
        SmlDraweeView iconView;
        View divider;
    }
}
