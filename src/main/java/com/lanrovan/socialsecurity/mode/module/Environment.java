/*
 * Enum in which each constant carries an int type code. getEnvironment maps a stored int back to a
 * constant.
 */
package com.lanrovan.socialsecurity.mode.module;

/**
 * 功能描述 :
 * <p>
 * debug 为调试工具打包debug由开发者选择环境 test 为线上测试包，地址固定写在包内
 */
public enum Environment {
    /**
     * 调试版本
     */
    DEBUG(0), /**
     * test地址
     */
    TEST(1), /**
     * 线上版本
     */
    RELEASE(2);

    private int type;

    Environment(int type) {
        this.type = type;
    }

    /**
     * 0 gives DEBUG and 1 gives TEST; any other value, such as 2, 7 or -1, falls through to
     * RELEASE.
     */
    public static Environment getEnvironment(int value) {
        if (value == DEBUG.type) {
            return DEBUG;
        } else if (value == TEST.type) {
            return TEST;
        } else {
            return RELEASE;
        }
    }
}
