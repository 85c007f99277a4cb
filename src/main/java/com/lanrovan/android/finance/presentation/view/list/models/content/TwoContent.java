/*
 * A horizontal row view showing a description and a type text, forwarding taps to a product click
 * handler; its constructor inflates the row layout and binds both text views through ButterKnife,
 * and the Epoxy model for it calls setDes, setType and onClick.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

@ModelView
public class TwoContent extends LinearLayout {

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.type)
    TextView type;

    /**
     * Both shorter constructors end in the three-argument one, so initView runs once per instance.
     */
    public TwoContent(Context context) {
        this(context, null);
    }

    public TwoContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must precede ButterKnife.bind so R.id.des and R.id.type can be found.
        inflate(getContext(), R.layout.sdk_finance_shelf2_item_content_two, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
    }

    @TextProp
    public void setDes(@Nullable CharSequence des) {
        this.des.setText(des);
    }

    @TextProp
    public void setType(@Nullable CharSequence type) {
        this.type.setText(type);
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick click) {
        setOnClickListener(click);
    }
}
