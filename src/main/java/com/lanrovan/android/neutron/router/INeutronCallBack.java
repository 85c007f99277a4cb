package com.lanrovan.android.neutron.router;

/**
 * Answer of a route. A route answers with a JSON string or an error; callers implement either the
 * String/NeutronError pair or the Object/Error pair, and each pair receives every answer.
 */
public interface INeutronCallBack {

    default void onDone(String result) {
        onDone((Object) result);
    }

    default void onDone(Object result) {
        if (result != null && !(result instanceof String)) {
            onDone(String.valueOf(result));
        }
    }

    default void onError(NeutronError error) {
        onError((Error) error);
    }

    default void onError(Error error) {
        if (!(error instanceof NeutronError)) {
            onError(new NeutronError(NeutronError.FAILED, error == null ? null : error.getMessage()));
        }
    }
}
