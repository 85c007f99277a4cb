package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.greendao.entity.Account;

import java.util.List;

/**
 * The housing fund accounts of a city.
 */
public class AccountListResponse extends ApiResponse {
    public List<Account> data;

    public List<Account> getData() {
        return data;
    }
}
