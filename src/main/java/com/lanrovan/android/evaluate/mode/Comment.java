package com.lanrovan.android.evaluate.mode;

/**
 * The server's answer to a submitted comment: the comment as stored.
 */
public class Comment {

    public String content;
}
