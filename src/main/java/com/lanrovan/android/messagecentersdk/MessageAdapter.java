/*
 * Shows MsgInfo messages in a ListView. setMessages copies the given list into the adapter's own
 * list, and getView reuses row views through a ViewHolder kept in each row's tag. Each row shows a
 * title, a summary and a relative creation time. It also shows an icon loaded over the network
 * with a default drawable, and colours the title by read state.
 */
package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.vo.DateTime;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Assigned only in the constructor; setMessages refills it, so later changes to a caller's
     * list are not seen until setMessages runs again.
     */
    private List<MsgInfo> messages;

    public MessageAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        messages = new ArrayList<>();
    }

    public void setMessages(List<MsgInfo> msgInfos) {
        messages.clear();
        // A null list leaves the adapter empty.
        if (msgInfos != null) {
            messages.addAll(msgInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MsgInfo getMessage(int position) {
        // Positions out of range, including -1, return null instead of throwing; MessageFragment's
        // click handler passes position minus one and relies on this for the header row.
        return position < getCount() && position >= 0 ? messages.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its holder created and stored in the tag once; recycled rows skip the
        // view lookups and are only rebound.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = viewHolder.createView(context, inflater);
            convertView.setTag(viewHolder);
        }
        ((ViewHolder) convertView.getTag()).bindMessage(getMessage(position));
        return convertView;
    }


    public class ViewHolder {
        private View itemView;

        private TextView titleView;
        private TextView summaryView;
        private TextView timeView;
        private NetworkImageView iconView;
        private Context context;


        public View createView(Context context, LayoutInflater inflater) {
            // Inflated with no parent and not attached; getView returns it as the row.
            itemView = inflater.inflate(R.layout.mc_lay_message_item, null, false);
            this.context = context;
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            summaryView = (TextView) itemView.findViewById(R.id.tvSummary);
            timeView = (TextView) itemView.findViewById(R.id.tvCreateTime);
            iconView = (NetworkImageView) itemView.findViewById(R.id.ivIcon);
            return itemView;
        }

        public void bindMessage(MsgInfo message) {
            // A null message leaves every view of the row as it was.
            if (message == null) {
                return;
            }

            titleView.setText(message.title);
            summaryView.setText(message.summary);
            timeView.setText(formatTime(message.createTime));

            // The default drawable is set before each URL so it shows while an icon loads or when
            // there is none.
            iconView.setDefaultImageResId(R.drawable.mc_ico_remind);

            if (!StrUtils.isEmpty(message.icon)) {
                LruImageCache imageCache = LruImageCache.getInstance();
                ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imageCache);
                iconView.setImageUrl(message.icon, imageLoader);
            } else {
                // Clearing the URL on a recycled row drops the previous message's image so the
                // default drawable shows.
                iconView.setImageUrl(null, null);
            }

            // Both branches set a colour because recycled rows would otherwise keep the colour of
            // the previous message.
            if (message.isRead) {
                titleView.setTextColor(context.getResources().getColor(R.color.mc_txt_grey_2));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.mc_txt_black));
            }
        }

        private String formatTime(long milliseconds) {
            // Taking the absolute day difference means a future time is treated like a past one. A
            // difference of 0 shows hour:minute, 1 shows yesterday, 2 shows the day before
            // yesterday, and anything more shows the full date.
            DateTime time = new DateTime(milliseconds);
            int offsetDay = (int) Math.abs(DateTime.daysBetween(time.getTimeInMillis(), System.currentTimeMillis()));
            switch (offsetDay) {
                case 0:
                    return context.getString(R.string.mc_item_create_time, time.getHour(), time.getMinute());
                case 1:
                    return "昨天";
                case 2:
                    return "前天";
                default:
                    break;
            }
            return context.getString(R.string.mc_item_create_date, time.getYear(), time.getMonth(), time.getDay());
        }
    }
}
