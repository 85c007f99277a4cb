package com.baidu.location;

/** Stand-in for the Baidu location SDK's point of interest; the stand-in fix carries none. */
public interface Poi {
    String getName();
}
