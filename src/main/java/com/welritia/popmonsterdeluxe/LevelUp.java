/*
 * Shows the end-of-level result. onCreate reads the pass flag, score, time bonus and level from
 * the launching intent, and stores the total on a pass. setScore then draws the base, bonus and
 * total scores as rows of digit images. CreateAnimation slides the rows and buttons in one after
 * another, and loadAdvertisement may fetch an interstitial that shows itself as soon as it loads.
 * onClick either sets a result and finishes, or hands a share post to fb_mngr, whose own activity
 * results come back through onActivityResult.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welritia.libgdxStuff.PreferenceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Result screen shown after a level ends. The player's choice goes back to the caller through
 * setResult: RESULT_CANCELED for home, RESULT_OK for next level after a pass, 1 for try again
 * after a fail.
 */
public class LevelUp extends Activity implements View.OnClickListener 
{
	LinearLayout basic_score_layout,Time_bonus_score_layout,
	totle_score_layout,button_layout,plus_layout,line_layout; 
	FrameLayout level_up;
	
	ImageView status,next_level,go_home,image,fb;
	
	Animation animation,animation1;
	FacebookManager fb_mngr;
	
	/**
	 * Empty intent passed with every setResult call in onClick; it carries no extras.
	 */
	Intent i;
	long score1=0;
	long total1=0;
	
	String f_score;
	boolean pass=false;
	int size =18;
	int time1=0;
	/**
	 * Base step in milliseconds between the staggered entry animations in CreateAnimation.
	 */
	int speed=250;
	
	LinearLayout basic_score,Time_bonus_score,totle_score;
	LinearLayout.LayoutParams param;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private InterstitialAd interstitial;
	String adId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_up);
		fb_mngr=new FacebookManager(APP_ID, getBaseContext(), LevelUp.this);
		level_up=(FrameLayout) findViewById(R.id.level_up);
		status=(ImageView) findViewById(R.id.status);
		
		basic_score=(LinearLayout) findViewById(R.id.basic_score);
		Time_bonus_score=(LinearLayout) findViewById(R.id.time_bonus);
		totle_score=(LinearLayout) findViewById(R.id.total_score);
		
		basic_score_layout=(LinearLayout) findViewById(R.id.basic_layout);
		Time_bonus_score_layout=(LinearLayout) findViewById(R.id.timebonus_layout);
		totle_score_layout=(LinearLayout) findViewById(R.id.totalscore_layout);
		line_layout=(LinearLayout) findViewById(R.id.line_layout);
		button_layout=(LinearLayout) findViewById(R.id.btn_layout);
		plus_layout=(LinearLayout) findViewById(R.id.plus_layout);
		param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
		go_home=(ImageView) findViewById(R.id.home);
		next_level=(ImageView) findViewById(R.id.next_level);
		fb=(ImageView)findViewById(R.id.facebook);
		
		next_level.setOnClickListener(this);
		go_home.setOnClickListener(this);
		fb.setOnClickListener(this);
		
		i=new Intent();
		// The launching intent must carry extras. 'pass' and 'score' are always read, while
		// 'time_bonus' and 'level' are read only on a pass; Bundle getters return false or 0 for a
		// missing key.
		pass=getIntent().getExtras().getBoolean("pass");
		score1=getIntent().getExtras().getLong("score");
	
		if(!pass)
		{
			status.setImageResource(R.drawable.game_over);
			
			// A failed level earns no time bonus and stores nothing, so the total equals the base
			// score.
			time1=0;
			total1=score1+time1;
			
			next_level.setImageResource(R.drawable.try_again_selector);
		}
		else
		{
			time1=getIntent().getExtras().getInt("time_bonus");
			total1=score1+time1;
			// Only a pass writes the total to PreferenceManager, keyed with the 'level' extra.
			PreferenceManager.putScore(total1, getIntent().getExtras().getInt("level"));
			// In game mode 2, getNo's counter goes up by one when the stored level is a multiple
			// of 6 and at least 12, e.g. at levels 12, 18 and 24 but not at 6 or 15.
			if(PreferenceManager.getGameMode()==2 && (PreferenceManager.getLevel()%6)==0 && PreferenceManager.getLevel()>=12){
				PreferenceManager.setNo(PreferenceManager.getNo()+1);
			}
		}
		// Pads each value to six characters and turns the pad spaces into zeros, e.g. 1234 gives "
		// 1234" and then "001234"; a value longer than six digits keeps all its digits.
		f_score=String.format("%6s",score1).replace(" ", "0");
		setScore(basic_score, f_score);
		f_score=String.format("%6s",time1).replace(" ", "0");
		setScore(Time_bonus_score, f_score);
		f_score=String.format("%6s",total1).replace(" ", "0");
		setScore(totle_score, f_score);
		
		CreateAnimation();
		loadAdvertisement();
	}
	/**
	 * Scales the status image in at once, then slides the score rows and buttons in from
	 * alternating sides at 250, 500, 750 and 1000 ms. The line and plus rows start together at
	 * 1750 ms.
	 */
	public void CreateAnimation()
	{
		animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
		animation1.start();
		status.startAnimation(animation1);
	
		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed);
		basic_score_layout.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		animation.setStartOffset(speed*2);
		Time_bonus_score_layout.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed*3);
		totle_score_layout.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		animation.setStartOffset(speed*4);
		button_layout.startAnimation(animation);
	
		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed*7);
		line_layout.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		animation.setStartOffset(speed*7);
		plus_layout.startAnimation(animation);
		
		
	}
	/**
	 * Builds one new ImageView per character, matching char codes 48 to 57 (the characters '0' to
	 * '9') to drawables a0 to a9. The views are appended in order and existing children are kept,
	 * so each call adds to what the layout already holds.
	 */
	public void setScore(LinearLayout layout, String score){
		for(int i=0; i < score.length(); i++)
		{
			int character = score.charAt(i);
			switch(character){
			case 48:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a0);
				break;
			case 49:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a1);
				break;
			case 50:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a2);
				break;
			case 51:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a3);
				break;
			case 52:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a4);
				break;
			case 53:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a5);
				break;
			case 54:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a6);
				break;
			case 55:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a7);
				break;
			case 56:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a8);
				break;
			case 57:
				image = new ImageView(this);
				image.setImageResource(R.drawable.a9);
				break;
			}
			param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(image, param);
	}
	}
	/**
	 * Music_Manager.play_button runs after every branch, even after finish, because finish does
	 * not end this method.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.home:
			// Home returns RESULT_CANCELED whether or not the level was passed.
			setResult(RESULT_CANCELED,i);
			finish();
			break;
		case R.id.next_level:
			// After a fail, 1 asks to replay, matching the try-again image set in onCreate.
			if(pass)
				setResult(RESULT_OK,i);
			else
				setResult(1,i);
			finish();
			break;
		case R.id.facebook:
			System.out.println("FB called");
			String message = "Enjoying world's one of the greatest game Pop Monster Deluxe with amazing multiple modes, outstanding powers and wonderful animations.";
			String Url = "https://play.google.com/store/apps/details?id=com.welritia.popmonsterdeluxe";
			String UrlTitle = "Pop Monster Deluxe";
			String ImageUrl = "http://mobile.gamestudio.example/appsicon/popmonsterdeluxe.png";

			// Hands the text, store link, title and image link to fb_mngr; any activity it opens
			// reports back through onActivityResult.
			fb_mngr.FBPost(message, Url, UrlTitle, ImageUrl);

			break;
		}
	
		Music_Manager.play_button();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to fb_mngr so it can complete a share started in onClick.
		fb_mngr.ActivityResult(requestCode, resultCode, data);
	}
	/**
	 * nextInt(4) gives 0 to 3 with equal chance, and any value but 2 requests an ad, so about
	 * three times in four.
	 */
	void loadAdvertisement()
	{
		Random rand = new Random();
		int value = rand.nextInt(4);
		if(value != 2){
			initAdMob();
		}
	}
	void initAdMob() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adId);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The ad is shown as soon as it loads, over the result screen; a failed load only reaches
		// the parent listener.
		interstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitial.isLoaded())
					interstitial.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}
}
