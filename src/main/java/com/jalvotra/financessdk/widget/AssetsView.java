package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.shelf.data.entity.DisplayItem;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.AssetsFragment;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * A holding of the assets list: its icon, name, amount (stars while the assets page hides the
 * amounts) and description.
 */
public class AssetsView extends LinearLayout {

    public AssetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(DisplayItem item) {
        PositionClassifyBean assets = (PositionClassifyBean) item.getData();
        ImageUtil.loadImage(getContext(), assets.getIcon(), (ImageView) findViewById(R.id.ivIcon));
        ((TextView) findViewById(R.id.tvTitleName)).setText(assets.getTitle());
        ((TextView) findViewById(R.id.tvText1)).setText(AssetsFragment.securityMode ? "****" : assets.getText1());
        ((TextView) findViewById(R.id.tvText2)).setText(assets.getText2());
    }
}
