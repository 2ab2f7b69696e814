/*
 * Hosts the timed game mode. A libGDX TimedGameView sits in a frame layout, with score, level,
 * count and time labels, a splash overlay hidden after two seconds, and a banner ad unless
 * PreferenceManager.isFull() is true. The game view reports back through the static gameHandler,
 * whose message codes update labels or open the LevelUp and help screens. Pausing, or opening
 * Quit_Popup, stops the game timer. onResume, onBackPressed and the popup results resume it,
 * reload the game or finish the activity.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritia.libgdxStuff.C;
import com.welritia.libgdxStuff.PreferenceManager;
import com.welritia.libgdxStuff.TimedGameView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TimedActivity extends AndroidApplication implements View.OnClickListener
{
	Intent i;
	int level =1;
	long score = 0;
	Context context;
	/**
	 * Static and shared; set by onPause, and cleared when onResume or onBackPressed resumes the
	 * timer.
	 */
	static boolean isAddClick = false;
	TimedGameView gameComponent;
	private View gameView;
	FrameLayout play_board_container;
    TextView score_txt,timer_txt,level_txt;
    /**
     * Static so the game view can post messages here without a reference to the activity; replaced
     * on every onCreate by initHandler.
     */
    public static Handler gameHandler;
    ImageView home;
    Typeface font;
    AdView adView;

	FrameLayout splash;
	
	 RelativeLayout r;
	 TextView count_txt;
	 int hour =  0;
	 int min = 30;
	 int time_bonus = 0;
	 
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

@Override
protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.timed_play_board);
    C.isVisible=true;
    
    splash=(FrameLayout)findViewById(R.id.splash);
    // Must run before the next line: it creates the game view and looks up play_board_container,
    // which both addView and initAdMob rely on.
    initScreen();
    play_board_container.addView(getGameScreen());//added game screen to frame layout

    // Two-second timer with no per-tick work; only onFinish matters, hiding the splash overlay
    // once.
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
	//hook up all controls
	score_txt = (TextView)findViewById(R.id.score_txt);
	timer_txt = (TextView)findViewById(R.id.time_txt);
	
    level_txt = (TextView) findViewById(R.id.level_txt);
    count_txt = (TextView) findViewById(R.id.count_txt);
    
    if (!PreferenceManager.isFull()) {
		initAdMob(play_board_container);
	}
    
    
    home.setOnClickListener(this);   
   
         
}

@Override
protected void onResume()
{
	Music_Manager.game_Start();

	// The stored level is shown plus one, so a saved 0 reads "Level:001": %3s pads 1 to "  1" and
	// the spaces become zeros.
	level = PreferenceManager.getLevel()+1;
	score = PreferenceManager.getScore();
	level_txt.setText("Level:"+ String.format("%3s", level).replace(" ", "0"));
	score_txt.setText("Score:"+ String.format("%6s", score).replace(" ", "0"));
	
	
	// isAddClick is true after any onPause, so coming back to the foreground restarts the timer
	// that onPause stopped.
	if(isAddClick)
	{
		 System.out.println("ad click true,resume time");
		 isAddClick = false;
		 gameComponent.resume_time();
			
	}
	super.onResume();
}

private void initScreen() {
    context = this;
    gameComponent = new TimedGameView();
    AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    cfg.useGL30 = false;
    gameView = initializeForView(gameComponent, cfg);
    play_board_container=(FrameLayout)findViewById(R.id.timed_play_frame);       
}



private View getGameScreen() {
    return gameView;
}

private void initAdMob(FrameLayout container) {

	adView = new AdView(this);
	adView.setAdUnitId(MY_AD_UNIT_ID);
	// Smart banner anchored bottom-centre over the game view in the same frame layout; its
	// listener ignores every ad event.
	adView.setAdSize(AdSize.SMART_BANNER);
	adView.setAdListener(new ToastAdListener(this));
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER);
	
	container.addView(adView,params);
	adView.loadAd(new AdRequest.Builder().build());
	System.out.println("admob is called");
}

public void initHandler() 
{
		
		gameHandler = new Handler(new Handler.Callback() 
		{			
			@Override
			public boolean handleMessage(Message msg) 
			{
				// Message codes from the game view: 1 count and time, 2 score, 3 level passed, 4
				// new level, 6 game over, 9 help; any other code is ignored.
				switch (msg.what) 
				{
				    case 1:
				    	
				    	// Negative counts are clamped to zero before display, so -3 shows "Count:
				    	// 000".
				    	if(msg.arg1 <= 0)
				    	{
				    		msg.arg1 = 0;
				    	}
				    	count_txt.setText("Count: "+ String.format("%3s", String.valueOf(msg.arg1)).replace(" ", "0"));
				    	timer_txt.setText("Time: "+ msg.obj.toString());
				    	
				    	break;
				    	
				    case 2:
				    	// The score arrives as text and is parsed so the next LevelUp intent
				    	// carries the latest value; a non-numeric string would throw
				    	// NumberFormatException here.
				    	score = Long.parseLong(msg.obj.toString());
				        score_txt.setText("Score:"+String.format("%6s", msg.obj.toString()).replace(" ", "0"));	
				        break;
				
				    case 3:
				    	Music_Manager.play_level_change();
				    	//show level up popup with score
						i = new Intent(TimedActivity.this,LevelUp.class);
						i.putExtra("score", score);
						i.putExtra("level", level) ;
						// obj must be an Integer here or the cast fails; request code 1 sends the
						// LevelUp result to onActivityResult, which reloads or finishes.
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
	                       // Shows the final time as m1m2:s1s2 from TimedGameView.tManager before
	                       // the game-over screen opens.
	                       timer_txt.setText("Time: "+TimedGameView.tManager.m1+TimedGameView.tManager.m2+":"+TimedGameView.tManager.s1+TimedGameView.tManager.s2);
                        	 //show level up popup with score	       	
							i = new Intent(TimedActivity.this,LevelUp.class);
							i.putExtra("score", score);
							i.putExtra("level", level) ;
							i.putExtra("pass", false) ;
			                startActivityForResult(i, 1);		                
			                break;
				
				       
				    case 9:	      	 
				    	 C.isVisible=false;
				    	 startActivity(new Intent(TimedActivity.this,classicHelp.class));
				    	 break;
				
		          }
					return false;
				}
	     });
}
//Calls when back button is pressed
public void onBackPressed() 
{
	 System.out.println(" onBack Called");
	 // After any pause, back only resumes the timer and clears the flag; the quit popup appears on
	 // a later back press.
	 if(isAddClick)
     {
     	 System.out.println("ad click true,resume time");
     	 isAddClick = false;
     	 gameComponent.resume_time();
     }
     else
     {
    	 gameComponent.pause_time();
    	 i = new Intent(TimedActivity.this,Quit_Popup.class);
    	 startActivityForResult(i, 2);
    	
     }
           
}

//Calls when new page is shown over the current page
protected void onActivityResult(int requestCode,int resultCode,Intent data)
{
	if(requestCode == 1)
	{
		// For the LevelUp screen, RESULT_OK (-1) or 1 reloads the game for another round, while
		// RESULT_CANCELED (0) closes this activity; other codes do nothing.
		if (resultCode == Activity.RESULT_OK || resultCode == 1)
		{
		      System.out.println("Result is ok");
		      gameComponent.reload();
		      
		}
		else if (resultCode == Activity.RESULT_CANCELED)
		{
		    finish();
		}
	}
	if(requestCode == 2)
	{
		// For Quit_Popup, OK leaves the game and cancel resumes the timer that was paused before
		// the popup opened.
		if (resultCode == Activity.RESULT_OK)
		{
		      System.out.println("Result is ok");
		      finish();   	  
		}
		else if (resultCode == Activity.RESULT_CANCELED)
		{
			 System.out.println("Start time signal from popup screen");
			 gameComponent.resume_time();
		}
	}
	super.onActivityResult(requestCode, resultCode, data);
}

  //Handles the actions for Views
  @Override
  public void onClick(View v) 
    {		
		switch(v.getId())
		{
			case R.id.home_btn:
				gameComponent.pause_time();
		   	    i = new Intent(TimedActivity.this,Quit_Popup.class);
		        startActivityForResult(i, 2);
			    break;
		}
		 Music_Manager.play_button();
	}
  
    protected void onPause()
	{
      Music_Manager.game_stop();
      System.out.println("onPause Called");
      // Marks the pause so that onResume or the next back press restarts the timer.
      isAddClick=true;
      gameComponent.pause_time();
      
      super.onPause();
	}

   protected void onDestroy()
   {
   	 System.gc();
   	 super.onDestroy();
   }

 
}
