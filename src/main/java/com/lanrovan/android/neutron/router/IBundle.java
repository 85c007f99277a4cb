package com.lanrovan.android.neutron.router;

import android.app.Activity;

/**
 * One call of a route: the URL it was made for, the params string (the URL's query unless set),
 * the activity it runs from and the callback that gets its answer.
 */
public interface IBundle {

    /** The URL the bundle was made for. */
    String getUrl();

    Activity getActivity();

    void setActivity(Activity activity);

    String getParams();

    void setParams(String params);

    INeutronCallBack getCallback();

    void setCallback(INeutronCallBack callback);

    default void setCallBack(INeutronCallBack callback) {
        setCallback(callback);
    }

    /** A page route started with a request code above 0 is started for result. */
    int getRequestCode();

    void setRequestCode(int requestCode);
}
