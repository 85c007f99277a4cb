package com.lanrovan.android.trinityinterface;

/**
 * What the host's web view offers to Trinity.
 */
public interface IWebviewInterface {
}
