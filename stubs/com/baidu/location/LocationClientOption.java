package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (com.baidu.location, served by no registry). The
 * engine they tune is not rebuilt, so the stand-in client reads none of them.
 */
public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setProdName(String prodName) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }
}
