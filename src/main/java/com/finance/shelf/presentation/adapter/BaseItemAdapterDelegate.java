/*
 * Base delegate for product cards. It fills a card's title, three texts and three tag labels from
 * a BaseItemVM and hides every view whose text is empty. It rebuilds the dynamic tag chips inside
 * the title row and sets a click that opens the product URL and sends two tracking events.
 * Subclasses reuse onBindViewHolder and the protected helpers while supplying their own layout,
 * holder and view type, as the countdown and pie card delegates do. A holder field is null when a
 * layout lacks its id, and both setTextOrHide and addTagViews return early on a null view.
 */
package com.finance.shelf.presentation.adapter;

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
import com.jalvotra.point.PointSDK;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品卡片基类
 */
public class BaseItemAdapterDelegate<T extends BaseItemVM, M extends BaseItemAdapterDelegate.VH> implements AdapterDelegate<T, M> {
    private static final String TAG = "BaseItemAdapterDelegate";
    /**
     * Used to open web views, to create tag TextViews and to read dimension resources.
     */
    protected Activity activity;
    protected LayoutInflater inflater;

    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Creates the base holder over the plain product layout. Subclasses that need other views
        // override this method.
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(M holder, final T item, List<Object> payloads) {
        setTextOrHide(holder.titleName, item.getTitleName());
        setTextOrHide(holder.text1, item.getText1());
        setTextOrHide(holder.text2, item.getText2());
        setTextOrHide(holder.text3, item.getText3());
        setTextOrHide(holder.tag1, item.getTag1());
        setTextOrHide(holder.tag2, item.getTag2());
        setTextOrHide(holder.tag3, item.getTag3());
        // The title layout's first child is kept, and the item's tags are appended after it as
        // chips.
        addTagViews(item.getTags(), holder.titleLayout);

        // A new listener is set on every bind, so a recycled card opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(item);
            }
        });
    }

    protected void openProduct(T item){
        WebViewSDK.openWebView(activity, item.getUrl());
        Map<String, String> map = new HashMap<>();
        // PointSDK gets the product code under "productid".
        map.put("productid", item.getProductCode());
        PointSDK.onEventParams("SdkHomeProductClick", map);
        HashMap productMap = new HashMap<>();
        productMap.put("lc_product_code", item.getProductCode());
        // Appending "" turns the product type into a string, so type 3 is sent as "3".
        productMap.put("lc_product_type", item.getProductType() +"");
        SkylineHelper.trackEvent("finance_wcb_recommend_product_click", productMap);
    }

    protected void addTagViews(List<BaseItemVM.TagVM> tags, LinearLayout layout) {
        if(layout == null) {
            return;
        }

        // step1: 移除第一个子 view 之外的旧标签
        for (int i = layout.getChildCount() - 1; i > 0; i--) {
            // Children are removed from the last index down to 1, so each removal leaves the
            // indices still to visit unchanged and child 0 stays. With 4 children, indices 3, 2
            // and 1 are removed and only index 0 remains.
            View view = layout.getChildAt(i);
            if (view == null) {
                continue;
            }

            layout.removeView(view);
        }

        // step2: 确认返回的标签是否有效
        if (tags == null || tags.size() <= 0) {
            // The old chips are already gone at this point, so a null or empty list leaves only
            // the first child.
            return;
        }

        for (BaseItemVM.TagVM tag : tags) {
            // Null or whitespace-only texts are skipped, so no blank chip is added.
            if (tag.text == null || tag.text.trim().length() == 0) {
                continue;
            }

            // step3: 初始化标签 textview
            TextView textView = new TextView(activity);

            // init params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a left margin is set, spacing each chip from the view before it.
            layoutParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.lib_finance_size6), 0, 0, 0);

            // init textview textsize, color, gravity.
            textView.setText(tag.text);
            applyTagStyle(textView, tag);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
            // being scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimensionPixelSize(
                            R.dimen.lib_finance_txtSize9));
            // A textColor of 0 is treated as unset and gives white.
            textView.setTextColor(tag.textColor == 0 ? Color.WHITE : tag.textColor);

            // init padding
            textView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.lib_finance_size4), 0, activity.getResources().getDimensionPixelSize(R.dimen.lib_finance_size4), 0);
            textView.setLayoutParams(layoutParams);

            layout.addView(textView);
        }
    }

    protected void applyTagStyle(TextView textView, BaseItemVM.TagVM tag) {
        // The packaged drawable is used only when both colors are 0. If either one is non-zero, a
        // GradientDrawable is built instead.
        if (tag.backgroundColor == 0 && tag.strokeColor == 0) {
            textView.setBackgroundResource(R.drawable.sdk_finance_shelf_list_label);
        } else {
            textView.setBackgroundDrawable(createTagBackground(tag.backgroundColor, tag.strokeColor));
        }
    }

    protected Drawable createTagBackground(int tagBackground, int strokeColor) {
        // Converts 1 dp to pixels and uses it as both the corner radius and the stroke width. At
        // density 3.0 this is 3 px, and the int cast truncates 1.5 to 1.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, activity.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        // A stroke color of 0 means no stroke is drawn.
        if (strokeColor != 0) {
            gradientDrawable.setStroke(radius, strokeColor);
        }

        // A background of 0 leaves the fill unset, so a tag with only a stroke color becomes an
        // outlined chip.
        if (tagBackground != 0){
            gradientDrawable.setColor(tagBackground);
        }
        return gradientDrawable;
    }

    /**
     * A null view is ignored. The text is always set, and the view is GONE when the text is null
     * or empty, so it takes no space in the layout.
     */
    protected void setTextOrHide(TextView textView, CharSequence text) {
        if (textView == null) return;
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class VH extends RecyclerView.ViewHolder {
        protected TextView text1;
        protected TextView text2;
        protected TextView text3;
        protected TextView tag1;
        protected TextView tag2;
        protected TextView tag3;
        protected TextView titleName;
        protected LinearLayout titleLayout;

        /**
         * findViewById returns null for any id missing from a subclass's layout. The bind helpers
         * allow for this.
         */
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
