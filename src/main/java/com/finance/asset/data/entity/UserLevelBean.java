package com.finance.asset.data.entity;

/**
 * The user's member level.
 */
public class UserLevelBean {

    private int level;
    private String levelName;

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }
}
