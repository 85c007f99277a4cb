package com.lanrovan.android.monitorsdk.upload;

import com.android.volley.NetworkResponse;

public interface IMonitorSuccListener {

    void onSuccess(NetworkResponse response);
}
