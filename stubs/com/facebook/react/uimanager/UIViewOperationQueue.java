package com.facebook.react.uimanager;

/**
 * Stand-in for React Native's UIViewOperationQueue (the RN runtime is not served): the queue of
 * view changes that the renderer applies. No renderer runs here.
 */
public class UIViewOperationQueue {
}
