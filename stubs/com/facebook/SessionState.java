/*
 * Stand-in for the Facebook SDK's SessionState: the states the Session stand-in reaches.
 */
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
