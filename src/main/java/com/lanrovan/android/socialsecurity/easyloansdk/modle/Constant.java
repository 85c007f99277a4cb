/*
 * Request codes for activity results; LivenessNoteModule launches the liveness screen with
 * BODY_DETECTION and uses the same value to recognise its result.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.modle;

public class Constant {

    public static final int REQUEST_LAUNCH_IMAGE_CAPTURE = 100;
    public static final int REQUEST_LAUNCH_IMAGE_LIBRARY = 200;
    public static final int REQUEST_LAUNCH_VIDEO_LIBRARY = 300;
    public static final int REQUEST_LAUNCH_VIDEO_CAPTURE = 400;
    public static final int BODY_DETECTION = 1000;
}
