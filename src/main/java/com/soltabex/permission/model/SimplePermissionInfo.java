package com.soltabex.permission.model;

/**
 * An {@link IPermissionInfo} from its values; a scene is limited when maxRequestCount is above 0.
 */
public class SimplePermissionInfo implements IPermissionInfo {

    private final String eventPrefix;
    private final String scene;
    private final String requestContent;
    private final String guideContent;
    private final boolean needGuideDialog;
    private final int maxRequestCount;
    private final String[] permissions;

    public SimplePermissionInfo(String eventPrefix, String scene, String requestContent, String guideContent,
                                boolean needGuideDialog, int maxRequestCount, String... permissions) {
        this.eventPrefix = eventPrefix;
        this.scene = scene;
        this.requestContent = requestContent;
        this.guideContent = guideContent;
        this.needGuideDialog = needGuideDialog;
        this.maxRequestCount = maxRequestCount;
        this.permissions = permissions;
    }

    @Override
    public String[] permissions() {
        return permissions;
    }

    @Override
    public String eventPrefix() {
        return eventPrefix;
    }

    @Override
    public String scene() {
        return scene;
    }

    @Override
    public String requestContent() {
        return requestContent;
    }

    @Override
    public String guideContent() {
        return guideContent;
    }

    @Override
    public boolean needGuideDialog() {
        return needGuideDialog;
    }

    @Override
    public boolean isRequestLimited() {
        return maxRequestCount > 0;
    }

    @Override
    public int maxRequestCount() {
        return maxRequestCount;
    }
}
