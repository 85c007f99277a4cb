package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;

import java.util.ArrayList;
import java.util.List;

/**
 * The special topics of an article list, side by side: a picture and a title each.
 */
public class SpecialTopicsAdapter extends RecyclerView.Adapter<SpecialTopicsAdapter.ViewHolder> {

    private final Context context;
    private final List<Articles> specials = new ArrayList<>();
    private OnClickSpecialTopicsListener clickListener;

    public SpecialTopicsAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(OnClickSpecialTopicsListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSpecials(List<Articles> topics) {
        specials.clear();
        if (topics != null) {
            specials.addAll(topics);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_special_topic_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Articles topic = specials.get(position);
        holder.title.setText(topic.title);
        Glide.with(context).load(topic.illustrationPic).placeholder(R.drawable.image_card_default).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickSpecialTopics(topic);
            }
        });
    }

    @Override
    public int getItemCount() {
        return specials.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.ImageView_Cover);
            title = (TextView) itemView.findViewById(R.id.TextView_Title);
        }
    }

    public interface OnClickSpecialTopicsListener {
        void onClickSpecialTopics(Articles topic);
    }
}
