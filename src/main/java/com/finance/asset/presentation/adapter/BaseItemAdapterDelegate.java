/*
 * Generic list-row binding that the asset delegates build on. onBindViewHolder copies seven
 * optional texts into their views, hiding each empty one, rebuilds the tag chips after the title
 * and makes the whole row call onItemClick. onItemClick tries Router first and falls back to a web
 * view with the same url. Subclasses swap the layout and view type, call super.onBindViewHolder
 * first and reuse the null-tolerant setters, since a layout may lack any of the looked-up views.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.finance.asset.utils.router.Router;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 基础Item
 */
public class BaseItemAdapterDelegate<T extends BaseItemVM, M extends BaseItemAdapterDelegate.VH> implements AdapterDelegate<T, M> {

    private static final String TAG = "BaseItemAdapterDelegate";

    protected Activity activity;
    protected LayoutInflater layoutInflater;


    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_base, parent, false));
    }

    @Override
    public void onBindViewHolder(final M holder, final T item, List<Object> payloads) {
        setTextOrHide(holder.titleName, item.getTitle());
        setTextOrHide(holder.text1, item.getText1());
        setTextOrHide(holder.text2, item.getText2());
        setTextOrHide(holder.text3, item.getText3());
        setTextOrHide(holder.tag1, item.getTag1());
        setTextOrHide(holder.tag2, item.getTag2());
        setTextOrHide(holder.tag3, item.getTag3());
        // Runs on every bind, so chips left by a previous item on a recycled holder are replaced
        // rather than added to.
        addTags(item.getTagList(), holder.titleLayout);

        // Set on each bind so that a click acts on the item currently bound, not on the one the
        // holder first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getViewType() {
        return 1;
    }

    protected void onItemClick(T item) {
        // When routeTo returns false, the same url is opened in a web view instead.
        if (!Router.routeTo(activity, item.getUrl())) {
            WebViewSDK.openWebView(activity, item.getUrl());
        }
    }

    protected void addTags(List<BaseItemVM.TagVM> tagList, LinearLayout titleLayout) {
        if (titleLayout == null) {
            return;
        }

        // 保留第一个子View，移除其余旧标签
        for (int i = titleLayout.getChildCount() - 1; i > 0; i--) {
            // Walks from the end so that removing a child does not shift the index of one still to
            // visit; index 0 is never touched.
            View item = titleLayout.getChildAt(i);
            if (item != null) {
                titleLayout.removeView(item);
            }
        }

        // After clearing, a null or empty list leaves only the first child.
        if (tagList == null || tagList.size() <= 0) {
            return;
        }

        for (BaseItemVM.TagVM tag : tagList) {
            // A tag whose text is null or only whitespace gets no chip.
            if (tag.text == null || tag.text.trim().length() == 0) {
                continue;
            }

            TextView tagText = new TextView(activity);
            tagText.setText(tag.text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets a left margin of fin_sdk_size6 and horizontal padding of
            // fin_sdk_size4, both read from resources in pixels.
            layoutParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
            setTagStyle(tagText, tag);
            tagText.setGravity(Gravity.CENTER);
            tagText.setMaxLines(1);
            tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));
            // A textColor of 0 counts as unset and falls back to white.
            tagText.setTextColor(tag.textColor == 0 ? Color.WHITE : tag.textColor);
            tagText.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4),
                0, activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
            tagText.setLayoutParams(layoutParams);

            titleLayout.addView(tagText);
        }

    }

    protected void setTagStyle(TextView target, BaseItemVM.TagVM tag) {
        // With both colors at 0 the chip uses the shared label drawable. If either color is set a
        // drawable is built, and a color left at 0 is not applied to it.
        if (tag.bgColor == 0 && tag.strokeColor == 0) {
            target.setBackgroundResource(R.drawable.sdk_finance_asset_product_list_label);
        } else {
            Drawable drawable = createTagBackground(tag.bgColor, tag.strokeColor);
            target.setBackgroundDrawable(drawable);
        }
    }

    protected Drawable createTagBackground(int bgColor, int strokeColor) {
        // One dip converted to pixels, used for both the stroke width and the corner radius; at
        // density 3 both are 3 px.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, activity.getResources().getDisplayMetrics());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(strokeWidth);
        if (strokeColor != 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (bgColor != 0) {
            drawable.setColor(bgColor);
        }
        return drawable;
    }

    /**
     * Skips a missing view. Text is set even when empty, so stale text from a recycled holder is
     * cleared, and the view is GONE for null or empty text.
     */
    protected void setTextOrHide(TextView holderTag, CharSequence item) {
        if (holderTag == null) {
            return;
        }

        holderTag.setText(item);
        holderTag.setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
    }

    protected void applyVisibility(View target, int visibility) {
        if (target == null) {
            return;
        }

        target.setVisibility(visibility);
    }

    protected void applyGravity(TextView target, int gravity) {
        if (target == null) {
            return;
        }

        target.setGravity(gravity);
    }

    /**
     * Looks up the shared ids once; an id absent from the inflated layout leaves its field null,
     * and the setters above skip null views.
     */
    public static class VH extends RecyclerView.ViewHolder {
        protected TextView tag1;
        protected TextView tag2;
        protected TextView tag3;
        protected TextView text1;
        protected TextView text2;
        protected TextView text3;
        protected TextView titleName;
        protected LinearLayout titleLayout;

        public VH(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.tvText1);
            text2 = (TextView) itemView.findViewById(R.id.tvText2);
            text3 = (TextView) itemView.findViewById(R.id.tvText3);
            tag1 = (TextView) itemView.findViewById(R.id.tvTag1);
            tag2 = (TextView) itemView.findViewById(R.id.tvTag2);
            tag3 = (TextView) itemView.findViewById(R.id.tvTag3);
            titleName = (TextView) itemView.findViewById(R.id.tvTitleName);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.llTitle);
        }
    }
}
