package com.lanrovan.wacwebview.jsbridge.bridge;

/**
 * The page side of a web view: handler methods answer the page through a {@link Callback}.
 */
public interface JsBridge {

    void send(String data);

    interface Callback {
        void callback(String data);
    }
}
