package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of post_is_like: whether the user likes the post.
 */
public class BBSDetailLikeState {
    public int code;
    public DataBean data;

    public static class DataBean {
        public boolean liked;
    }
}
