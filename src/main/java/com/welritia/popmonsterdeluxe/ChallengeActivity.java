/*
 * Runs one challenge game screen. It embeds the libGDX view built in initScreen and overlays
 * score, time and level labels, plus a banner ad on non-full installs. Messages the game posts on
 * the static gameHandler become label updates, a progress bar, or the LevelUp and help screens.
 * Pause, resume and back press share the static isAddClick flag to choose between resuming the
 * game timer and opening the quit popup.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdxStuff.C;
import com.welritia.libgdxStuff.ChallengeGameView;
import com.welritia.libgdxStuff.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Hosts the ChallengeGameView as TimedActivity hosts the TimedGameView: LevelUp is opened with
 * request code 1 and Quit_Popup with request code 2. Message 10 carries the progress bar's share.
 */
public class ChallengeActivity extends AndroidApplication implements View.OnClickListener
{
	Intent i;
	int level =1;
	long score = 0;
	/**
	 * Static, so every instance shares it: onPause sets it, and the next onResume or back press
	 * clears it and resumes the game timer.
	 */
	static boolean isAddClick = false;
	ChallengeGameView gameComponent;
	private View gameView;
	FrameLayout play_board_container;
	TextView score_txt,timer_txt,level_txt;
	/**
	 * Static so game code can post to it without holding this activity; each initHandler call
	 * replaces it.
	 */
	public static Handler gameHandler;
	ImageView home;
	AdView adView;
	FrameLayout splash;
	ImageView progress;

	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_play_board);
		C.isVisible=true;

		splash=(FrameLayout)findViewById(R.id.splash);
		// initScreen must run first, since it sets both gameView and play_board_container used on
		// the next line.
		initScreen();
		play_board_container.addView(gameView);

		// Hides the splash overlay after two seconds; the one-second ticks do nothing.
		new CountDownTimer(2000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				splash.setVisibility(View.GONE);
			}
		}.start();

		initHandler();
		home=(ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView)findViewById(R.id.score_txt);
		timer_txt = (TextView)findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		progress = (ImageView) findViewById(R.id.progress_id);

		if (!PreferenceManager.isFull()) {
			initAdMob(play_board_container);
		}
		home.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		Music_Manager.game_Start();
		// The shown level is one more than the stored one, and the labels pad with zeros: level 7
		// shows Level:007 and score 1234 shows Score:001234, while longer numbers show unpadded.
		level = PreferenceManager.getLevel()+1;
		score = PreferenceManager.getScore();
		level_txt.setText("Level:"+ String.format("%3s", level).replace(" ", "0"));
		score_txt.setText("Score:"+ String.format("%6s", score).replace(" ", "0"));
		if(isAddClick)
		{
			isAddClick = false;
			gameComponent.resume_time();
		}
		super.onResume();
	}

	private void initScreen() {
		gameComponent = new ChallengeGameView();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		gameView = initializeForView(gameComponent, cfg);
		play_board_container=(FrameLayout)findViewById(R.id.challenge_play_frame);
	}

	private void initAdMob(FrameLayout container) {
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER);
		container.addView(adView,params);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void initHandler()
	{
		// Handler(Callback) binds to the looper of the calling thread, here the UI thread running
		// onCreate, so the view updates below run on it whichever thread posts.
		gameHandler = new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					timer_txt.setText("Time: "+ msg.obj.toString());
					break;
				case 2:
					// Kept so the LevelUp extras carry the latest score.
					score = Long.parseLong(msg.obj.toString());
					score_txt.setText("Score:"+String.format("%6s", msg.obj.toString()).replace(" ", "0"));
					break;
				case 3:
					Music_Manager.play_level_change();
					i = new Intent(ChallengeActivity.this,LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level) ;
					// msg.obj must be an Integer here, or the cast throws.
					i.putExtra("time_bonus", (Integer) msg.obj);
					i.putExtra("pass",true);
					startActivityForResult(i, 1);
					break;
				case 4:
					level = (Integer) msg.obj;
					level_txt.setText("Level: "+ String.format("%3s",msg.obj.toString()).replace(" ", "0"));
					break;
				case 6:
					Music_Manager.play_gameover();
					Music_Manager.game_stop();
					Music_Manager.game_Overstop();
					// Rebuilds the time label from the timer's four digit fields; no time_bonus is
					// sent on a loss.
					timer_txt.setText("Time: "+ChallengeGameView.tManager.m1+ChallengeGameView.tManager.m2+":"+ChallengeGameView.tManager.s1+ChallengeGameView.tManager.s2);
					i = new Intent(ChallengeActivity.this,LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level) ;
					i.putExtra("pass", false) ;
					startActivityForResult(i, 1);
					break;
				case 10:
					// progress in percent of the target; the level is won when it reaches 100
					int full = ((View) progress.getParent()).getWidth();
					// Multiplying before dividing keeps integer precision: a 600-pixel track at 45
					// gives 600*45/100 = 270, and any value above 100 fills all 600.
					progress.getLayoutParams().width = full * Math.min(msg.arg1, 100) / 100;
					progress.requestLayout();
					// game_up makes repeated messages at 100 or more set the flags only once;
					// touch_lock stops further board input.
					if(msg.arg1 >= 100 && !ChallengeGameView.game_up)
					{
						ChallengeGameView.game_up = true;
						ChallengeGameView.touch_lock = true;
					}
					break;
				case 9:
					C.isVisible=false;
					startActivity(new Intent(ChallengeActivity.this,classicHelp.class));
					break;
				}
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing for a plain Handler.
				return false;
			}
		});
	}

	public void onBackPressed()
	{
		if(isAddClick)
		{
			isAddClick = false;
			gameComponent.resume_time();
		}
		else
		{
			gameComponent.pause_time();
			i = new Intent(ChallengeActivity.this,Quit_Popup.class);
			startActivityForResult(i, 2);
		}
	}

	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		if(requestCode == 1)
		{
			// Result code 1 counts the same as RESULT_OK and reloads the board, RESULT_CANCELED
			// leaves the mode, and any other code changes nothing.
			if (resultCode == Activity.RESULT_OK || resultCode == 1)
				gameComponent.reload();
			else if (resultCode == Activity.RESULT_CANCELED)
				finish();
		}
		if(requestCode == 2)
		{
			// From Quit_Popup, OK quits and cancel resumes the timer paused before it opened.
			if (resultCode == Activity.RESULT_OK)
				finish();
			else if (resultCode == Activity.RESULT_CANCELED)
				gameComponent.resume_time();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.home_btn:
			gameComponent.pause_time();
			i = new Intent(ChallengeActivity.this,Quit_Popup.class);
			startActivityForResult(i, 2);
			break;
		}
		// The button sound plays for every click, outside the switch.
		Music_Manager.play_button();
	}

	protected void onPause()
	{
		Music_Manager.game_stop();
		// Marks the pause so onResume, or failing that the first back press, resumes the timer.
		isAddClick=true;
		gameComponent.pause_time();
		super.onPause();
	}
}
