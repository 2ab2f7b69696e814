package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Pause popup over a game screen. Yes answers RESULT_OK and the game closes; no, like Back,
 * answers RESULT_CANCELED and the clock resumes.
 */
public class Quit_Popup extends Activity implements View.OnClickListener
{
	ImageView yes,no;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_popup);
		yes=(ImageView) findViewById(R.id.yes);
		no=(ImageView) findViewById(R.id.no);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.yes:
			setResult(RESULT_OK);
			break;
		case R.id.no:
			setResult(RESULT_CANCELED);
			break;
		}
		Music_Manager.play_button();
		finish();
	}
}
