package com.lanrovan.sdk.bindcommon.vo;

/**
 * What a step of a login run reports: the text to show.
 */
public interface BACIExecutorResult
{
	String getPrompt();
}
