/*
 * Loads a list of loans into a view, choosing between the model's life-loan fetch and its all-loan
 * fetch by the type string. Loading is shown first; on success the view gets the response's list
 * and then a fixed type label for the branch taken, and on failure the view gets the error.
 */
package com.lanrovan.android.sdkloanlogin.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.model.SllLoanListModel;
import com.lanrovan.android.sdkloanlogin.view.SllLoanListView;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * 类描述：登录/导入已有贷款列表
 *
 */

public class SllLoanListPresenter{

    private SllLoanListModel model;
    private SllLoanListView view;

    /**
     * Builds a default model, so a caller only supplies the view.
     */
    public SllLoanListPresenter(SllLoanListView view){
        this(view,new SllLoanListModel());
    }

    /**
     * Lets a model be passed in instead of the default one.
     */
    public SllLoanListPresenter(SllLoanListView view,SllLoanListModel model){
        this.view = view;
        this.model = model;
    }

    /**
     * Only a type equal to "type_life" (as judged by StrUtils.isEqual) takes the life branch; any
     * other value fetches all loans. userSelect is passed to the model unchanged.
     */
    public void loadList(final boolean userSelect,final String type){
        view.showLoading();
        boolean life = StrUtils.isEqual(type,"type_life");
        if(life){
            model.fetchLifeLoans(new Response.Listener<SllListLoanGroup>() {
                @Override
                public void onResponse(SllListLoanGroup sllListLoanGroup) {
                    showLoanGroupByType(sllListLoanGroup);
                }

                public void showLoanGroupByType(SllListLoanGroup response){
                    view.showLoanList(response.getList());
                    // The label is fixed for this branch rather than read from the response, and
                    // it is set after the list is shown.
                    view.setLoanType("type_life");
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    view.showError(error);
                }
            }, userSelect);
        }else{
            model.fetchAllLoans(new Response.Listener<SllListLoanGroup>() {
                @Override
                public void onResponse(SllListLoanGroup sllListLoanGroup) {
                    showLoanGroup(sllListLoanGroup);
                }

                public void showLoanGroup(SllListLoanGroup response){
                    view.showLoanList(response.getList());
                    view.setLoanType("type_loan");
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    view.showError(error);
                }
            }, userSelect);
        }
    }

}
