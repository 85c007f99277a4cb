/*
 * Builds one image row per HomeFlow for a home list module and inflates a new view on every call,
 * with no reuse. The image is sized from HomeFlowUtil's card width, and the divider is hidden on
 * the last row.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlow;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ImageDisplay;
import com.lanrovan.android.socialsecurity.homepage.data.util.HomeFlowUtil;

public class HomeListModuleAdapter extends MultiItemBaseAdapter<HomeFlow> {

    public HomeListModuleAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position) {
        // Inflated with no parent and without attaching, so the caller must add the returned view
        // to its container.
        View convertView = this.getInflater().inflate(R.layout.item_list_module_view, null, false);
        int count = getItemCount();

        // A null flow returns the bare inflated row with no image loaded and the divider still
        // visible.
        HomeFlow flow = getItem(position);
        if (null == flow) {
            return convertView;
        }
        ImageView imageView = (ImageView)convertView.findViewById(R.id.ImageView);
        new ImageDisplay(this.context,imageView,flow.imgUrl, 1005, 210).display(HomeFlowUtil.getCardWidth(this.context));

        // the last item has no divider line
        if ((position + 1) == count) {
            // For example, with 4 items, position 3 gives 3 + 1 == 4, so only that row loses its
            // line.
            ViewUtils.hide(convertView.findViewById(R.id.Line));
        }


        return convertView;
    }


}
