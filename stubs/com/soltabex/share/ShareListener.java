// Stand-in for the share/login SDK's ShareListener (com.soltabex.share).
package com.soltabex.share;

public interface ShareListener {

    void onSuccess(AuthResult authResult);

    void onError(String message);

    void onCancel();
}
