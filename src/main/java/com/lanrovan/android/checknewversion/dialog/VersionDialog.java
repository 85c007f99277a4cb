/*
 * Dialog that shows update content and a version with two buttons, built from the as_dig_base
 * layout. Callers set the text and the button listeners, then call show, which centres the window
 * and widens it to the full screen width.
 */
package com.lanrovan.android.checknewversion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrovan.android.checknewversion.R;

public class VersionDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView versionView;

    public VersionDialog(Context context) {
        super(context, R.style.as_base_dialog);
        setContentView(R.layout.as_dig_base);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        versionView = (TextView) findViewById(R.id.tv_version);
    }

    /**
     * The regex "\\\\n" matches a backslash followed by n, so the text a\nb written as plain
     * characters is shown on two lines. A null content throws.
     */
    public void setContent(String content) {
        //将文本中的 "\n" 字面量替换为换行
        content = content.replaceAll("\\\\n", "\n");
        contentView.setText(content);
    }

    public void setVersion(String version) {
        versionView.setText(version);
    }

    public void setNegativeListener(View.OnClickListener l) {
        findViewById(R.id.negativeButton).setOnClickListener(l);
    }

    public void setPositiveListener(View.OnClickListener l) {
        findViewById(R.id.positiveButton).setOnClickListener(l);
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = LayoutParams.MATCH_PARENT;
        attr.height = LayoutParams.WRAP_CONTENT;

        // The decor padding is set to zero so the MATCH_PARENT width is not inset by it.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
    }
}
