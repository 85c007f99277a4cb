/*
 * Tracks one bank login and import attempt: a random UUID identity and a creation time fixed at
 * construction, plus mutable task, entry, account, bank, phone and error code, the latest
 * verification and the latest executor status. setLastExecutorStatus turns each status into
 * tri-state login and import outcomes and refreshes the last interaction time. Actuators order by
 * creation time and compare equal by id. copy() gives a detached snapshot that keeps the same id
 * and creation time.
 */
package com.lanrovan.sdk.bindcommon.vo;

import com.lanrovan.lib.common.utils.StrUtils;

import java.util.UUID;

public class BACNbkLoginActuator implements Comparable
{
	/**
	 * Random for each instance and the only basis of equals; copy() keeps it, so a copy equals its
	 * source.
	 */
	private final UUID id;
	private String taskId;
	private Long entryId;
	private String accountName;
	private String bankName;
	private long bankId;
	private String bankCustomerPhone;
	private BACLoginVerification lastLoginVerification;
	private BACExecutorStatus lastExecutorStatus;
	private final long actuatorCreateTime;
	private String errorCode;
	/**
	 * Set only through a constructor and null for the no-argument one; toString prints it and
	 * copy() carries it over.
	 */
	private final String additionalRequestKey;
	/**
	 * Only abandon() changes this, and nothing in this class sets it back to false.
	 */
	private boolean isAbandon = false;
	/**
	 * null means not decided yet; setLastExecutorStatus sets this flag and isImportSuccess
	 * together.
	 */
	private Boolean isLoginSuccess = null;
	private Boolean isImportSuccess = null;
	/**
	 * Starts at the creation time and moves only when a Login, EstablishingInteractions or
	 * WaitInteractions status is set.
	 */
	private long lastInteractionsTime;

	public BACNbkLoginActuator()
	{
		this(null);
	}

	public BACNbkLoginActuator(String additionalRequestKey)
	{
		id = UUID.randomUUID();
		actuatorCreateTime = System.currentTimeMillis();
		this.additionalRequestKey = additionalRequestKey;
		lastInteractionsTime = actuatorCreateTime;
	}

	/**
	 * Used by copy() to keep identity and creation time; lastInteractionsTime is left at 0 here
	 * and filled in by copy().
	 */
	private BACNbkLoginActuator(UUID id, long actuatorCreateTime, String additionalRequestKey)
	{
		this.id = id;
		this.actuatorCreateTime = actuatorCreateTime;
		this.additionalRequestKey = additionalRequestKey;
	}

	public UUID getId()
	{
		return id;
	}

	public boolean isAbandon()
	{
		return isAbandon;
	}

	public Boolean getLoginSuccess()
	{
		return isLoginSuccess;
	}

	public void abandon()
	{
		isAbandon = true;
	}

	public long getActuatorCreateTime()
	{
		return actuatorCreateTime;
	}

	public void setTaskId(final String taskId)
	{
		this.taskId = taskId;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setEntryId(Long entryId)
	{
		this.entryId = entryId;
	}

	public Long getEntryId()
	{
		return entryId;
	}

	public void setAccountName(String accountName)
	{
		this.accountName = accountName;
	}

	public String getAccountName()
	{
		return accountName;
	}

	public void setBank(final long bankId, String bankName)
	{
		this.bankId = bankId;
		this.bankName = bankName;
	}
	

	public long getBankId()
	{
		return bankId;
	}

	public String getBankName()
	{
		return bankName;
	}

	/**
	 * A null status object is stored but leaves the flags unchanged. Statuses not named below fall
	 * to the final branch, which counts as login succeeded and import failed. For example,
	 * LoginFailure gives false and null, and ImportProgress gives true and null.
	 */
	public void setLastExecutorStatus(BACExecutorStatus lastExecutorStatus)
	{
		this.lastExecutorStatus = lastExecutorStatus;

		if (this.lastExecutorStatus != null)
		{
			if (this.lastExecutorStatus.status == BACNbkStatus.Login
					|| this.lastExecutorStatus.status == BACNbkStatus.EstablishingInteractions
					|| this.lastExecutorStatus.status == BACNbkStatus.WaitInteractions)
			{
				lastInteractionsTime = System.currentTimeMillis();
				isLoginSuccess = null;
				isImportSuccess = null;
			}
			else if (this.lastExecutorStatus.status == BACNbkStatus.LoginProgress
					|| this.lastExecutorStatus.status == BACNbkStatus.SuspendedLoginProgress)
			{
				isLoginSuccess = null;
				isImportSuccess = null;
			}
			else if (this.lastExecutorStatus.status == BACNbkStatus.LoginFailure)
			{
				isLoginSuccess = false;
				isImportSuccess = null;
			}
			else if (this.lastExecutorStatus.status == BACNbkStatus.LoginSuccessful
					|| this.lastExecutorStatus.status == BACNbkStatus.ImportProgress
					|| this.lastExecutorStatus.status == BACNbkStatus.SuspendedImportProgress)
			{
				isLoginSuccess = true;
				isImportSuccess = null;
			}
			else if (this.lastExecutorStatus.status == BACNbkStatus.ImportSuccessful)
			{
				isLoginSuccess = true;
				isImportSuccess = true;
			}
			else
			{
				isLoginSuccess = true;
				isImportSuccess = false;
			}
		}
	}

	public BACExecutorStatus getLastExecutorStatus()
	{
		return lastExecutorStatus;
	}

	public BACLoginVerification getLastLoginVerification()
	{
		return lastLoginVerification;
	}

	public void setLastLoginVerification(final BACLoginVerification lastLoginVerification)
	{
		this.lastLoginVerification = lastLoginVerification;
	}

	public String getBankCustomerPhone()
	{
		return bankCustomerPhone;
	}

	public void setBankCustomerPhone(final String bankCustomerPhone)
	{
		this.bankCustomerPhone = bankCustomerPhone;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * @return -1 if this actuator was created before the given one,
	 * <br>otherwise 1 (also when the given one is null)
	 */
	public int compareCreateTime(BACNbkLoginActuator o)
	{
		if (o == null)
			return 1;
		// Ties are not handled separately, so two actuators both created at 1000 each return 1
		// against the other.
		if (getActuatorCreateTime() < o.getActuatorCreateTime())
			return -1;
		else
			return 1;
	}

	@Override
	public int compareTo(Object o)
	{
		// A non-actuator argument throws ClassCastException from the cast, while null reaches
		// compareCreateTime and gives 1.
		return compareCreateTime((BACNbkLoginActuator) o);
	}

	@Override
	public boolean equals(Object o)
	{
		// Null or another type falls back to Object.equals, which is false for both.
		if (o == null || !(o instanceof BACNbkLoginActuator))
			return super.equals(o);

		return ((BACNbkLoginActuator) o).id.equals(id);
	}

	public long getLastInteractionsTime()
	{
		return lastInteractionsTime;
	}

	/**
	 * The copy is shallow and shares the same executor status and verification objects. Phone and
	 * error code are copied only when StrUtils.isEmpty reports them non-empty; otherwise the
	 * copy's fields stay null.
	 */
	public BACNbkLoginActuator copy()
	{
		BACNbkLoginActuator copyBACNbkLoginActuator = new BACNbkLoginActuator(id, actuatorCreateTime, additionalRequestKey);
		copyBACNbkLoginActuator.taskId = taskId;
		copyBACNbkLoginActuator.entryId = entryId;
		copyBACNbkLoginActuator.accountName = accountName;
		copyBACNbkLoginActuator.bankId = bankId;
		copyBACNbkLoginActuator.bankName = bankName;
		copyBACNbkLoginActuator.isAbandon = isAbandon;
		copyBACNbkLoginActuator.isLoginSuccess = isLoginSuccess;
		copyBACNbkLoginActuator.isImportSuccess = isImportSuccess;
		copyBACNbkLoginActuator.lastExecutorStatus = lastExecutorStatus;
		copyBACNbkLoginActuator.lastLoginVerification = lastLoginVerification;
		copyBACNbkLoginActuator.lastInteractionsTime = lastInteractionsTime;
		if (!StrUtils.isEmpty(bankCustomerPhone))
			copyBACNbkLoginActuator.bankCustomerPhone = bankCustomerPhone;
		if (!StrUtils.isEmpty(errorCode))
			copyBACNbkLoginActuator.errorCode = errorCode;

		return copyBACNbkLoginActuator;
	}

	@Override
	public String toString()
	{
		// Ends with a newline, so consecutive actuators print on separate lines in logs.
		return "BACNbkLoginActuator{" +
				"id=" + id +
				", actuatorCreateTime=" + actuatorCreateTime +
				", additionalRequestKey='" + additionalRequestKey + '\'' +
				", taskID='" + taskId + '\'' +
				", entryID=" + entryId +
				", accountName='" + accountName + '\'' +
				", bankID=" + bankId +
				", bankName='" + bankName + '\'' +
				", isAbandon=" + isAbandon +
				", isLoginSuccess=" + isLoginSuccess +
				", isImportSuccess=" + isImportSuccess +
				", lastExecutorStatus=" + lastExecutorStatus +
				", lastLoginVerification=" + lastLoginVerification +
				", lastInteractionsTime=" + lastInteractionsTime +
				"，bankCustomerPhone=" + bankCustomerPhone +
				"，errorCode=" + errorCode +
				"}\n";
	}
}
