package com.lanrovan.android.sdkdebtassetmanager.db;

/**
 * The card list profile the debt manager keeps for its pages.
 */
public class DAMProfileCardListChildList {
}
