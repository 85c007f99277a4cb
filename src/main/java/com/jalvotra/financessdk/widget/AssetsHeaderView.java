package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.utils.ViewUtils;
import com.jalvotra.financessdk.R;

/**
 * The head of the finance assets: total assets, yesterday's earnings and the accumulated income
 * of the user's holdings, shown as stars while hidden, over a background that grows as the list
 * is pulled.
 */
public class AssetsHeaderView extends LinearLayout {

    private ImageView headerBg;
    private View content;
    private ImageView hideMoneyButton;
    private TextView totalView;
    private TextView yesterdayView;
    private TextView accumulatedView;
    private boolean moneyHidden;

    public AssetsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerBg = (ImageView) findViewById(R.id.ivHeaderBg);
        content = findViewById(R.id.llHeaderContent);
        hideMoneyButton = (ImageView) findViewById(R.id.ivHideAccount);
        totalView = (TextView) findViewById(R.id.tvText1);
        yesterdayView = (TextView) findViewById(R.id.tvTag2);
        accumulatedView = (TextView) findViewById(R.id.tvText2);
    }

    public void bindData(PositionClassifyBean assets) {
        moneyHidden = false;
        if (assets != null) {
            totalView.setText(assets.getText1());
            yesterdayView.setText(assets.getText2());
            accumulatedView.setText(assets.getText3());
        }
    }

    public void showMoney(PositionClassifyBean assets) {
        bindData(assets);
    }

    public void hideMoney(PositionClassifyBean assets) {
        moneyHidden = true;
        totalView.setText("****");
        yesterdayView.setText("****");
        accumulatedView.setText("****");
    }

    /**
     * The hide button shows whether the amounts are hidden.
     */
    public void refreshMoneyViews() {
        hideMoneyButton.setImageResource(moneyHidden ? R.drawable.sdk_finance_asset_icon_eye_close : R.drawable.sdk_finance_asset_icon_eye_open);
    }

    public void setOnHideMoneyButtonClickListener(OnClickListener listener) {
        hideMoneyButton.setOnClickListener(listener);
    }

    public void setOnAssetsHelpInfoClickListener(OnClickListener listener) {
        findViewById(R.id.ivAssetsInfo).setOnClickListener(listener);
    }

    public void setOnAssetsClickListener(OnClickListener listener) {
        totalView.setOnClickListener(listener);
    }

    public void setOnTransactionRecordClickListener(OnClickListener listener) {
        findViewById(R.id.tvTransactionRecord).setOnClickListener(listener);
    }

    /**
     * The head fades as it scrolls away: percent 1 fully shown, 0 gone.
     */
    public void onScrollPercent(float percent) {
        content.setAlpha(Math.max(0, Math.min(1, percent)));
    }

    public void restoreAnimation() {
        ViewUtils.animateAlpha(content, 1f, 200).start();
    }

    /**
     * Grows the background by the factor, 1 its own size.
     */
    public void setScaleFactor(float factor) {
        headerBg.setScaleX(factor);
        headerBg.setScaleY(factor);
    }

    public View getContentView() {
        return content;
    }

    public ImageView getHeadBgImageView() {
        return headerBg;
    }
}
