package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, outside code that cannot run here): the answer
 * to a share or a login.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
