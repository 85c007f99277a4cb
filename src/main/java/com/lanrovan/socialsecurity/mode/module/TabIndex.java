/*
 * One index and neutron string pair; toString quotes both, printing 'null' for a missing value.
 */
package com.lanrovan.socialsecurity.mode.module;

/**
 * get-tab-bar-info 返回项
 */
public class TabIndex {
    public String index;
    public String neutron;

    @Override
    public String toString() {
        return "TabIndex{" +
                "index='" + index + '\'' +
                ", neutron='" + neutron + '\'' +
                '}';
    }
}
