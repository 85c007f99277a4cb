/*
 * Holds one shared WebData instance, created eagerly when the class loads.
 */
package com.lanrovan.android.socialsecurityloansdk.webview;

public class WebData {
    //单例的实例
    public static volatile WebData sharedInstance = new WebData();


    public WebData() {

    }

}
