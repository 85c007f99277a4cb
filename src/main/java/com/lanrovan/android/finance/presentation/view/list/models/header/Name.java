/*
 * Shows a product's title row inside a single-line FlexboxLayout: a name text, an optional image
 * loaded from a URL, and a strip of coloured label tags. The constructor inflates a layout into
 * the view and binds its child views through ButterKnife. Epoxy then calls the @TextProp and
 * @ModelProp setters, and each one updates a single part of the row.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;
import com.lanrovan.android.finance.presentation.view.list.models.ResourceProvider;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

@ModelView
public class Name extends FlexboxLayout {

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    public Name(Context context) {
        this(context, null);
    }

    public Name(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Name(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come first, because ButterKnife.bind looks up text, img and llTitle among
        // the children just added and fails if any of them is absent.
        inflate(getContext(), R.layout.sdk_finance_shelf2_item_name, this);
        ButterKnife.bind(this);
        // Children stay on one row and are centred vertically.
        setFlexWrap(FlexWrap.NOWRAP);
        setFlexDirection(FlexDirection.ROW);
        setAlignItems(AlignItems.CENTER);
    }

    @TextProp()
    public void setName(@Nullable CharSequence name) {
        text.setText(name);
    }

    @ModelProp()
    public void setImg(@Nullable String url) {
        // A null or empty URL hides the image; any other URL is loaded and the image is shown.
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(GONE);
        } else {
            ImageUtil.loadImage(getContext(), url, img);
            img.setVisibility(VISIBLE);
        }
    }

    @ModelProp
    public void setupTitleTags(@Nullable Product product) {
        // Every path below clears the tag strip first, so rebinding never stacks tags from an
        // earlier product; a null product or an empty label list leaves the strip empty.
        if (llTitle == null) return;
        if (product == null) {
            llTitle.removeAllViews();
            return;
        }
        List<Product.Label> label = product.getLabel();
        if (label == null || label.isEmpty()) {
            llTitle.removeAllViews();
        } else {
            llTitle.removeAllViews();
            for (Product.Label l : label) {
                //noinspection ConstantConditions
                if (l.getSecond() == null || l.getSecond().trim().length() == 0) continue;
                TextView tv = new TextView(getContext());
                tv.setText(l.getSecond());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The left margin comes from a dimension resource; the top margin is one pixel.
                params.setMargins(ResourceProvider.getResources(getContext()).getDimensionPixelSize(R.dimen.lib_finance_size4), 1, 0, 0);
                applyBackground(tv, l);
                int gravity = Gravity.CENTER;
                tv.setGravity(gravity);
                tv.setSingleLine();
                // getDimensionPixelSize already returns pixels, so the size is set in PX units.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceProvider.getResources(getContext()).getDimensionPixelSize(R.dimen.lib_finance_txtSize9));
                int color = ResourceProvider.parseColor(l.getThird());
                // When parseColor returns 0, a fixed default text colour is used.
                if (color == 0) {
                    color = ResourceProvider.parseColor("#7F5621");
                }
                tv.setTextColor(color);
                tv.setPadding(SizeUtils.dp2px(4f), SizeUtils.dp2px(1f), SizeUtils.dp2px(4f), SizeUtils.dp2px(1f));
                tv.setLayoutParams(params);
                llTitle.addView(tv);
            }
        }
    }

    private void applyBackground(TextView tv, Product.Label l) {
        int color = ResourceProvider.parseColor(l.getFirst());
        // The background follows the same rule: a 0 from parseColor selects a fixed default.
        if (color != 0) {
            tv.setBackgroundColor(color);
        } else {
            tv.setBackgroundColor(ResourceProvider.parseColor("#F5E4CE"));
        }
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick onClick) {
        setOnClickListener(onClick);
    }
}
