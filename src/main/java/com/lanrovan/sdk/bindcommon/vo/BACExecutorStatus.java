package com.lanrovan.sdk.bindcommon.vo;

/**
 * Pairs a status with the result it carried. Neither argument is checked for null.
 */
public class BACExecutorStatus
{
	public final BACNbkStatus status;
	public final BACIExecutorResult result;

	public BACExecutorStatus(final BACNbkStatus status, final BACIExecutorResult result)
	{
		this.status = status;
		this.result = result;
	}

	@Override
	public String toString()
	{
		return "BACExecutorStatus{" +
				"status=" + status +
				", result=" + result +
				'}';
	}
}
