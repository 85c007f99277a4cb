/*
 * Binds the organization list into a RecyclerView with sticky alphabetic headers: an optional
 * location row at position 0, followed by organization rows. Header ids group rows by the first
 * character of the pinyin name, and header views show that character upper-cased. The location row
 * shows the located organization or a retry view, plus a two-per-row grid of related organizations
 * backed by RelatedFundOrgAdapter. A tap on any organization records a buryPoint with its name and
 * passes it to FundOrganizationTransmit.
 */
package com.lanrovan.gjj.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundOrganizationListWithHeadersAdapter extends FundOrganizationListAdapter<RecyclerView.ViewHolder>
{
    private final int TYPE_LOCAL_CITY = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    private LayoutInflater inflater;
    private OnLocationBtnClick locationClickListener;
    public FundOrganizationListWithHeadersAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Only position 0 with LocationInfo set is the location row; every other position is an
     * organization item.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (hasLocation() && position == 0)
        {
            return TYPE_LOCAL_CITY;
        }
        else
        {
            return TYPE_ITEM;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case TYPE_LOCAL_CITY:
                return new LocalCityViewHolder(inflater.inflate(R.layout.item_local_org, parent, false));
            case TYPE_ITEM:
                return new FunOrganizationItemViewHolder(inflater.inflate(R.layout.item_fund_organization, parent, false));
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Log.d("onBindViewHolder", "pos" + position);
        // Dispatches on getItemViewType so each cast matches the holder that onCreateViewHolder
        // made for the same type.
        switch (getItemViewType(position))
        {
            case TYPE_LOCAL_CITY:
                ((LocalCityViewHolder) holder).bindLocalCity(context);
                break;
            case TYPE_ITEM:
                ((FunOrganizationItemViewHolder) holder).bindItem(context, position);
                break;
        }
    }

    public void setOnLocationBtnClickListener(OnLocationBtnClick listener)
    {
        this.locationClickListener = listener;
    }
    /**
     * Rows with equal ids share one sticky header: the location row gets 0, other rows the
     * character code of the first pinyin character, or '#' (35) when the pinyin is null. Example:
     * pinyin beijing yields 'b', id 98, so consecutive rows starting with b fall under one header.
     */
    @Override
    public long getHeaderId(int position)
    {
        if (hasLocation() && position == 0)
        {
            return 0;
        }
        else
        {
            FundOrganization org = getOrganization(position);
            String firstLetter = org.getDisplayNamePinyin() == null ? "#" : String.valueOf(org.getDisplayNamePinyin().charAt(0));
            return firstLetter.charAt(0);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        // One header layout serves every position; bindTitle decides how it looks.
        View view = inflater.inflate(R.layout.view_header, parent, false);
        return new TitleViewHolder(view);
    }
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((TitleViewHolder) holder).bindTitle(context, position);
    }

    class FunOrganizationItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView organizationText;
        public FunOrganizationItemViewHolder(View itemView)
        {
            super(itemView);
            organizationText = (TextView) itemView.findViewById(R.id.tv_organization);
        }
        public void bindItem(Context context, int pos)
        {
                // pos is the adapter position; getOrganization subtracts one from it when the
                // location row is present.
                FundOrganization organization = getOrganization(pos);
                Log.d("OrganizationHolder", "pos" + pos + ";FundOrganization" + organization.getDisplayName());
                organizationText.setText(organization.getDisplayName());
                // A new listener is set on each bind because holders are recycled; it captures
                // this row's organization.
                organizationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (organization != null){
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("wjf_organ_name",""+organization.getOrganizationName());
                                MicrofundSkyline.buryPoint("click_city_on_gjj_select_city_page",jsonObject);
                            }
                        } catch (JSONException e){}
                        // Runs even when building the buryPoint payload threw, since the
                        // JSONException is swallowed above.
                        FundOrganizationTransmit.transmitOrganization(FundOrganizationListWithHeadersAdapter.this.context,organization);
                    }
                });

        }
    }

    class LocalCityViewHolder extends RecyclerView.ViewHolder
    {
        TextView localCityText;
        TextView titleText;
        View retryView;
        TextView relatedLabel;
        GridView relatedGrid;
        RelatedFundOrgAdapter relatedAdapter;
        public LocalCityViewHolder(View itemView)
        {
            super(itemView);
            localCityText = (TextView) itemView.findViewById(R.id.tv_loacl_city);
            titleText = (TextView) itemView.findViewById(R.id.title_local_city);
            retryView = itemView.findViewById(R.id.retry_location);
            relatedLabel = (TextView) itemView.findViewById(R.id.related_orgs_label);
            relatedGrid = (GridView) itemView.findViewById(R.id.gv_related_orgs);
            // Each holder owns one RelatedFundOrgAdapter, which bindLocalCity refills on every
            // bind.
            relatedAdapter = new RelatedFundOrgAdapter(context);
        }

        public void bindLocalCity(Context context)
        {
            final LocationInfo info = getLocationInfo();
            if (info == null)
                return;
            final FundOrganization locationOrg = info.getLocationOrg();
            // A missing located organization, or one with an empty id, counts as a failed
            // location: the title keeps its space (INVISIBLE), the city text is removed, and retry
            // forwards to the OnLocationBtnClick listener if one is set.
            if (locationOrg == null || TextUtils.isEmpty(locationOrg.getOrganizationId()))
            {
                titleText.setVisibility(View.INVISIBLE);
                localCityText.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (locationClickListener != null)
                        {
                            locationClickListener.onRetryLocation();
                        }
                    }
                });
            }
            else
            {
                retryView.setVisibility(View.GONE);
                localCityText.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                localCityText.setText(locationOrg.getDisplayName());
                localCityText.setClickable(true);
                localCityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (locationOrg != null){
                            FundOrganizationTransmit.transmitOrganization(FundOrganizationListWithHeadersAdapter.this.context,locationOrg);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("wjf_organ_name",""+locationOrg.getOrganizationName());
                                MicrofundSkyline.buryPoint("click_locationcity_on_gjj_select_city_page",jsonObject);
                            } catch (JSONException e){}
                        } else {
                            Toast.makeText(FundOrganizationListWithHeadersAdapter.this.context,"没有相关公积金机构", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            List<FundOrganization> organizations = info.getRelationOrg();
            if (organizations == null || organizations.size() == 0)
            {
                relatedLabel.setVisibility(View.GONE);
                relatedGrid.setVisibility(View.GONE);
            }
            else
            {
                relatedLabel.setVisibility(View.VISIBLE);
                relatedGrid.setVisibility(View.VISIBLE);
                // The grid height is set by hand from the item count, two items per row: rows = (n
                // + 1) / 2 in integer division, height = rows × (city_height + spacing) − spacing.
                // Example: 3 related organizations, city_height 40px and spacing 10px give 2 rows
                // and 2 × 50 − 10 = 90px.
                int height = (int)((organizations.size() + 1) / 2 * (FundOrganizationListWithHeadersAdapter.this.context.getResources().getDimension(R.dimen.city_height) +
                                relatedGrid.getVerticalSpacing()) - relatedGrid.getVerticalSpacing());
                relatedGrid.getLayoutParams().height = height;
            }
            // Runs even for a null or empty list; RelatedFundOrgAdapter ignores null and keeps its
            // old items, but the grid is hidden in that case. Setting the adapter again makes the
            // grid reload its cells.
            relatedAdapter.setOrganizations(organizations);
            relatedGrid.setAdapter(relatedAdapter);
            relatedGrid.setClickable(false);
        }
    }
    class TitleViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleText;
        public TitleViewHolder(View itemView)
        {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
        public void bindTitle(Context context, int position)
        {
            // The location row's header shrinks to 1px with a transparent background so no letter
            // shows; other headers are 24dp, converted to pixels for the current display.
            if (hasLocation() && position == 0)
            {
                titleText.setBackgroundColor(Color.TRANSPARENT);
                titleText.getLayoutParams().height = 1;
            }
            else
            {
                titleText.getLayoutParams().height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24, FundOrganizationListWithHeadersAdapter.this.context.getResources().getDisplayMetrics());
                FundOrganization organization = getOrganization(position);
                // Upper-cases the pinyin so beijing is titled B; a null pinyin falls back to #.
                String firstLetter = organization.getDisplayNamePinyin() == null ? "#" : String.valueOf(organization.getDisplayNamePinyin().toUpperCase().charAt(0));
                titleText.setText(firstLetter);
                Log.d("TitleViewHolder", "pos" + position + ";firstLetter" + firstLetter);
            }
        }
    }
    /**
     * Callback for the retry view shown when no located organization is available; set through
     * setOnLocationBtnClickListener.
     */
    public interface OnLocationBtnClick
    {
        void onRetryLocation();
    }
}
