package com.alvovik.network.utils;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.alvovik.network.base.NetworkAbstract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The encrypted requests that can't go as they are: those waiting for the server's public key,
 * and those the server could not decrypt, which are sent once more with new keys before their
 * caller is told.
 */
public class SafeRequestManager {
    private static final SafeRequestManager INSTANCE = new SafeRequestManager();

    private final List<NetworkAbstract> waiting = new ArrayList<>();
    private final Set<NetworkAbstract> retried = Collections.newSetFromMap(new WeakHashMap<NetworkAbstract, Boolean>());

    public static SafeRequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(NetworkAbstract request) {
        waiting.add(request);
    }

    void sendWaiting() {
        List<NetworkAbstract> requests;
        synchronized (this) {
            requests = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (NetworkAbstract request : requests) {
            request.execute();
        }
    }

    public void handleDecodeFail(NetworkAbstract request) {
        boolean first;
        synchronized (this) {
            first = retried.add(request);
        }
        if (first) {
            AESKeyManager.getInstance().clear();
            request.execute();
        } else if (request.getErrorListener() != null) {
            request.getErrorListener().onErrorResponse(
                    new WacError(new JsonObjectRequestBuilder.BusinessError(9002, "加密请求解密失败")));
        }
    }
}
