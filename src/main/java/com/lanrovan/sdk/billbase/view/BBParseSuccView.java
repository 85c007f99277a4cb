package com.lanrovan.sdk.billbase.view;

/**
 * The bill import success screen's view; the banner requests take its web-open listener.
 */
public class BBParseSuccView {

    public interface OnOpenWebClick {
    }
}
