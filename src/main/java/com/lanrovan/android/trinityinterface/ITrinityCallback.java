package com.lanrovan.android.trinityinterface;

/**
 * The outcome of a Trinity task, on the main thread.
 */
public interface ITrinityCallback<T> {
    void onSuccess(T data);

    void onError(TrinityError error);
}
