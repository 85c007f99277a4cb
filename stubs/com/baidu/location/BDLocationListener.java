package com.baidu.location;

/** Stand-in for the Baidu location SDK's listener (com.baidu.location, served by no registry). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
