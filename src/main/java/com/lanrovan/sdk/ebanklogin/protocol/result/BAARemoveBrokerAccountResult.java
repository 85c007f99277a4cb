package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;

/**
 * Answer to removing a broker account; only its code and error are read.
 */
public class BAARemoveBrokerAccountResult extends BACBaseResult<Object> {
}
