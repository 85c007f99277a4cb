package com.soltabex.share;

public interface ShareListener {

    void onSuccess(AuthResult authResult);

    void onError(String message);

    void onCancel();
}
