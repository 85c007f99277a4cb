/*
 * A Throwable whose string form is only its localized message, or an empty string when that is
 * null, with no class-name prefix.
 */
package com.lanrovan.lib.extension.remote;

public class SimpleThrowable extends Throwable {

	public SimpleThrowable(String detailMessage) {
		super(detailMessage);
	}

	@Override
	public String toString() {
		String message = getLocalizedMessage();
		return message == null ? "" : message;
	}
}
