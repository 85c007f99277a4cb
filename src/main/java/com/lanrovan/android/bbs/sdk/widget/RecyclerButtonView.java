package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The community's row of entry buttons. Each button has an icon, a title, a count badge (the
 * message button's unread count) and a red dot that shows until the button is clicked that day.
 * The times the tips and lesson entries were last clicked are kept for the server's "what is new"
 * answer.
 */
public class RecyclerButtonView extends LinearLayout {

    private static final String KEY_TIPS_CLICK_TIME = "RecyclerButtonViewKEY_TIPS_CLICK_TIME";
    private static final String KEY_CLASS_CLICK_TIME = "RecyclerButtonViewKEY_CLASS_CLICK_TIME";
    private static final String KEY_CLICK_RECORD = "RecyclerButtonViewKEY_CLICK_RECORD_";
    private static final String MESSAGE = "消息";

    /**
     * The buttons in order; buttonItems is the same list.
     */
    public final List<Item> items = new ArrayList<>();
    public final List<Item> buttonItems = items;
    private int itemCount;

    public RecyclerButtonView(Context context) {
        this(context, null);
    }

    public RecyclerButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Builds itemCount buttons of equal width.
     */
    public void initItems() {
        removeAllViews();
        items.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < itemCount; i++) {
            View view = inflater.inflate(R.layout.bbs_recycler_button_item, this, false);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items.add(new Item(view));
        }
    }

    public void initButtons() {
        initItems();
    }

    /**
     * The index of the message button, which carries the count badge, or -1.
     */
    public int getMessageIndex(List<ButtonTypeData> types) {
        for (int i = 0; i < types.size(); i++) {
            if (MESSAGE.equals(types.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    public int getRoundTextIndex(List<ButtonTypeData> types) {
        return getMessageIndex(types);
    }

    public int indexOfBadgeButton(List<ButtonTypeData> types) {
        return getMessageIndex(types);
    }

    public Drawable getRoundTextDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(100);
        drawable.setColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, getContext()));
        return drawable;
    }

    /**
     * Shows count on the badge, hidden at 0 and capped at "99+".
     */
    public void updateMessageBadge(TextView badge, int count, Context context) {
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void setRoundText(TextView badge, int count, Context context) {
        updateMessageBadge(badge, count, context);
    }

    public void setBadgeCount(TextView badge, int count, Context context) {
        updateMessageBadge(badge, count, context);
    }

    /**
     * 1 for each button that has a red dot: all but the message button.
     */
    public int[] getTipsFlags(List<ButtonTypeData> types) {
        int[] flags = new int[types.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = MESSAGE.equals(types.get(i).getName()) ? 0 : 1;
        }
        return flags;
    }

    public int[] getNewTags(List<ButtonTypeData> types) {
        return getTipsFlags(types);
    }

    /**
     * Whether button i's dot shows: not while it was clicked today.
     */
    public boolean isTipsShown(int position) {
        if (position < 0 || position >= items.size()) {
            return false;
        }
        String date = BBSSharedPreferencesUtils.getString(preferences(), KEY_CLICK_RECORD + items.get(position).title.getText(), null);
        return !TextUtils.equals(date, BBSUnitUtils.currentDate());
    }

    public boolean isNewTagVisible(int position) {
        return isTipsShown(position);
    }

    public boolean shouldShowRedDot(int position) {
        return isTipsShown(position);
    }

    /**
     * Remembers that the button named name was clicked at time (milliseconds).
     */
    public void markTipsClicked(String name, long time) {
        saveClickRecord(name, new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time)));
    }

    public void saveClickRecord(String name, String date) {
        BBSSharedPreferencesUtils.putString(preferences(), KEY_CLICK_RECORD + name, date);
    }

    public void updateTipsTag(View dot, boolean show) {
        dot.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateClassTag(View dot, boolean show) {
        updateTipsTag(dot, show);
    }

    public void updateRedDot(View dot, boolean show) {
        updateTipsTag(dot, show);
    }

    public static void setLastClickTime(long time) {
        saveTipsClickTime(time);
    }

    public static void saveTipsClickTime(long time) {
        BBSSharedPreferencesUtils.putLong(preferences(), KEY_TIPS_CLICK_TIME, time);
    }

    public static void saveLessonClickTime(long time) {
        BBSSharedPreferencesUtils.putLong(preferences(), KEY_CLASS_CLICK_TIME, time);
    }

    public static long getLastTipsClickTime() {
        return BBSSharedPreferencesUtils.getLong(preferences(), KEY_TIPS_CLICK_TIME, 0L);
    }

    public static long getLastClassClickTime() {
        return BBSSharedPreferencesUtils.getLong(preferences(), KEY_CLASS_CLICK_TIME, 0L);
    }

    private static SharedPreferences preferences() {
        return BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext());
    }

    /**
     * One button; its views go by two names each, as its callers name them.
     */
    public static class Item {
        public final View itemView;
        public final ImageView icon;
        public final ImageView iconView;
        public final TextView title;
        public final TextView titleView;
        /**
         * The count badge.
         */
        public final TextView textView;
        public final TextView messageBadge;
        public final TextView badgeView;
        /**
         * The red dot.
         */
        public final View newTagView;
        public final View tipsBadge;
        public final View redDotView;

        Item(View itemView) {
            this.itemView = itemView;
            icon = iconView = (ImageView) itemView.findViewById(R.id.button_icon);
            title = titleView = (TextView) itemView.findViewById(R.id.button_title);
            textView = messageBadge = badgeView = (TextView) itemView.findViewById(R.id.button_badge);
            newTagView = tipsBadge = redDotView = itemView.findViewById(R.id.button_red_dot);
        }

        public void setOnclickListener(OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
