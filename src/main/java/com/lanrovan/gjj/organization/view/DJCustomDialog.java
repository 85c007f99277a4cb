/*
 * Dialog with a message and two text buttons; their texts and click listeners are kept in fields
 * and copied onto the views each time show runs.
 */
package com.lanrovan.gjj.organization.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.providentfundorganization.R;

public class DJCustomDialog extends Dialog {
    private String messageText;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * show dereferences messageView, positiveButton and negativeButton, so they must be assigned
     * first; it sets a translucent window background before calling super.show().
     */
    @Override
    public void show() {
        getWindow().setBackgroundDrawableResource(R.drawable.translucence_bg);
        messageView.setText(messageText);

        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(positiveListener);

        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(negativeListener);

        super.show();
    }

    protected DJCustomDialog(Context context) {
        super(context);
    }
}
