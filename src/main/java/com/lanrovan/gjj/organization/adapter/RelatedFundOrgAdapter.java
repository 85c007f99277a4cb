/*
 * Feeds the related-organizations grid inside the location row with one text cell per
 * organization; a tap records a buryPoint with the organization name and passes the organization
 * to FundOrganizationTransmit. Cells are recycled through a ViewHolder kept in the view tag.
 */
package com.lanrovan.gjj.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedFundOrgAdapter extends BaseAdapter {
    private ArrayList<FundOrganization> organizations;
    Context context;
    public RelatedFundOrgAdapter(Context context)
    {
        organizations = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return organizations.size();
    }

    /**
     * getItem and getItemId carry no data (null and 0); the grid relies only on getView and its
     * click listeners.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A recycled cell already has its ViewHolder as tag from the else branch, so findViewById
        // runs once per inflated cell.
        if (convertView != null){
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.related_fund_org_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_related_organization);
            convertView.setTag(viewHolder);
        }
        final FundOrganization organization = organizations.get(position);
        final Context ctx = parent.getContext();
        viewHolder.textView.setText(organization.getDisplayName());
        // Replaced on every call because a recycled cell may have shown a different organization.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organization != null){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("wjf_organ_name",""+organization.getOrganizationName());
                        MicrofundSkyline.buryPoint("click_relatedcity_on_gjj_select_city_page",jsonObject);
                    } catch (JSONException e){}
                }
                FundOrganizationTransmit.transmitOrganization(ctx,organization);
            }
        });
        return convertView;
    }

    /**
     * A null collection leaves the current items unchanged. There is no notifyDataSetChanged here:
     * the headers adapter calls setAdapter right after, which makes the grid reload.
     */
    public void setOrganizations(Collection<? extends FundOrganization> collection)
    {
        if (collection != null)
        {
            this.organizations.clear();
            this.organizations.addAll(collection);
        }

    }

    static class ViewHolder
    {
        TextView textView;
    }
}
