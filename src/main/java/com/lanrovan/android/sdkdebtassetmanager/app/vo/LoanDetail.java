package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

/**
 * A loan account as it is added or edited; sent as JSON.
 */
@Keep
public class LoanDetail {
    private int importType;

    public int getImportType() {
        return importType;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }
}
