package com.lanrovan.android.bbs.lib.profession.pigeon;

import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native screens that wait for a pigeon call from a React Native page (the @ user picker).
 */
public class BBSLibPigeonListenerUtils {

    public static final List<AtUserListenerForPost> atUserListeners = new CopyOnWriteArrayList<>();

    public static void addAtUserListener(AtUserListenerForPost listener) {
        if (!atUserListeners.contains(listener)) {
            atUserListeners.add(listener);
        }
    }

    public static void removeAtUserListener(AtUserListenerForPost listener) {
        atUserListeners.remove(listener);
    }

    public interface AtUserListenerForPost {
        void onAtUser(BBSParamsForAtUser at);
    }
}
