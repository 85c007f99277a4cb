/*
 * Shows banner images as recycled pager pages. No list is given at construction, so items arrive
 * through setItems. Each item loads from its image URL, or from its local resource id when the URL
 * is empty, and every bound view gets the shared click listener. No item tag is stored on the
 * view, so the clicked item cannot be read back from it.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;

public class NetworkBannerPagerAdapter extends BasePagerAdapter<BannerItem> {


    private final LayoutInflater inflater;
    private Context context;

    public NetworkBannerPagerAdapter(Context c, View.OnClickListener listener) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        setClickListener(listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView != null) {
            // The plain tag holds the ViewHolder that was set when this view was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.view_banner, container, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        BannerItem item = getItem(position);
        if (null != item) {
            if (TextUtils.isEmpty(item.imgUrl)) {
                // An empty or null imgUrl falls back to the bundled resource id.
                Glide.with(this.context).load(item.resourceId).into(viewHolder.imageView);
            } else {

                Glide.with(this.context).load(item.imgUrl).into(viewHolder.imageView);
            }
        }
        bindClickListener(convertView);
        return convertView;
    }




    @Override
    public void recycleView(View view) {
       // Clearing the Glide request keeps a late load from drawing into a view that has been
       // reused for another page.
       if (null == view || null == view.getTag()) return;
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        if(null != viewHolder && null != viewHolder.imageView ){
            Glide.clear(viewHolder.imageView);
        }
    }



    private static class ViewHolder {

        final ImageView imageView;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.ImageView);
        }
    }


}
