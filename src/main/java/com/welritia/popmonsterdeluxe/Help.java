package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Help screen opened from the home screen. Close returns to the home screen.
 */
public class Help extends Activity implements View.OnClickListener
{
	Button close;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		close=(Button)findViewById(R.id.close);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v==close)
		{
			Music_Manager.play_button();
			finish();
		}
	}
}
