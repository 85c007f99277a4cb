/*
 * A LinearLayout that inflates its own layout and switches between two child frames: one showing
 * an assets examination result as type and score text, and one shown when there is no result.
 * Callers pick the state with showExamination or showNoExamination, and each call hides the other
 * frame.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * 资产体检结果展示
 */
public class AssetsExaminationView extends LinearLayout {
    
    // 显示体检结果
    private View examinationFrame;
    // 未检过
    private View noExaminationFrame;
    // 结果类型
    private TextView assetsTypeView;
    // 结果分数
    private TextView assetsScoreView;

    /**
     * Takes only the parent's context and passes no attributes; the view is not added to vg.
     */
    public AssetsExaminationView(ViewGroup vg) {
        this(vg.getContext(), null);
    }

    public AssetsExaminationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsExaminationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Inflating with attachToRoot true must come before the findViewById calls below, since
        // the child views exist only after this.
        LayoutInflater.from(context).inflate(R.layout.fin_sdk_assets_examination_view, this, true);
        
        examinationFrame = findViewById(R.id.llAssetsExaminationFrame);
        noExaminationFrame = findViewById(R.id.llNoAssetsExaminationFrame);
        assetsTypeView = (TextView) findViewById(R.id.tvAssetsType);
        assetsScoreView = (TextView) findViewById(R.id.tvAssetsScore);
    }
    
    /**
     * The empty frame is hidden so that only one frame shows at a time.
     */
    public void showExamination(String type, String score) {
        noExaminationFrame.setVisibility(View.GONE);
        examinationFrame.setVisibility(View.VISIBLE);
        assetsTypeView.setText(type);
        assetsScoreView.setText(score);
    }
    
    public void showNoExamination() {
        examinationFrame.setVisibility(View.GONE);
        noExaminationFrame.setVisibility(View.VISIBLE);
    }
}
