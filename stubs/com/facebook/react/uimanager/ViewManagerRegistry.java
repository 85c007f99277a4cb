package com.facebook.react.uimanager;

import java.util.List;

/**
 * Stand-in for React Native's ViewManagerRegistry (the RN runtime is not served): the view
 * managers of one React instance.
 */
public class ViewManagerRegistry {

    public ViewManagerRegistry(List<ViewManager> viewManagers) {
    }
}
