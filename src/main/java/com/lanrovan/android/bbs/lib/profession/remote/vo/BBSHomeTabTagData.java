package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of get_recommend_tag_with_mc: the user's groups and groups they may like.
 */
public class BBSHomeTabTagData {
    public DataBean data;

    public static class DataBean {
    }
}
