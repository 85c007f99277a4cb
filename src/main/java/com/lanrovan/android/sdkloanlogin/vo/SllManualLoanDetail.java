package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * A loan the user enters by hand, as the add and edit requests send it.
 */
@Keep
public class SllManualLoanDetail implements Cloneable {

    private long id;
    private long userId;
    private String from;
    private String source;
    private int importType;

    public SllManualLoanDetail() {
    }

    public SllManualLoanDetail(long userId, String from, String source) {
        this.userId = userId;
        this.from = from;
        this.source = source;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getFrom() {
        return from;
    }

    public String getSource() {
        return source;
    }

    public int getImportType() {
        return importType;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
