package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of add_answer_reply: the new comment.
 */
public class PostAnswerCommentData {
    private long id;

    public long getId() {
        return id;
    }
}
