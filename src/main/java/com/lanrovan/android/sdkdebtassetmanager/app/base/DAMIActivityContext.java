package com.lanrovan.android.sdkdebtassetmanager.app.base;

/**
 * A page of the debt manager that can show an error dialog while it is not finished.
 */
public interface DAMIActivityContext {

    boolean isPageFinished();
}
