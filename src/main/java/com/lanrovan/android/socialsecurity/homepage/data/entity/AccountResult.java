package com.lanrovan.android.socialsecurity.homepage.data.entity;

import java.util.List;

/**
 * The user's accounts, as the server answers them.
 */
public class AccountResult {
    public List<Account> accountList;
}
