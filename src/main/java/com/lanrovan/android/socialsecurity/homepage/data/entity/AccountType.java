package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * The kinds of card the home page shows: a social security or housing fund account, or the card
 * that adds one.
 */
public enum AccountType {
    SHEBAO_TYPE("shebao"),
    GJJ_TYPE("gjj"),
    ADD_SHEBAO_TYPE("add_shebao"),
    ADD_GJ_TYPE("add_gjj");

    private final String type;

    AccountType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
