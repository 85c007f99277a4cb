/*
 * Pager adapter that shows one local drawable resource per page. The item list and the click
 * listener are handed to the inherited BasePagerAdapter, which getItem and bindClickListener rely
 * on.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualedex.R;

import java.util.List;

/**
 * 本地图片的 Banner Adapter
 */
public class LocalBannerPagerAdapter extends BasePagerAdapter<Integer> {

    private final LayoutInflater inflater;

    /**
     * 构造
     *
     * @param resources 资源图片
     */
    public LocalBannerPagerAdapter(Context context, List<Integer> resources, View.OnClickListener listener) {
        super(resources);
        this.inflater = LayoutInflater.from(context);
        setClickListener(listener);
    }

    /**
     * 获取页面
     *
     * @param position 位置
     * @param view     UI控件
     * @param container 容器
     * @return 页面
     */
    @Override
    public View getView(int position, View view, ViewGroup container) {

        //加载UI控件
        ViewHolder viewHolder;
        // A passed-in view is reused and its ViewHolder read from the tag; otherwise the page is
        // inflated and the holder stored on it, so reuse expects views created here.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.view_banner, container, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        //视图填充数据
        Integer resId = getItem(position);
        // The Integer is unboxed for setImageResource, so a null item throws. The click listener
        // below is rebound on every call, reused views included.
        viewHolder.image.setImageResource(resId);

        //图片控件点击实现
        bindClickListener(view);

        return view;
    }

    /**
     * ViewHolder 用于控件缓存
     */
    private static class ViewHolder {

        final ImageView image;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.ImageView);
        }
    }
}
