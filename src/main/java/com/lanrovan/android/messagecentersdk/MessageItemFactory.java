/*
 * Builds and binds the rows of the message list. One shared factory hands out an ItemCreator. The
 * creator picks a layout and a view type from a message's type and isBigOrSmallSize, inflates the
 * layout and wraps it in a ViewHolder. The adapter then calls bind and setSelected on that holder
 * for each row it shows. System rows show an icon, summary and time, news rows an image, title and
 * time, and formatTime turns the creation time into a short label measured from today.
 */
package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.vo.DateTime;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.Locale;

@Public
public class MessageItemFactory {

    /**
     * Created when the class loads, so getInstance needs no locking and every caller shares the
     * same creators.
     */
    private static MessageItemFactory instance = new MessageItemFactory();

    private ItemCreator defaultCreator;
    private ItemCreator customCreator;

    /**
     * A custom creator takes precedence when set; otherwise the McItemCreator made in the
     * constructor is used, so the result is never null.
     */
    public ItemCreator getItemCreator() {
        return customCreator == null ? defaultCreator : customCreator;
    }

    public static MessageItemFactory getInstance() {
        return instance;
    }

    private MessageItemFactory() {
        defaultCreator = new McItemCreator();
    }

    @Public
    public static abstract class ViewHolder {

        public final View itemView;

        public final String type;

        public final ImageLoader imageLoader;

        /**
         * Rejects a null view at once. Each holder gets its own ImageLoader, but every loader
         * shares the LruImageCache singleton and Volley's default request queue.
         */
        public ViewHolder(View itemView, String type) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
            this.type = type;
            LruImageCache cache = LruImageCache.getInstance();
            imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), cache);
        }

        public abstract void bind(MsgInfo msgInfo);

        public abstract void setSelected(boolean selected);

    }

    @Public
    public static class McViewHolder extends ViewHolder {

        private NetworkImageView imageView;
        private TextView textView;
        private TextView timeView;

        public McViewHolder(View itemView, String type) {
            super(itemView, type);

            // All three ids must exist in every layout the creator inflates, because the system
            // branch and the news branch of bind both write through these fields.
            imageView = (NetworkImageView) itemView.findViewById(R.id.mc_image);
            textView = (TextView) itemView.findViewById(R.id.mc_text);
            timeView = (TextView) itemView.findViewById(R.id.mc_time);
        }

        @Override
        public void bind(MsgInfo msgInfo) {
            //系统消息
            if (type.equalsIgnoreCase("system")) {
                imageView.setDefaultImageResId(R.drawable.mc_ico_remind);
                if (!StrUtils.isEmpty(msgInfo.icon)) {
                    imageView.setImageUrl(msgInfo.icon, imageLoader);
                } else {
                    // Rows are recycled, so clearing the URL keeps a reused view from showing the
                    // previous message's image in place of the default.
                    imageView.setImageUrl(null, null);
                }
                textView.setText(msgInfo.summary);
                timeView.setText(formatTime(msgInfo.createTime));
            } else if (type.equalsIgnoreCase("news")) { //推荐消息
                // Only sizes 1 and 0 set a placeholder; any other value keeps whatever default the
                // view already had.
                if (msgInfo.isBigOrSmallSize == 1) {
                    imageView.setDefaultImageResId(R.drawable.pic_empty_big);
                } else if (msgInfo.isBigOrSmallSize == 0) {
                    imageView.setDefaultImageResId(R.drawable.pic_empty);
                }
                if (!StrUtils.isEmpty(msgInfo.image)) {
                    imageView.setImageUrl(msgInfo.image, imageLoader);
                } else {
                    imageView.setImageUrl(null, null);
                }
                textView.setText(msgInfo.title);
                timeView.setText(formatTime(msgInfo.createTime));
            }
        }

        @Override
        public void setSelected(boolean readed) {
            textView.setSelected(readed);
        }

        /**
         * Picks the label from the whole-day distance to now, taken as an absolute value so future
         * times are treated like past ones. 0 days gives hour:minute (hour 9, minute 5 gives
         * 09:05), 1 day adds the 昨日 prefix, and anything further gives year-month-day and time,
         * all padded to two digits.
         */
        protected String formatTime(long time) {
            DateTime timeBean = new DateTime(time);
            int diffDay = (int) Math.abs(DateTime.daysBetween(timeBean.getTimeInMillis(),
                    System.currentTimeMillis()));
            if (diffDay == 0) {
                return String
                        .format(Locale.CHINA, "%1$02d:%2$02d", new Object[]{
                                Integer.valueOf(timeBean.getHour()),
                                Integer.valueOf(timeBean.getMinute())});
            } else if (diffDay == 1) {
                return "昨日 "
                        + String.format(Locale.CHINA, "%1$02d:%2$02d",
                        new Object[]{Integer.valueOf(timeBean.getHour()),
                                Integer.valueOf(timeBean.getMinute())});
            }

            return String
                    .format(Locale.CHINA, "%1$02d-%2$02d-%3$02d %4$02d:%5$02d",
                            new Object[]{Integer.valueOf(timeBean.getYear()),
                                    Integer.valueOf(timeBean.getMonth()),
                                    Integer.valueOf(timeBean.getDay()),
                                    Integer.valueOf(timeBean.getHour()),
                                    Integer.valueOf(timeBean.getMinute())});
        }
    }

    @Public
    public abstract static class ItemCreator {

        /**
         * Set by onCreateViewHolder just before getLayoutId reads it. Calling getLayoutId for a
         * news type before any onCreateViewHolder throws, because the field is still null.
         */
        private MsgInfo msgInfo;

        protected abstract ViewHolder createViewHolder(View itemView, String viewType);

        /**
         * Inflates with no parent, so the view is not attached here; the list attaches the
         * returned holder's itemView itself.
         */
        public ViewHolder onCreateViewHolder(ViewGroup parent, String viewType, MsgInfo info) {
            Context context = parent.getContext();
            msgInfo = info;
            return createViewHolder(LayoutInflater.from(context).inflate(
                    getLayoutId(viewType), null), viewType);
        }

        /**
         * system maps to the system layout. news maps by isBigOrSmallSize: 0 to the small-picture
         * layout and 1 to the recommend layout. Every other combination returns -1.
         */
        protected int getLayoutId(String viewType) {
            int layoutId = -1;
            if (viewType.equalsIgnoreCase("system")) {
                layoutId = getSystemLayoutId();
            } else if (viewType.equalsIgnoreCase("news")) {
                if (msgInfo.isBigOrSmallSize == 0) {
                    layoutId = getSmallPicLayoutId();
                } else if (msgInfo.isBigOrSmallSize == 1) {
                    layoutId = getRecommendLayoutId();
                }
            }
            return layoutId;
        }

        protected int getSystemLayoutId() {
            return R.layout.mc_lay_msg_item_system;
        }

        protected int getRecommendLayoutId() {
            return R.layout.mc_lay_msg_item_recommend;
        }

        protected int getSmallPicLayoutId() {
            return R.layout.mc_lay_msg_item_recommend_small_pic;
        }

        /**
         * Must cover every value getViewType returns, 0 through 2, because the list uses these
         * numbers to decide which recycled views may serve a row.
         */
        protected final int getViewTypeCount() {
            return 3;
        }

        /**
         * Matches getLayoutId, so rows with the same view type share a layout: system is 0, news
         * with size 1 is 1, news with size 0 is 2, and anything else falls back to 0.
         */
        protected final int getViewType(MsgInfo info) {
            int viewType = 0;
            if (info.type.equalsIgnoreCase("system")) {
                viewType = 0;
            } else if (info.type.equalsIgnoreCase("news")) {
                if (info.isBigOrSmallSize == 1) {
                    viewType = 1;
                } else if (info.isBigOrSmallSize == 0) {
                    viewType = 2;
                }
            }
            return viewType;
        }
    }

    @Public
    public static class McItemCreator extends ItemCreator {

        /**
         * Pairs the layouts chosen by ItemCreator with McViewHolder.
         */
        @Override
        protected ViewHolder createViewHolder(View itemView, String viewType) {
            return new McViewHolder(itemView, viewType);
        }

    }
}
