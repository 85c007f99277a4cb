/*
 * Immutable pair of a string type and an arbitrary payload; Dispatcher wraps each dispatch call in
 * one and hands it to the Store, which switches on the type.
 */
package com.lanrovan.android.messagecentersdk.actions;

/**
 * 消息中心Action模型
 */
public class Action {

    /**
    * 类型
    * */
    private final String type;
    /**
    * 数据
    * */
    private final Object data;

    /**
     * 构造函数
     *
     * @param type 类型
     * @param data 数据
     */
    public Action(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Action{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
