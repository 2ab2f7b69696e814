/*
 * Lets the player start or continue the game mode chosen on the start screen. onCreate shows that
 * mode's logo and disables continue when no level or score is stored. It also bumps a visit
 * counter that opens RateAppActivity at the count of six, and may load an interstitial. onResume
 * replays the entry animation each time the screen returns. onClick resets the stored score for a
 * new game, then both paths open the mode's game activity and close this menu.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welritia.libgdxStuff.PreferenceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MenuScreen extends Activity implements View.OnClickListener 
{
    ImageView new_game,continu,back,logo;
    Intent intent;
 
    Animation animation,animation1;
    int speed=250;
    private InterstitialAd interstitial;
    String adId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.menu);
         
         logo=(ImageView) findViewById(R.id.logo);
         new_game=(ImageView) findViewById(R.id.new_game);
         continu=(ImageView) findViewById(R.id.continu);
         back=(ImageView) findViewById(R.id.back);
         
         // Any mode other than 1 to 3 keeps the logo set in the layout.
         if(PreferenceManager.getGameMode()==1)
   	 		{
   			 logo.setImageResource(R.drawable.classic_logo);
   	 		}
   	 		else if(PreferenceManager.getGameMode()==2)
   	 		{
   			 logo.setImageResource(R.drawable.challenge_logo);
   	 		}
   	 		else if(PreferenceManager.getGameMode()==3)
   	 		{
   			 logo.setImageResource(R.drawable.timed_logo);
   	 		}
         // setAlpha(int) takes 0 to 255, so 80 draws continue faded, and the disabled view ignores
         // clicks.
         if(PreferenceManager.getLevel()==0 && PreferenceManager.getScore()==0)
   	 		{
   			continu.setAlpha(80);
   			continu.setEnabled(false);
   	 		}
         
         new_game.setOnClickListener(this);
         continu.setOnClickListener(this);
         back.setOnClickListener(this);
        
         // The rating screen opens only when the count equals exactly 6, so visits after that skip
         // it.
         PreferenceManager.incCounter();
 		if(PreferenceManager.getCounter()==6)
 		{
 			intent=new Intent(this, RateAppActivity.class);
 			startActivity(intent);
 		}
 		loadAdvertisement();
    }
    @Override
    protected void onResume() 
    { 	
	 	// Cleared on each resume so that a click which sets no intent starts nothing left over
	 	// from before.
	 	intent=null;
	 	
	 	animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
	 	logo.startAnimation(animation1);
	 	
	 	animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        animation.setStartOffset(speed);
        new_game.startAnimation(animation);
        
        animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
        animation.setStartOffset(speed*2);
        continu.startAnimation(animation);
        
        animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        animation.setStartOffset(speed*3);
        back.startAnimation(animation);
        super.onResume();
    }

   

    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.new_game:
            	// Writes score 0 for level 0, then shares the continue branch below.
            	PreferenceManager.putScore(0, 0);
            	System.out.println("New Game called...");
            	// falls through: a new game starts like continue, from a reset score
            case R.id.continu:
            	// With a mode outside 1 to 3, intent stays null and nothing starts.
            	if(PreferenceManager.getGameMode()==1)
      	 		{
            		intent=new Intent(this, ClassicActivity.class);
      	 		}
      	 		else if(PreferenceManager.getGameMode()==2)
      	 		{
      	 			intent=new Intent(this, ChallengeActivity.class);
      	 		}
      	 		else if(PreferenceManager.getGameMode()==3)
      	 		{
      	 			intent=new Intent(this, TimedActivity.class);
      	 		}
            	
                break;
            case R.id.back:
            	finish();
                break;
        }
        
        Music_Manager.play_button();
        
        if(intent!=null)
        {
        	startActivity(intent);
        	// Finishing the menu means leaving the game does not return to it.
        	finish();
        }
    }
    @Override
    protected void onDestroy() 
    {
    	
    	System.gc();
    	super.onDestroy();
    }
    /**
     * nextInt(3) gives 0, 1 or 2, and only 1 loads an ad, so one chance in three per onCreate.
     */
    void loadAdvertisement() {
		Random rand = new Random();
		int value = rand.nextInt(3);
		if(value == 1){
			initAdMob();
		}
	}
	void initAdMob() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adId);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The ad is shown as soon as it loads; a failed load only reaches the parent listener.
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
