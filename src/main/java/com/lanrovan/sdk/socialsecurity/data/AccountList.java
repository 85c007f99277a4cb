/*
 * Holds a list of AccountDetail entries under the field name accounts.
 */
package com.lanrovan.sdk.socialsecurity.data;

import java.util.List;

public class AccountList {
    public List<AccountDetail> accounts;
}
