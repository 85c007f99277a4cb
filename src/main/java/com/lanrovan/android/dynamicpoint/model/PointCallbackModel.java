package com.lanrovan.android.dynamicpoint.model;

/**
 * Model of dynamic point
 */
public class PointCallbackModel {
    /**
     * 事件类别
     */
    public String category = "";
    /**
     * 用户动作类型
     */
    public String action = "";
    /**
     * 是否可以上传
     */
    public boolean uploadEnabled = false;
    /**
     * 动作执行目标
     */
    public String target = "";
    /**
     * 事件描述
     */
    public String label = "";
    /**
     * 事件的值
     */
    public String value = "";

    public PointCallbackModel() {
    }
}
