/*
 * Wrapper holding a list of account entries; the list may be null.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import java.util.List;

public class AccountList {

    public List<AccountDetail> accounts;
}
