package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * One card of the home page: a social security or housing fund account of the user.
 */
public class Account {
    public long accountId;
    public String accountType;
    public String name;
    public String organizationName;
    /** Social security: the insurance status. */
    public String status;
    /** Housing fund: the balance. */
    public String balance;
    public String latestDate;
    public String linkUrl;

    public boolean isShebaoType() {
        return AccountType.SHEBAO_TYPE.getType().equals(accountType);
    }

    public boolean isGJJType() {
        return AccountType.GJJ_TYPE.getType().equals(accountType);
    }

    public boolean isAddShebaoType() {
        return AccountType.ADD_SHEBAO_TYPE.getType().equals(accountType);
    }

    public boolean isAddGjjType() {
        return AccountType.ADD_GJ_TYPE.getType().equals(accountType);
    }
}
