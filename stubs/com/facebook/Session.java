/*
 * Stand-in for the Facebook SDK's Session. Facebook is a sign-in service that cannot be reached
 * here, so no account signs in: openForRead ends in CLOSED_LOGIN_FAILED unless a test's own call
 * to allowSignIn(true) lets the sign-in through. It runs no login screen of its own.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private static boolean signInAllowed = false;

	private final String applicationId;
	private SessionState state = SessionState.CREATED;

	/** For tests only: true lets sign-ins through. */
	public static void allowSignIn(boolean allowed) {
		signInAllowed = allowed;
	}

	Session(String applicationId) {
		this.applicationId = applicationId;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public void openForRead(OpenRequest request) {
		Exception exception = null;
		if (signInAllowed) {
			state = SessionState.OPENED;
		} else {
			state = SessionState.CLOSED_LOGIN_FAILED;
			exception = new FacebookException("Facebook sign-in for app " + applicationId + " is not reachable");
		}
		if (request.callback != null)
			request.callback.call(this, state, exception);
	}

	/** No login screen runs here, so no activity result belongs to this session. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static class Builder {
		private String applicationId;

		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Session build() {
			return new Session(applicationId);
		}
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}
}
