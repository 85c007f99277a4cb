package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.shelf.data.entity.DisplayItem;
import com.jalvotra.financessdk.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * An award of the assets list: its image, name and value.
 */
public class AwardView extends LinearLayout {

    public AwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.fin_sdk_award_view, this);
    }

    public void bind(DisplayItem item) {
        PositionClassifyBean award = (PositionClassifyBean) item.getData();
        ImageUtil.loadImage(getContext(), award.getIcon(), (ImageView) findViewById(R.id.ivIcon));
        ((TextView) findViewById(R.id.tvTitleName)).setText(award.getTitle());
        ((TextView) findViewById(R.id.tvText1)).setText(award.getText1());
    }
}
