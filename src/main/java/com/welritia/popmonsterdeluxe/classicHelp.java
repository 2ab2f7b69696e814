/*
 * Shows a help screen whose image is picked from the saved game mode, and closes when its close
 * button is tapped.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welritia.libgdxStuff.PreferenceManager;

public class classicHelp extends Activity implements View.OnClickListener
{

	Button close;
	ImageView background;
	Intent myIntent=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.classichelp);
		close=(Button)findViewById(R.id.close);
		background=(ImageView)findViewById(R.id.imageView1);
		// help image depends on the game mode: 1 classic, 2 challenge, 3 timed
		switch(PreferenceManager.getGameMode())
		{
			case 1: background.setImageResource(R.drawable.classichelp);   break;
			case 2: background.setImageResource(R.drawable.challengehelp); break;
			// Any other mode leaves the image view as the layout set it.
			case 3: background.setImageResource(R.drawable.timehelp); break;
		}
		
	close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
// Reference comparison with the close button; clicks from other views do nothing.
if(v==close)
	{
		finish();
		System.gc();
		
	}
	
	}



	
	
}
