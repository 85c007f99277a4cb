package com.lanrovan.sdk.bindcommon.vo;

/**
 * The steps of a bank login and import run, as BACNbkLoginActuator records them.
 */
public enum BACNbkStatus
{
	Login,
	LoginProgress,
	SuspendedLoginProgress,
	EstablishingInteractions,
	WaitInteractions,
	LoginSuccessful,
	LoginFailure,
	ImportProgress,
	SuspendedImportProgress,
	ImportSuccessful,
	ImportFailure
}
