/*
 * Wraps a single protocol message string, and its only behaviour is a toString that prints it as
 * FinanceEvent{message='...'}.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

/**
 * describe: 点击事件接口的抽象数据结构
 */
public class FinanceEvent {

    /**
     * 协议内容
     */
    private String message;

    public FinanceEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FinanceEvent{" +
                "message='" + message + '\'' +
                '}';
    }
}
