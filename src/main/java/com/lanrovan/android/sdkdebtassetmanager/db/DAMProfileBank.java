package com.lanrovan.android.sdkdebtassetmanager.db;

/**
 * The bank profile the debt manager keeps for its pages.
 */
public class DAMProfileBank {
}
