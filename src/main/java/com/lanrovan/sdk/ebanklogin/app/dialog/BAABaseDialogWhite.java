/*
 * Full-screen white dialog base. The constructor asks the subclass for its layout through
 * getLayoutRes and inflates it into llContent so that it fills the container. It then paints the
 * container with getBackgroundColor and sizes the window to the display, and the close icon
 * dismisses. Both hooks run from the base constructor, before any subclass field is assigned, so
 * overrides must not read those fields.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sdkebanklogin.R;

/**
 * 白色背景基类
 */
public abstract class BAABaseDialogWhite extends Dialog implements View.OnClickListener {

    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public BAABaseDialogWhite(Context context) {
        super(context, R.style.BAAWhiteDialog);
        setContentView(R.layout.baa_dig_base_white);
        findViewById(R.id.ivClose).setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentLayout.addView(inflater.inflate(getLayoutRes(), null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setBackgroundColor(getBackgroundColor());

        // 固定默认弹框大小
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The window attributes take the full width and height of the default display.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        p.height = display.getHeight();
    }

    @Override
    public void onClick(View view) {
        if (R.id.ivClose == view.getId()) {
            dismiss();
        }
    }

    protected abstract int getLayoutRes();

    /**
     * Subclasses may override this for another background; the default is the baaBGDialogWhite
     * colour resource.
     */
    protected int getBackgroundColor() {
        return getContext().getResources().getColor(R.color.baaBGDialogWhite);
    }
}
