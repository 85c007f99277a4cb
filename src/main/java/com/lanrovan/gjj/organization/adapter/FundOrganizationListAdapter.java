/*
 * Base RecyclerView adapter that keeps its own copy of the organization list plus an optional
 * LocationInfo, and leaves view creation and binding to subclasses. A non-null LocationInfo
 * reserves position 0 for a location row and shifts every organization down by one: with location
 * set and three organizations, getItemCount is 4 and position 1 maps to list index 0.
 */
package com.lanrovan.gjj.organization.adapter;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FundOrganizationListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
{
    private ArrayList<FundOrganization> organizations;
    private LocationInfo locationInfo;
    public FundOrganizationListAdapter()
    {
        organizations = new ArrayList<>();
        locationInfo = null;
        // Stable ids let RecyclerView match views across notifyDataSetChanged; getItemId supplies
        // 0 for the location row and the organization's hashCode otherwise.
        setHasStableIds(true);
    }
    public void setLocationInfo(LocationInfo info)
    {
        locationInfo = info;
        notifyDataSetChanged();
    }
    public LocationInfo getLocationInfo()
    {
        return locationInfo;
    }

    /**
     * Copies into the internal list instead of keeping the caller's collection, then redraws every
     * row.
     */
    public void setOrganizations(Collection<? extends FundOrganization> organizations)
    {
        this.organizations.clear();
        this.organizations.addAll(organizations);
        notifyDataSetChanged();
    }
    public FundOrganization getOrganization(int pos)
    {
        return hasLocation() ? organizations.get(pos - 1) : organizations.get(pos);
    }

    @Override
    public long getItemId(int position)
    {
        if (hasLocation() && position == 0)
        {
            return 0;
        }
        else
        {
            return getOrganization(position).hashCode();
        }
    }
    @Override
    public int getItemCount()
    {
        return hasLocation() ? organizations.size() + 1 : organizations.size();
    }
    public boolean hasLocation()
    {
        return locationInfo != null;
    }
}
