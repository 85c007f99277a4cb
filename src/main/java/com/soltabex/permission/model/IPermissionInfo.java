package com.soltabex.permission.model;

/**
 * What a request asks for and how: the permissions, the texts of the explaining and the guide
 * dialog, the tracking event prefix and scene, and how often the scene may ask.
 */
public interface IPermissionInfo {

    String[] permissions();

    String eventPrefix();

    String scene();

    /** Text of the dialog shown before the system is asked. */
    String requestContent();

    /** Text of the dialog that leads to the app's settings after "don't ask again". */
    String guideContent();

    boolean needGuideDialog();

    boolean isRequestLimited();

    int maxRequestCount();
}
