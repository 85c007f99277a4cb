/*
 * This presenter runs the bound-email list. It loads the saved addresses into an in-memory list,
 * answers position lookups from the view, and handles unbinding. Unbinding asks the model to send
 * the request. Only on a success callback does it drop the entry at the given index, refresh the
 * view, clear two stored values for that email, and save the reduced list as JSON through the
 * model. The emails field is the shared state the view reads through getEmails.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.activity.model.ErEmailListModelImpl;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailListPresenterImpl implements ErEmailListContract.Presenter {
    private ErEmailListContract.View view;
    private ErEmailListContract.Model model;
    /**
     * The field starts as an empty list, so getEmails returns a list before loadEmails runs.
     * loadEmails replaces the reference instead of filling it.
     */
    private ArrayList<ErEmail> emails = new ArrayList<>();

    public ErEmailListPresenterImpl(ErEmailListContract.View view) {
        this(view, new ErEmailListModelImpl());
    }

    public ErEmailListPresenterImpl(ErEmailListContract.View view, ErEmailListContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadEmails() {
        // Only a NullPointerException is caught here, and it is turned into an empty list. If the
        // model returns null, emails becomes null.
        try {
            emails = model.loadSavedEmails();
        }catch (NullPointerException e){
            emails = new ArrayList<>();
        }
    }

    @Override
    public ArrayList<ErEmail> getEmails() {
        return emails;
    }

    @Override
    public ErEmail getEmailAt(int position) {
        ErEmail erEmail = null;
        // A null list makes this return null. An index outside 0 to size-1 still throws from
        // ArrayList.get.
        if (emails != null) {
            erEmail = emails.get(position);
        }

        return erEmail;
    }

    public void removeEmail(int position){
        // Positions at or above the size are ignored. For example, with 3 entries, position 3
        // leaves the list unchanged.
        if (emails != null && position < emails.size()){
            emails.remove(position);
        }
    }

    @Override
    public void checkEmailType(String type) {
        // An empty type is dropped, so openMailBrand is only called with a non-empty type.
        if (!StrUtils.isEmpty(type)) {
            view.openMailBrand(type);
        }
    }

    @Override
    public void showToast(String text) {
        view.showToast(text);
    }

    @Override
    public void unbindEmail(Context context, final ErEmail email, final int index) {
        // A null email sends no request, and no callback runs.
        if (email == null){
            return;
        }
        model.requestEmailBinding(
                context,
                email.getEmail(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        // The raw Listener delivers an Object, which is cast to the
                        // ErResponseStatus type that the model's signature declares.
                        onUnbindResult((ErResponseStatus) object);
                    }

                    private void onUnbindResult(ErResponseStatus responseStatus) {
                        // index is the position captured when the unbind started. The entry is
                        // removed only after the server replies, so the list must not be reordered
                        // in between.
                        removeEmail(index);
                        view.refreshList();

                        ErDataSaveUtils.save("" + String.valueOf(email), "");
                        ErDataSaveUtils.save("otherPwd" + String.valueOf(email), "");

                        // The list is serialized after the removal, so the saved JSON matches the
                        // list the view now shows.
                        String json = new Gson().toJson(getEmails());
                        model.saveBoundEmails(json);
                        // Once the last address has been removed, the view is asked to show a
                        // toast.
                        if (emails.size()==0){
                            view.showToast("");
                        }

                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                    }
                }
        );

    }
}
