/*
 * Runs the start screen. A splash layer covers the menu for SPLASH_DISPLAY_LENGHT ms, then hides,
 * and the menu buttons animate in; isnotvisible lets onResume replay that animation on later
 * visits. onCreate also records in C.isLarge whether the screen is extra large, starts or mutes
 * music from the stored mute flag, and counts launches to decide when ads may load. Clicks store a
 * game mode in PreferenceManager before opening MenuScreen, open help or ad removal, or toggle
 * sound. onDestroy stops and releases the music.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welritia.libgdxStuff.C;
import com.welritia.libgdxStuff.PreferenceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener 
{
	ImageView classic,clear_all,timed,help,remove_ads,logo,sound_btn;
	Intent intent=null;
	Music_Manager MUSIC;
	FrameLayout default_screen;
	boolean Animation=false;
	boolean Mute=false;
	Animation animation,animation1;
	int speed=250;
	/**
	 * Becomes true only once the splash delay has run, so onResume does not start the menu
	 * animation while the splash still covers the menu.
	 */
	boolean isnotvisible=false;
	int w,h;
	
	private final int SPLASH_DISPLAY_LENGHT = 2000;
	private InterstitialAd interstitial;
	String adId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		h = displaymetrics.heightPixels;
		w = displaymetrics.widthPixels;
		
		MUSIC = new Music_Manager(getApplicationContext());
		default_screen=(FrameLayout) findViewById(R.id.splash_screen);
		// The Runnable runs on the main thread after 2000 ms, by which time onCreate has found the
		// views that CreateAnimation uses.
		new Handler().postDelayed(new Runnable()
		{
			public void run() 
			{
				default_screen.setVisibility(View.GONE);
				CreateAnimation();
				isnotvisible=true;
			}
		}, SPLASH_DISPLAY_LENGHT);
		
		// Views must be found before the mute check below, which sets sound_btn's image.
		findviewid();
		setScreenSize();
		
		if(!PreferenceManager.getMute())
		{
			Mute=false;
			sound_btn.setImageResource(R.drawable.soundon_selector);
			Music_Manager.startMediaPlayer();
		}
		else
		{
			Music_Manager.Mute_Task();
			Mute=true;
			sound_btn.setImageResource(R.drawable.soundoff_selector);
		}
		// Each onCreate adds one to the stored count; once it exceeds 5, every launch gets a
		// chance at an interstitial through loadAdvertisement.
		PreferenceManager.putad(PreferenceManager.getad()+1);
		int adcnt = PreferenceManager.getad();
		System.out.println("adcount:" + adcnt);
		if (adcnt > 5){
			loadAdvertisement();
		}
	}
	private void findviewid() 
	{
		classic=(ImageView) findViewById(R.id.classic);
		clear_all=(ImageView) findViewById(R.id.clear_all);
		timed=(ImageView) findViewById(R.id.timed);
		help=(ImageView) findViewById(R.id.help);
		remove_ads=(ImageView) findViewById(R.id.remove_ads);
		logo=(ImageView) findViewById(R.id.logo);	
		sound_btn=(ImageView) findViewById(R.id.sound);
		
		classic.setOnClickListener(this);
		clear_all.setOnClickListener(this);
		timed.setOnClickListener(this);
		help.setOnClickListener(this);
		remove_ads.setOnClickListener(this);
		sound_btn.setOnClickListener(this);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	@Override
	protected void onResume() 
	{
		// The ad-removal button is hidden if getRemove or isFull is set, and shown otherwise.
		if(PreferenceManager.getRemove())
			remove_ads.setVisibility(View.GONE);
		else
			remove_ads.setVisibility(View.VISIBLE);
		if(PreferenceManager.isFull())
		{
			remove_ads.setVisibility(View.GONE);
		}
		
		// Clearing intent stops a later sound click, which sets no intent, from relaunching the
		// screen opened before this one resumed.
		intent=null;
	
		if(isnotvisible)
			CreateAnimation();
		
		super.onResume();
	}
	public void setScreenSize() 
	{
		// Keeps only the screen size bits. Only SCREENLAYOUT_SIZE_XLARGE sets C.isLarge to true;
		// large, normal and small set it false, and an undefined size leaves it unchanged.
		int screenSize = getResources().getConfiguration().screenLayout &
		 Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (screenSize) 
		{
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			C.isLarge=false;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL: 
			C.isLarge=false;
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			C.isLarge=false;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			C.isLarge=true;
		 break;
		default:
		 break;
		} 
	}
	/**
	 * The logo scales in at once and the buttons follow at 250, 500, 750, 1000 and 1250 ms. With
	 * isFull set, the ad-removal button is hidden instead of animated.
	 */
	public void CreateAnimation()
	{
		animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
		animation1.start();
		logo.startAnimation(animation1);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed);
		classic.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		animation.setStartOffset(speed*2);
		clear_all.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed*3);
		timed.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		animation.setStartOffset(speed*4);
		help.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
		animation.setStartOffset(speed*5);
		if(PreferenceManager.isFull())
		{
			remove_ads.setVisibility(View.INVISIBLE);
		}
		else
			remove_ads.startAnimation(animation);
	
		
	}

	/**
	 * Mode buttons write 1, 2 or 3 as the game mode before MenuScreen starts, because MenuScreen
	 * reads it to pick its logo and game screen. An activity starts only if a branch set intent.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.classic:
			PreferenceManager.setGameMode(1);
			intent=new Intent(this, MenuScreen.class);
			
			break;
		case R.id.clear_all:
			PreferenceManager.setGameMode(2);
			intent=new Intent(this, MenuScreen.class);
			
			break;
		case R.id.timed:
			PreferenceManager.setGameMode(3);
			intent=new Intent(this, MenuScreen.class);
			break;
		case R.id.help:
			intent=new Intent(this, Help.class);
			break;
		case R.id.remove_ads:
			intent=new Intent(this, Remove_Adds.class);
			break;
		case R.id.sound:
			
			// Toggles on the stored flag rather than the Mute field, and saves the new state so
			// the next launch starts muted or playing to match.
			if(!PreferenceManager.getMute())
			{
				PreferenceManager.setMute(true);
				sound_btn.setImageResource(R.drawable.soundoff_selector);
				Music_Manager.Mute_Task();
				Mute=true;
			}
			else
			{
				Mute=false;
				System.out.println("Music On Called");
				Music_Manager.sound_Task();
				sound_btn.setImageResource(R.drawable.soundon_selector);
				PreferenceManager.setMute(false);
				
			}
			
			break;
		}
		Music_Manager.play_button();
		if(intent!=null)
		{
			startActivity(intent);
		}
	}
	@Override
	protected void onDestroy() 
	{
		// Stops and releases the music player when the start screen is destroyed.
		Music_Manager.stopMediaPlayer();
		Music_Manager.release();
		System.gc();
		super.onDestroy();
	}
	/**
	 * As on the result screen, any nextInt(4) value but 2 loads an ad, so about three times in
	 * four.
	 */
	void loadAdvertisement() {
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
