/*
 * An immutable pair of the latest executor status and the result attached to it, typed to a
 * BACIExecutorResult subtype.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACExecutorStatus<T extends BACIExecutorResult>
{
	public final BACNbkStatus status;
	public final T result;

	public BACExecutorStatus(final BACNbkStatus status, final T result)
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
