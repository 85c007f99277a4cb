/*
 * Gson response holding two page URLs. toString quotes both, so a missing URL prints as 'null'
 * inside quotes.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈json 响应类
 *
 */
public class FeedBackResult {

    /**
     * feedback chat html5 url
     */
    @SerializedName("chatUrl")
    public String chatUrl;
    /**
     * loanContract chat html5 url
     */
    @SerializedName("loanChatUrl")
    public String loanChatUrl;

    @Override
    public String toString() {
        return "FeedBackResult{" +
                "chatUrl='" + chatUrl + '\'' +
                ", loanChatUrl='" + loanChatUrl + '\'' +
                '}';
    }
}
