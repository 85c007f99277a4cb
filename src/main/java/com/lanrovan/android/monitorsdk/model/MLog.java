package com.lanrovan.android.monitorsdk.model;

/**
 * One monitor record: its row in the store (0 until stored) and its JSON content.
 */
public class MLog {

    private long id;

    private final String content;

    public MLog(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
