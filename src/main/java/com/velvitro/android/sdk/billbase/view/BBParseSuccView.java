/*
 * Inflates the parse-success layout, lets callers replace the text of its second description line,
 * and forwards taps on the success button to a ButtonListener of the type that BBParseFailedView
 * declares.
 */
package com.velvitro.android.sdk.billbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitro.android.sdk.billbase.R;

public class BBParseSuccView extends RelativeLayout {

    LinearLayout bannerLayout;

    ImageView banner;

    TextView successBtn;

    TextView successDesc2;

    public BBParseSuccView(Context context) {
        this(context, null);
    }

    public BBParseSuccView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBParseSuccView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.velvitro_bb_parse_success, this, true);
        successBtn = (TextView) findViewById(R.id.success_btn);
        successDesc2 = (TextView) findViewById(R.id.suc_status_decs_2);
        banner = (ImageView) findViewById(R.id.banner);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_ly);


        successBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success button reuses onImportBank. One listener shared by both views
                // therefore gets the same callback from this button as from the failed view's
                // import-bank button. The listener must be set before the first tap.
                buttonListener.onImportBank();
            }
        });

    }

    /**
     * Replaces only the second description line; the layout supplies the rest of the text.
     */
    public void setSuccText(String text) {
        successDesc2.setText(text);
    }

    public BBParseFailedView.ButtonListener buttonListener;

    public void setOnBtnClick(BBParseFailedView.ButtonListener onBtnClick) {
        this.buttonListener = onBtnClick;
    }

    public interface OpenWebClickListener {

    }

    public OpenWebClickListener openWebListener;

    public void setOnOpenWebClick(OpenWebClickListener onOpenWebClick) {
        this.openWebListener = onOpenWebClick;
    }


}
