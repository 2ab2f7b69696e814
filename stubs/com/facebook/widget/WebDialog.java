/*
 * Stand-in for the Facebook SDK's WebDialog feed dialog (the SDK is a sign-in service: see
 * Session). With an open session, show() takes the story at once, without a screen, and keeps it
 * in posted(), which stands for the stories that reached Facebook; without one it posts nothing.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class WebDialog {

	private static final List<Bundle> posted = new ArrayList<Bundle>();

	private final Session session;
	private final Bundle params;

	WebDialog(Session session, Bundle params) {
		this.session = session;
		this.params = params;
	}

	public static List<Bundle> posted() {
		return posted;
	}

	public void show() {
		if (session != null && session.isOpened())
			posted.add(new Bundle(params));
	}

	public static class FeedDialogBuilder {
		private final Session session;
		private final Bundle params;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.session = session;
			this.params = params;
		}

		public WebDialog build() {
			return new WebDialog(session, params);
		}
	}
}
