package com.lanrovan.android.neutron.router;

import android.app.Activity;
import android.net.Uri;

class NeutronBundle implements IBundle {

    private final String url;
    private String params;
    private Activity activity;
    private INeutronCallBack callback;
    private int requestCode;

    NeutronBundle(String url) {
        this.url = url;
        String query = url == null ? null : Uri.parse(url).getEncodedQuery();
        // the query less "target", which names the page of a registered scheme (NeutronManage.getTarget)
        this.params = query == null ? null : query.replaceAll("(^|&)target=[^&]*", "").replaceFirst("^&", "");
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getParams() {
        return params;
    }

    @Override
    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public INeutronCallBack getCallback() {
        return callback;
    }

    @Override
    public void setCallback(INeutronCallBack callback) {
        this.callback = callback;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
