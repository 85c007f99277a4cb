/*
 * Feeds a RecyclerView with topic rows, optionally led by a header view and a footer view supplied
 * by the caller. These two views count only when both are set: positions 0 and 1 then hold them,
 * and topic i sits at position i + 2. If either is missing, every position maps straight to the
 * topic list and neither view is shown. A row click resolves its topic from the view's tag and
 * logs an event. It then either opens the topic page or reports a view to the presenter and opens
 * the topic's H5 address.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvotra.point.PointSDK;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.app.presenter.HomeListPresenter;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeListAdapter 首页列表适配器
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * Owned list; setTopics and appendTopics copy into it rather than keeping the caller's list.
     */
    private List<Topic> topics;
    private View headerView;
    private View footerView;
    private Context context;
    private HomeListPresenter presenter;

    public HomeListAdapter(Context context, HomeListPresenter presenter) {
        //初始化成员变量
        topics = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;

        this.presenter = presenter;
    }

    /**
     * 设置新数据
     *
     * @param newTopics 话题列表
     */
    public void setTopics(List<Topic> newTopics) {
        // newTopics must be non-null, since addAll throws on null; clearing first makes this a
        // full replacement.
        if (topics.size() > 0) {
            topics.clear();
        }
        topics.addAll(newTopics);

        // notifyDataSetChanged rebinds every row, including the header and footer positions.
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     *
     * @param newTopics 话题列表
     */
    public void appendTopics(List<Topic> newTopics) {
        topics.addAll(newTopics);
        notifyDataSetChanged();
    }

    /**
     * 设置首页布局
     *
     * @param headerView 首页topView
     */
    public void setHeaderView(View headerView) {
        // Setting only one of header and footer changes neither the counts nor the view types;
        // both must be set, then the data refreshed.
        this.headerView = headerView;
    }

    /**
     * 设置尾页布局
     *
     * @param footerView 尾页bottomView
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * 创建item视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;

        //如果是headView或者footView
        if (viewType == 0) {
            viewHolder = new ViewHolder(headerView);
        } else if (viewType == 1) {
            viewHolder = new ViewHolder(footerView);
        } else {
            //创建话题项视图
            View itemView = inflater.inflate(R.layout.item_information_view, parent, false);
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * 赋值Topic item View
     *
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no bound data; only type 2 rows are filled.
        if (getItemViewType(position) == 2) {
            ViewHolder viewHolder = (ViewHolder) holder;
            //得到话题Topic
            Topic topic = getTopic(position);
            // The stored tag is the adapter position, which onClick turns back into a topic
            // through getTopic, so it matches only while the list is unchanged since this bind.
            if (topic != null) {
                //标记序号
                viewHolder.container.setTag(position);
                //设置点击listener
                viewHolder.container.setOnClickListener(this);
                //设置标题, 观看数, 封面图
                ViewUtils.setText(viewHolder.title, topic.title);
                // viewAmount is shown as its decimal string.
                ViewUtils.setText(viewHolder.viewCount, String.valueOf(topic.viewAmount));
                // Glide shows pic_default until the cover image loads.
                Glide.with(this.context)
                        .load(topic.illustrationPic)
                        .placeholder(R.drawable.pic_default)
                        .into(viewHolder.cover);
            }
        }
    }

    /**
     * 返回item视图类型
     *
     * @param position 位置
     */
    @Override
    public int getItemViewType(int position) {
        int resultId = 2;
        // When both a header and a footer are set, positions 0 and 1 are reserved for them.
        if (headerView != null && footerView != null) {
            if (position == 0) {
                resultId = 0;
            } else if(position == 1) {
                resultId = 1;
            }
        }
        return resultId;
    }

    /**
     * 获取话题
     *
     * @param position 位置
     * @return 话题
     */
    public Topic getTopic(int position) {
        //根据viewtype和position得到话题
        int itemViewType = getItemViewType(position);
        Topic topic = null;
        // With a header and a footer, the topic index is the position minus 2, so position 5 reads
        // topics[3], and positions 0 and 1 return null. Otherwise the position is the index
        // itself; an out-of-range position throws from List.get.
        if (headerView != null && footerView != null) {
            if (itemViewType == 2) {
                topic = topics.get(position - 2);
            }
        } else {
            topic = topics.get(position);
        }
        return topic;
    }

    /**
     * 获取item总个数
     *
     * @return item总个数
     */
    @Override
    public int getItemCount() {
        //获取item项个数
        int count;

        // The count is the topics plus 2 when both views are set, e.g. 10 topics give 12;
        // otherwise it is just the topic count.
        if (headerView != null && footerView != null) {
            count = topics == null ? 2 : topics.size() + 2;
        } else {
            count = topics == null ? 0 : topics.size();
        }

        return count;
    }

    /**
     * 获取最近一次发布的时间
     *
     * @return 发布时间
     */
    public String getLatestPublishTime() {
        // Keeps the publishTime of the last topic in list order that has a non-empty value, and
        // returns an empty string when none has one.
        String latestTime = "";
        //遍历所有项寻找最新的发布时间
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            Topic topic = getTopic(i);
            if (topic == null) {
                continue;
            }

            if (!TextUtils.isEmpty(topic.publishTime)) {
                latestTime = topic.publishTime;
            }
        }

        return latestTime;
    }

    /**
     * 当View被点击
     */
    @Override
    public void onClick(View v) {

        try {
            // The tag holds the Integer set in onBindViewHolder. Any failure here, such as a
            // missing tag unboxed to int, is caught and printed below.
            int position = (int) v.getTag();
            Topic item = getTopic(position);

            if (item == null) {
                return;
            }

            // Content type 6 opens the topic page directly; every other type counts a view through
            // the presenter and opens h5Url instead.
            if (item.contentType == 6) {
                //添加打点
                PointSDK.onEvent("click_ss_news_on_home_page");

                if (context instanceof Activity) {
                    NeutronUtil.openTopic((Activity) context, item);
                }
            } else {
                //添加打点
                String pint = String.format("click_%s_%s_from_homepage", item.id, item.materialId);
                PointSDK.onEvent(pint);

                if (presenter != null) {
                    presenter.addViewAmount(new ViewAmountRequest(item.materialId, item.contentType));
                }

                //打开H5
                if (context instanceof Activity) {
                    // true is passed when needLogin is 0.
                    NeutronUtil.dispatchHomeEvent(context, item.h5Url, item.needLogin == 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView cover;
        TextView title;
        TextView viewCount;

        /**
         * ViewHolder
         *
         * @param itemView 项目view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            //如果是headView或者footView
            if (itemView != headerView && itemView != footerView) {
                container = itemView.findViewById(R.id.RelativeLayout);
                cover = (ImageView) itemView.findViewById(R.id.ImageView_Cover);
                title = (TextView) itemView.findViewById(R.id.TextView_Content);
                viewCount = (TextView) itemView.findViewById(R.id.TextView_ViewCount);
            }
        }
    }
}
