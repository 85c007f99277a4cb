package com.lanrovan.sdk.ebanklogin.app.dialog;

/**
 * Base of the e-bank login's dark dialogs; BAAAgreementDialog, the one of them, only lays out its
 * HTML lists.
 */
public class BAABaseDialogBlack {
}
