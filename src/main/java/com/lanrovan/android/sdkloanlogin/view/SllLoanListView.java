package com.lanrovan.android.sdkloanlogin.view;

import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * The screen that SllLoanListPresenter fills with the loans that can be logged in.
 */
public interface SllLoanListView {

    void showLoading();

    void showLoanList(List<SllLoanGroup> list);

    void setLoanType(String type);

    void showError(WacError error);
}
