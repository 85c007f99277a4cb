package com.lanrovan.android.checknewversion.remote.handle;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DownloadFileResponseHandler implements ResponseHandle<File> {

    private boolean success;
    private String errorMsg;
    private AtomicBoolean notified = new AtomicBoolean(false);
    private File file;

    /**
     * @param file 下载文件保存的目标路径
     */
    public DownloadFileResponseHandler(File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(File file) {
        success = true;
        this.file = file;
        notifyResult();
    }

    @Override
    public void onFailure(int code, String msg) {
        success = false;
        file = null;
        errorMsg = msg;
        notifyResult();
    }

    public File getFile() {
        return file;
    }

    private void notifyResult() {
        if (notified.get()) {
            return;
        }
        notified.set(true);
        onComplete(false, success, errorMsg, file);
    }

    public void onProgress(long offset, long total) {
        // overwrite this method to know downloading progress
    }

    /**
     * called after complete the request
     *
     * @param isCanceled  if the request was canceled
     * @param isSuccess   if downloading is success
     * @param errorMsg    if isSuccess == false
     * @param downloadSrc the download File
     */
    public abstract void onComplete(boolean isCanceled, boolean isSuccess, String errorMsg, File downloadSrc);
}
