/*
 * Enumerates two platform codes, 71 and 72, and answers whether a given integer code belongs to
 * that set by a linear scan over values().
 */
package com.lanrovan.android.usersdksocialsecurity.vo;

/**
 * 平台要求的微博客户端集合
 */
public enum PlatformNeedWeiboClient {
    /**
     * 社区需要
     */
    COMMUNITY(71),
    /**
     * 贷款平台需要
     */
    LOAN(72);
    private int mPlateForm;

    private PlatformNeedWeiboClient(int plateForm) {
        this.mPlateForm = plateForm;
    }

    private int getPlateForm() {
        return this.mPlateForm;
    }

    /**
     * 是否包含该微博客户端平台
     * @param platForm 平台
     * @return true -包含  false-不包含
     */
    public static boolean contains(int platForm) {
        PlatformNeedWeiboClient[] clients = PlatformNeedWeiboClient.values();

        boolean contains = false;
        // Stops at the first match: contains(72) is true, contains(70) is false.
        for (PlatformNeedWeiboClient client : clients) {
            if (client.getPlateForm() == platForm) {
                contains = true;
                break;
            }
        }
        return contains;
    }

}
