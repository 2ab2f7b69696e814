package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welritia.libgdxStuff.PreferenceManager;

/**
 * Opened by MenuScreen when the menu counter is 6. Rate now opens the store page, not now resets
 * the counter so the screen comes again six menus later, and never leaves the counter past 6.
 */
public class RateAppActivity extends Activity implements View.OnClickListener
{
	ImageView rate,notnow,never;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateapp);
		rate=(ImageView) findViewById(R.id.rate);
		notnow=(ImageView) findViewById(R.id.notnow);
		never=(ImageView) findViewById(R.id.never);
		rate.setOnClickListener(this);
		notnow.setOnClickListener(this);
		never.setOnClickListener(this);
	}

	public void onClick(View v)
	{
		Music_Manager.play_button();
		switch(v.getId())
		{
		case R.id.rate:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
			break;
		case R.id.notnow:
			PreferenceManager.setCounter();
			break;
		}
		finish();
	}
}
