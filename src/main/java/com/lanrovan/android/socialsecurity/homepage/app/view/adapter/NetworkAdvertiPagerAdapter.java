/*
 * Shows advert images as pages of the recycling pager and reuses a view and its ViewHolder when
 * the bin offers one. Each page view also stores its AdvertiItem under a second tag key, so
 * getItemFromView can recover the item behind a clicked or selected page. The click listener from
 * the constructor is attached on every bind, and pending image loads are cleared when a page is
 * recycled.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AdvertiItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ImageDisplay;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;

import java.util.List;

public class NetworkAdvertiPagerAdapter extends BasePagerAdapter<AdvertiItem> {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * A layout resource id serves only as a tag key, which keeps the item apart from the plain tag
     * that holds the ViewHolder.
     */
    private final int itemTagKey = R.layout.view_banner;

    public NetworkAdvertiPagerAdapter(Context c, List<AdvertiItem> items, View.OnClickListener listener) {
        super(items);
        this.context = c;
        inflater = LayoutInflater.from(c);
        setClickListener(listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_adverti_view, container, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        AdvertiItem item = getItem(position);
        if (null != item) {
            new ImageDisplay(this.context, viewHolder.imageView, item.imgUrl, 1005, 240).display(HomeFlowUtil.getCardWidth(this.context));
        }
        // Set on every bind, even when the item is null, so a reused view never keeps the previous
        // page's item.
        convertView.setTag(itemTagKey,item);
        bindClickListener(convertView);
        return convertView;
    }

    @Override
    public void recycleView(View view) {
       // Views without a plain tag hold no ViewHolder and are skipped.
       if (null == view || null == view.getTag()) return;
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        if(null != viewHolder && null != viewHolder.imageView ){
            Glide.clear(viewHolder.imageView);
        }
    }

    public AdvertiItem getItemFromView(View selectedView) {
        if (null == selectedView) return null;
        Object object = selectedView.getTag(itemTagKey);
        if (null != object) {
            return (AdvertiItem) object;
        }
        return null;
    }

    private static class ViewHolder {
        final ImageView imageView;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.ImageView);
        }
    }


}
