package com.lanrovan.android.sdkemaillogin.view;

/**
 * The failed result of a mailbox import; its button listener type is shared with the success view.
 */
public class ErParseFailedView {

    public interface OnBtnClick {
        void onClick();
    }
}
