/*
 * Forwards every dispatched type and payload, wrapped in an Action, to the single Store set
 * through setStore; getInstance lazily creates one shared instance.
 */
package com.lanrovan.android.messagecentersdk.dispatcher;

import com.lanrovan.android.messagecentersdk.actions.Action;
import com.lanrovan.android.messagecentersdk.stores.Store;

/**
 * 分发器，用来传递Action到Store
 */
public class Dispatcher {

    private static Dispatcher instance;

    public static Dispatcher getInstance() {
        if (instance == null)
            instance = new Dispatcher();
        return instance;
    }

    private Store store;

    public Dispatcher() {
    }

    /**
     * 事件分发
     *
     * @param type 类型
     * @param data 数据
     */
    public void dispatch(String type, Object data) {
        // setStore must be called before the first dispatch.
        store.onEvent(new Action(type, data));
    }

    /**
     * 设置Store
     *
     * @param store 用来存储数据的Store
     */
    public void setStore(Store store) {
        this.store = store;
    }
}
