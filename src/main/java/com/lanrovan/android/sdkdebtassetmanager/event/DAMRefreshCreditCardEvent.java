package com.lanrovan.android.sdkdebtassetmanager.event;

/**
 * Posted when the cards changed; the debt home loads them again.
 */
public class DAMRefreshCreditCardEvent {
}
