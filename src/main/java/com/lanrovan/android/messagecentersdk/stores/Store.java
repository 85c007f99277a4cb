/*
 * Base for stores that receive Actions through onEvent and report to one listener fixed at
 * construction; subclasses call notifyChanged after changing their state.
 */
package com.lanrovan.android.messagecentersdk.stores;

import com.lanrovan.android.messagecentersdk.actions.Action;

/**
 * 数据Store的基类
 */
public abstract class Store {

    /**
    * StoreEvent 监听器
    * */
    private final StoreEventListener listener;

    /**
     * 构造函数
     *
     * @param listener 事件监听器
     */
    protected Store(StoreEventListener listener) {
        this.listener = listener;
    }

    /**
     * 通知数据变化
     */
    public void notifyChanged() {
        listener.onDataChanged();
    }

    /**
     * Lets subclasses reach onError, which notifyChanged does not cover.
     */
    public StoreEventListener getListener() {
        return listener;
    }

    /**
     * 接收事件
     *
     * @param action 被接收的事件
     */
    public abstract void onEvent(Action action);
}
