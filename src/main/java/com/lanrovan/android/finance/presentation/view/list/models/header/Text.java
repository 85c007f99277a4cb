/*
 * A one-line, right-aligned header label whose colour, 13sp size and single-line limit are fixed
 * at construction. TextModel_ supplies the text and a click listener when it binds.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;
import com.lanrovan.android.finance.presentation.view.list.models.ResourceProvider;

@ModelView
public class Text extends AppCompatTextView {
    public Text(Context context) {
        this(context, null);
    }

    public Text(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the styling in initView is applied once whichever
     * constructor is used.
     */
    public Text(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setTextColor(ResourceProvider.parseColor("#666666"));
        // The size is given in scaled pixels, so it follows the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.END);
        // Long header text stays on one line instead of making the cell taller.
        setMaxLines(1);
    }

    @TextProp
    public void setHeaderText(@Nullable CharSequence text){
        // A null value leaves the label empty.
        setText(text);
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick onClick) {
        // Passing null clears any listener left on a recycled view.
        this.setOnClickListener(onClick);
    }

}
