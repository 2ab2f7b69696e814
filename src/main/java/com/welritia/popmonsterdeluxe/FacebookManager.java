/*
 * Posts a story to the Facebook feed for the host activity. FBPost reuses the active session when
 * it is open; otherwise it builds a session for APP_ID, makes it active and opens it for reading,
 * and the status callback posts once the session reports opened. The host activity's results must
 * reach ActivityResult, which passes them to whatever session is active.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

/**
 * Shares a story on Facebook from the result screen: signs in through a session for the app id
 * when none is open, then posts the story through the feed dialog.
 */
public class FacebookManager
{
	String APP_ID;
	Context context;
	Activity activity;

	public FacebookManager(String appId, Context context, Activity activity)
	{
		APP_ID=appId;
		this.context=context;
		this.activity=activity;
	}

	public void FBPost(final String message, final String url, final String urlTitle, final String imageUrl)
	{
		Session session=Session.getActiveSession();
		// An open session skips login, and the return keeps a second session from being built over
		// it.
		if(session!=null && session.isOpened())
		{
			publishFeed(session, message, url, urlTitle, imageUrl);
			return;
		}
		session=new Session.Builder(context).setApplicationId(APP_ID).build();
		// The session is made active before it opens, because ActivityResult finds it only through
		// getActiveSession.
		Session.setActiveSession(session);
		session.openForRead(new Session.OpenRequest(activity).setCallback(new Session.StatusCallback()
		{
			public void call(Session session, SessionState state, Exception exception)
			{
				// Only an opened session posts; any other reported state prints the exception,
				// which may be null.
				if(session.isOpened())
					publishFeed(session, message, url, urlTitle, imageUrl);
				else
					System.out.println("Facebook login failed: "+exception);
			}
		}));
	}

	void publishFeed(Session session, String message, String url, String urlTitle, String imageUrl)
	{
		Bundle params=new Bundle();
		params.putString("message", message);
		params.putString("link", url);
		params.putString("name", urlTitle);
		params.putString("picture", imageUrl);
		// The bundle keys are the feed dialog's parameter names, and the dialog is shown over the
		// stored activity with the given session.
		new WebDialog.FeedDialogBuilder(activity, session, params).build().show();
	}

	/**
	 * This does nothing until some session has been made active.
	 */
	public void ActivityResult(int requestCode, int resultCode, Intent data)
	{
		Session session=Session.getActiveSession();
		if(session!=null)
			session.onActivityResult(activity, requestCode, resultCode, data);
	}
}
