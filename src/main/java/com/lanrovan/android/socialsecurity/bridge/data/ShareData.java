/*
 * Share request payload; channels holds integer channel ids.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class ShareData {
    public String url;
    public String image;
    public String title;
    public String description;
    public int[] channels;
    public String statPoint;
}
