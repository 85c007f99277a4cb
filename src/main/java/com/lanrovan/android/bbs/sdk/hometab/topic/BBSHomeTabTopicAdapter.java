/*
 * Adapts a single home-tab topic section into the multipart adapter. It keeps the latest topic and
 * loading flag and passes both to one BBSHomeTabTopicHolder on bind. setTopic and setLoading store
 * the value and call notifyDataChanged, so the next bind hands the new state to the holder.
 */
package com.lanrovan.android.bbs.sdk.hometab.topic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSHomeTabTopicAdapter extends BBSMultipartAdapter.SubAdapter {

    private BBSTopic topic;
    private boolean loading;

    public BBSHomeTabTopicAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }


       @Override
       public int getItemCount() {
                try {
                    // An empty topic list hides the section (0 items). A null topic or a null list
                    // throws, the exception is caught, and 1 is returned, so the holder still
                    // appears with its shimmer.
                    return topic.data.size() == 0 ? 0 : 1;
                } catch (NullPointerException e) {
                    return 1;
                }
            }
        
    
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createTopicHolder(viewGroup, i);
        }
    
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindTopicHolder((BBSHomeTabTopicHolder) viewHolder, i);
        }
    
    
    public BBSHomeTabTopicHolder createTopicHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(BBSHomeTabTopicHolder.getLayoutRes(), parent, false);
        return new BBSHomeTabTopicHolder(view);
    }

    public void bindTopicHolder(BBSHomeTabTopicHolder holder, int position) {
        // Loading is applied before the topic; the holder's setTopic only switches views and does
        // not depend on the flag.
        holder.setLoading(loading);
        holder.setTopic(topic);
    }

    public BBSTopic getTopic() {
        return topic;
    }

    public void setTopic(BBSTopic topic) {
        this.topic = topic;
        notifyDataChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataChanged();
    }
}
