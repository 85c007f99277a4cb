package com.lanrovan.gjj.organization.been;

import com.lanrovan.dijin.base.greendao.entity.FundOrganization;

import java.util.List;

/**
 * The organization list of the server and its version.
 */
public class FundOrganizationData {
    public List<FundOrganization> organizationStatusVoList;
    public int version;
}
