/*
 * Event class with no fields and a no-argument constructor.
 */
package com.lanrovan.android.messagecentersdk.actions;

/**
 * 错误事件
 */
public class ErrorEvent {

    public ErrorEvent() {
    }
}
