package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Payload of BBSUserData; the call asks for the current user and needs no fields.
 */
@Keep
public class BBSRNParamsUserData {
}
