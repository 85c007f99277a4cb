package com.finance.shelf.presentation.widget;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdkfinanceshelf.R;

/**
 * A product row of a product list: its title, three texts and a tag, from the FpItemBean of the
 * row; empty texts are hidden.
 */
public class FpBaseView extends LinearLayout {

    private final TextView titleView;
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;
    private final TextView tagView;

    public FpBaseView(ViewGroup parent, int layoutRes) {
        super(parent.getContext());
        setOrientation(VERTICAL);
        inflate(getContext(), layoutRes, this);
        titleView = (TextView) findViewById(R.id.tvTitleName);
        textView1 = (TextView) findViewById(R.id.tvText1);
        textView2 = (TextView) findViewById(R.id.tvText2);
        textView3 = (TextView) findViewById(R.id.tvText3);
        tagView = (TextView) findViewById(R.id.tvTag1);
    }

    public FpBaseView bind(DisplayItem item) {
        FpItemBean bean = (FpItemBean) item.getData();
        show(titleView, bean.getTitle());
        show(textView1, bean.getText1());
        show(textView2, bean.getText2());
        show(textView3, bean.getText3());
        show(tagView, bean.getTag1());
        return this;
    }

    public TextView getTextView3() {
        return textView3;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
