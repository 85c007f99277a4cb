package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A banner of the lead view: from the server (image and link), or a bundled picture.
 */
public class BannerItem {
    public String title;
    public String imgUrl;
    public String linkUrl;
    /** "shebao", "gjj" or another kind of banner. */
    public String type;
    public String typeCode;
    /** The bundled picture shown when there is no image URL. */
    public int resourceId;
}
