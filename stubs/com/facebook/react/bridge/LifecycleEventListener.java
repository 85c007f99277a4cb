package com.facebook.react.bridge;

/**
 * Stand-in for React Native's LifecycleEventListener (the RN runtime is not served): told when
 * the activity that hosts React resumes, pauses and is destroyed.
 */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
