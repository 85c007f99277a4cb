package com.lanrovan.android.sfpp.entity;

/**
 * Whether the network may use the ID card check and the face check; above zero means yes.
 */
public class AuthEntity {
    public int idCardResult;
    public int liveResult;
}
