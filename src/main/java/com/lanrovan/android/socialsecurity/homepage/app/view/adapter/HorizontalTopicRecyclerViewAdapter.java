/*
 * Binds each Topic into a horizontal list row through BaseQuickAdapter. The library calls convert
 * for each bound item with the layout given to the constructor, and convert delegates to the
 * overridable bindTopic.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;

/**
 * Desc ： 横向专题
 */
public class HorizontalTopicRecyclerViewAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder helper, Topic topic) {
        helper.setText(R.id.TextView_Content, topic.title);
        helper.setText(R.id.TextView_ViewCount, String.valueOf(topic.viewAmount));
        ImageView view = helper.getView(R.id.ImageView_Topic);
        // The placeholder drawable shows until the illustration loads, and loading uses the
        // context passed to the constructor.
        Glide.with(context).load(topic.illustrationPic).placeholder(R.drawable.pic_huati).into(view);
    }

    public HorizontalTopicRecyclerViewAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }
}
