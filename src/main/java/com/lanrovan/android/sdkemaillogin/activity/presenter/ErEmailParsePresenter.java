/*
 * This presenter keeps the stored bound-email list in step with the address in its email field,
 * and it asks the remote model for an email's status by tid. refreshEmails reads the stored list.
 * If the current address is missing, it is inserted at the front with the current time, and the
 * whole list is saved as JSON under "bound_email_json". Status results and errors reach the view
 * only while one is attached through the base presenter's weak reference.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.activity.model.ErEmailParseModel;
import com.lanrovan.android.sdkemaillogin.activity.model.ErRemoteModel;
import com.lanrovan.android.sdkemaillogin.activity.model.ErSaveModel;
import com.lanrovan.android.sdkemaillogin.activity.view.ErEmailParseView;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取已绑定列表
 */
@Deprecated
public class ErEmailParsePresenter extends ErMvpBasePresenter<ErEmailParseView> {
    /**
     * Set from outside before refreshEmails runs. A blank value makes addEmailIfAbsent do nothing.
     */
    public String email;
    public String password;

    public ErSaveModel saveModel = new ErSaveModel();
    public ErEmailParseModel parseModel = new ErEmailParseModel();
    public ErRemoteModel remoteModel = new ErRemoteModel();

    public void refreshEmails() {
        List<ErEmail> emails = getStoredEmails();
        addEmailIfAbsent(emails);
    }

    List<ErEmail> getStoredEmails() {
        final ArrayList<ErEmail> boundEmails = parseModel.getBoundEmails();
        // A null from the model becomes a fresh empty list, so the caller can add to it safely.
        return boundEmails == null ? new ArrayList<ErEmail>() : boundEmails;
    }

    public void addEmailIfAbsent(List<ErEmail> emails) {
        if (StrUtils.isEmpty(email)) return;
        boolean contains = false;
        for (ErEmail emailModel : emails) {
            // Null entries are skipped, so the comparison below cannot throw.
            if (emailModel == null) {continue;}
            // The match is exact and case-sensitive, so "A@x" and "a@x" count as different
            // addresses.
            if (email.equals(emailModel.getEmail())) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            // The newest address goes to index 0. Nothing is saved when the address was already
            // present.
            emails.add(0, new ErEmail(email, System.currentTimeMillis()));
            String json = new Gson().toJson(emails);
            saveModel.saveValue("bound_email_json", json);
        }
    }

    public void fetchStatus(String mTid) {
        // No request is sent while no view is attached.
        if (getView() == null) return;
        remoteModel.fetchEmailStatus(mTid,
            new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onStatusResponse((EmailStatus) response);
                }

                public void onStatusResponse(EmailStatus response) {
                    // showStatus checks the view again, because the view may have been detached or
                    // collected before the response arrived.
                    showStatus(response);
                }
            },
            new WacErrorListener() {
                @Override
                public void onErrorResponse(final WacError error) {
                    showError(error);
                }
            }
        );
    }

    public void showError(WacError error) {
        if (getView() != null) getView().showError(error);
    }

    public void showStatus(EmailStatus response) {
        if (getView() != null) getView().showStatus(response);
    }
}
