/*
 * Holds a prompt and an import progress that is estimated between real updates. updateProgress
 * sets a target, each advanceProgress call moves progress toward it, and progress never exceeds
 * 95.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACImportExecutorResult implements BACIExecutorResult
{
	private String prompt;
	private double progress;
	private double autoGrowProgress;
	private double autoGrowLimit;

	public BACImportExecutorResult(String prompt)
	{
		this.prompt = prompt;
	}

	/**
	 * A null newProgress copies the previous import result's state, or zeroes it if there is none.
	 * With no previous import result, a new value becomes the progress directly, without auto
	 * growth.
	 */
	public void updateProgress(BACIExecutorResult lastResult, Integer newProgress)
	{
		if (newProgress == null)
		{
			if (lastResult != null && lastResult instanceof BACImportExecutorResult)
			{
				BACImportExecutorResult lastImportResult = (BACImportExecutorResult) lastResult;
				progress = lastImportResult.progress;
				autoGrowProgress = lastImportResult.autoGrowProgress;
				autoGrowLimit = lastImportResult.autoGrowLimit;
			}
			else
			{
				progress = 0;
				autoGrowProgress = autoGrowLimit = 0;
			}
		}
		else
		{
			if (lastResult != null && lastResult instanceof BACImportExecutorResult)
			{
				BACImportExecutorResult lastImportResult = (BACImportExecutorResult) lastResult;
				progress = lastImportResult.progress;
				autoGrowLimit = newProgress;
				// Example: last progress 30 and new value 60 give a step of 10, so three
				// advanceProgress calls reach 40, 50 and 60.
				autoGrowProgress = (autoGrowLimit - progress) / 3.0;
			}
			else
			{
				progress = newProgress;
				autoGrowProgress = autoGrowLimit = 0;
			}
		}
	}

	public double getProgress()
	{
		return progress;
	}

	@Override
	public String getPrompt()
	{
		return prompt;
	}

	public void advanceProgress()
	{
		// At the target, or with a step of 0.1 or less, progress creeps by 0.1 instead. The step
		// is negative, and so falls into this case, when the new value is below the old progress.
		if (progress < autoGrowLimit && autoGrowProgress > 0.1)
		{
			progress += autoGrowProgress;
		}
		else
		{
			progress += 0.1;
		}

		progress = Math.min(progress, 95);
	}

	@Override
	public String toString()
	{
		return "BACImportExecutorResult{" +
				"mPrompt='" + prompt + '\'' +
				", mProgress=" + progress +
				", mAutoGrowProgress=" + autoGrowProgress +
				", mAutoGrowLimit=" + autoGrowLimit +
				'}';
	}
}
