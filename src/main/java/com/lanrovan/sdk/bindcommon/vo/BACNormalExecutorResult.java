/*
 * A result that holds only a prompt, without the progress tracking that BACImportExecutorResult
 * carries.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACNormalExecutorResult implements BACIExecutorResult
{
	private String prompt;

	public BACNormalExecutorResult(String prompt)
	{
		this.prompt = prompt;
	}

	@Override
	public String getPrompt()
	{
		return prompt;
	}

	@Override
	public String toString()
	{
		return "BACNormalExecutorResult{" +
				"mPrompt='" + prompt + '\'' +
				'}';
	}
}
