package com.lanrovan.gjj.organization.network.response;

import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.gjj.organization.been.FundOrganizationData;

/**
 * The answer of the organization list API.
 */
public class FundOrganizationListResponse extends ApiResponse {
    public FundOrganizationData data;

    public FundOrganizationData getData() {
        return data;
    }
}
