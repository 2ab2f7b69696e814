/*
 * Runs one level of a block-clearing puzzle on libGDX inside an Android activity. Each frame,
 * render draws the grid held in manager.pos, steps the per-cell clear and effect animations, flies
 * coins to their target boxes and advances a countdown through tManager. It also posts Message
 * codes to ClassicActivity.gameHandler: 1 time, 2 score, 3 time bonus, 4 level, 6 level failed, 9
 * tips. create must run first, because it sets the static w and h that getWidth, getHeight and
 * reload's layout use, and it builds the sprites that reload reads. Taps reach the grid only
 * through touchUp, which passes world coordinates to manager.handleTouch until touch_lock is set.
 */
package com.welritia.libgdxStuff;

import android.os.Message;

import com.welritia.popmonsterdeluxe.ClassicActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class ClassicGameView extends AndroidApplication implements InputProcessor, ApplicationListener {
	
	/**
	 * While true, render stops calling tManager.calculate and the end-of-level block cannot fire
	 * again; pause_time, the win path and the time-out path set it, and resume_time and reload
	 * clear it.
	 */
	public static boolean mid_screen = false;
	
	private SpriteBatch batch;
	private OrthographicCamera camera;
	public static TimeManager tManager;
	TextureManager tm;
	BitmapFont font;
	String time_text;
	TextWrapper target_text;
	/**
	 * Flips animateHint between growing and shrinking scale; being static, it is shared by every
	 * instance.
	 */
	public static boolean direction=false;
	/**
	 * Set in render once every active coin is in flight, so taps can no longer change the board;
	 * only reload clears it.
	 */
	public static boolean touch_lock=false;
	/**
	 * Screen size in pixels, set in create; both stay 0 until then, so getWidth and getHeight
	 * return 0 before create runs.
	 */
	static float w;
	static float h;
	Stack stack;


	int texWidth;
	int texHeight;

	/**
	 * Drive the pulse in drawScreen: isdeg turns it on, isrotate means the scale is growing back,
	 * and deg is the current scale applied to UNMATCH cells.
	 */
	public static Boolean isrotate = false;
	public static Boolean isdeg = false;
	public static float deg = 0.2f;
	float scale,theta,diffx,diffy;
	Sprite sprite;

	/**
	 * Number of frames in one coin flight, and also the row length of speedX and speedY, which are
	 * sized once when the fields are built, so it must not be raised afterwards.
	 */
	int speed_to_move=40;
	public ClassicArrayManager manager;
	Vector3 touchPos = new Vector3();
	public long score = 0;
	boolean first_touch = true;
	
	float TouchX=0,TouchY=0;
	float speed=12,y;
	/**
	 * X of each target box; x[0] is set in create and reload spaces the rest from it, while y is
	 * the shared row height of the boxes.
	 */
	float[] x = new float[6];
	
	/**
	 * Frames since the last periodic time and score message; it wraps at 20.
	 */
	int counter=0;
	int HintCounter=0;
	int level = 1;
	public long tmp;
	public long tmp_flybird = 0;
	// Frames elapsed since all eggs reached their targets
	int midScreenDelay = 0;
	@Override
	public void create() {
		
		System.out.println("OnCreate Called");
		// Later lines here depend on w and h. For example, at 1920x1080, getWidth(470) is
		// (int)(470*1920/1196) = 754, so every x starts at 1166, and y is 1080 - 90 = 990.
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		
		x[5]=x[4]=x[3] = x[2] = x[1] = x[0]=w-getWidth(470);
		y = h - getHeight(60);
		System.out.println("Width="+w+"Height="+h);
		// setToOrtho(false, ...) puts the origin at the bottom-left with y pointing up, which is
		// the space touchUp unprojects taps into.
		camera = new OrthographicCamera(w, h);
		camera.setToOrtho(false,w,h);
		
		font = new BitmapFont(Gdx.files.internal("data/font1.fnt"),Gdx.files.internal("data/font1_0.png"), false); 
		tm = new TextureManager(w,h);
		// The sprites must exist before reload, which reads box_sprite[0] to space the boxes.
		TextureManager.create_sprite();
		reload();
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}
	
	public void pause_time() {
		tManager.pause();
		mid_screen = true;
		
	}
	
	public void resume_time() {
		mid_screen = false;
		tManager.resume();
		
	}
	
	public void reload() {
		midScreenDelay=0;
		// The stored level is the last one completed, so play resumes at the next one; a stored 50
		// gives level 51, which falls in the four-egg band.
		level=PreferenceManager.getLevel()+1;score=PreferenceManager.getScore();
		mid_screen=false;
		tManager=new TimeManager();//Initialise TimeManager
		manager = new ClassicArrayManager();
		touch_lock=false;
		// All three bands use the same formulas for TargetBlocks and total, and only the egg count
		// changes past 50 and 100; level 51, for instance, gives 4 eggs, 500 extra target blocks
		// and a total of 80.
		if(level<=50){
			manager.no_of_eggs=3;
			manager.TargetBlocks=manager.TargetBlocks+(level-1)*10;
			tManager.total=(level-1)+30;
		}else if(level<=100){
			manager.no_of_eggs=4;
			manager.TargetBlocks=manager.TargetBlocks+(level-1)*10;
			tManager.total=(level-1)+30;
		}else{
			manager.no_of_eggs=5;
			manager.TargetBlocks=manager.TargetBlocks+(level-1)*10;
			tManager.total=(level-1)+30;
		}
		if(touch_lock){
			tManager.total+=2;
		}
		manager.totalScore=PreferenceManager.getScore();
		// The grid is built for the current screen size before the level number is posted with
		// code 4.
		manager.Calculate((int)w,(int)h); // Initialise GameArray
		Message msg=new Message();
		msg.what=4;
		msg.obj=level;
		ClassicActivity.gameHandler.sendMessage(msg);
		manager.totalScore=score;
		
		// Boxes run left to right from x[0], each one box width plus getWidth(10) apart; with a
		// 100-pixel box at 1196 wide, x[1] = x[0] + 110.
		float totWidth=TextureManager.box_sprite[0].getWidth();
		// Update position of target blocks
		for(int i=0;i<6;i++){
			if(i>0){
				x[i]=x[i-1]+(totWidth)+getWidth(10);
			}
			step[i] = 0;
		}
	}
	
	

	@Override
	public void dispose() {
		// Releases the GPU-backed batch, font and shared texture.
		batch.dispose();
		font.dispose();
		TextureManager.texture.dispose();
		
	}

	/**
	 * One precomputed flight path per coin slot, one point per frame, filled by AnimationHandler
	 * and read by draw_flyCoin through step.
	 */
	float[][] speedX = new float[6][speed_to_move];
	float[][] speedY = new float[6][speed_to_move];
	/**
	 * Current frame of each coin's flight; reset to 0 in reload and again just before each launch.
	 */
	int[] step=new int[6];
	int time_bonus = 0;
	@Override
	public void render() {		
		
		// A white clear, then the background sprite, so the grid and boxes are drawn over it.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		batch.begin();
		TextureManager.sprite.draw(batch);
		drawScreen();
		// Each egg slot is in one of three states, tested in this order: reached (coin sits on its
		// box), passed (coin in flight), or still collecting (box with its remaining count).
		for(int i=0;i<manager.no_of_eggs;i++){
			// The check does not depend on i, and it locks touch as soon as every coin is
			// launched, before any has landed.
			if(checktouchlock()){
				touch_lock = true;
			}
			
			if(manager.coin_reached[i]){
				TextureManager.coin_sprite[i].setPosition(x[i], y-TextureManager.texHeight/10);
				TextureManager.coin_sprite[i].draw(batch);
				
			}else if(manager.coin_passed[i]){  //Fly the coin towards target box.
				draw_flyCoin(i);
			}else{		//Draw target blocks.
				
				TextureManager.box_sprite[i].setPosition(x[i], y-TextureManager.texHeight/10);
				TextureManager.box_sprite[i].draw(batch);
				
				// The count is clamped at zero, then "%2d" with spaces turned to zeros pads it, so
				// 7 shows as "07" and 0 as "00", while 123 stays "123".
				if(manager.blockCounter[i]<0){
					manager.blockCounter[i]=0;
				}
				
				if(C.isLarge){
					target_text = new TextWrapper(String.format("%2d",manager.blockCounter[i]).replace(" ", "0"),x[i]+TextureManager.texWidth/3, (float) (y+TextureManager.texHeight/2.3));				
				}else{
					target_text = new TextWrapper(String.format("%2d",manager.blockCounter[i]).replace(" ", "0"),x[i]+TextureManager.texWidth/5, (float) (y+TextureManager.texHeight/2.3));				
				}
				
				target_text.draw(batch, font);
		
			}
			
			/*
			 * Check if all eggs reached at target point.
			 * If yes then, after a short delay, send the level result.
			 */
			if(i==manager.no_of_eggs-1){
				// midScreenDelay counts frames after the last coin lands, so the result goes out
				// on the 31st such frame; setting mid_screen makes this one-shot.
				if(gameup()){
					midScreenDelay++;
					if(!mid_screen && midScreenDelay>30){
						mid_screen=true;
						tManager.pause();
						// With rem at 12 the bonus is 300; the time_text sent next was built on
						// the previous frame, since it is rebuilt further down render.
						time_bonus=tManager.rem*25;
						System.out.println("Minutes="+tManager.mins+"   Seconds="+tManager.rem+"   Time Bonus="+time_bonus);
						Message msg=new Message();
						msg.what=1;
						msg.obj=time_text;
						ClassicActivity.gameHandler.sendMessage(msg); // Update the time.
						Message msg1=new Message();
						msg1.what=2;
						msg1.obj=manager.totalScore;
						ClassicActivity.gameHandler.sendMessage(msg1); // Update the score.
						
						Message msg2=new Message();
						msg2.obj=time_bonus;msg2.what=3;
						ClassicActivity.gameHandler.sendMessage(msg2); // Update the score with time bonus.
					}
				}						
			}
			
						
		}
		
		/*
		 * Calculate time difference for Time counter. It stops once every egg has landed.
		 */
		if(!mid_screen && !gameup()){
			// The timer only advances while the level is still in play.
			tManager.calculate();
			// Either the over flag or a negative seconds digit fails the level; mid_screen blocks
			// a second code 6, and pause_time freezes tManager.
			if(tManager.over||tManager.s2<0){
				mid_screen=true;
				if(tManager.over||tManager.s2<0){
					Message msg=new Message();
					msg.what = 6;
					ClassicActivity.gameHandler.sendMessage(msg); //Level Failed
					pause_time();
				}
			}
		}
		
		// s2 is clamped so the four-digit text, such as "01:05", never shows a negative digit.
		if(tManager.s2<0){
			tManager.s2=0;
		}
		time_text = ""+tManager.m1+tManager.m2+":"+tManager.s1+tManager.s2;	

		// Time and score go to the activity every 20 frames rather than every frame.
		counter++;
		if(counter==20){
			counter=0;
			Message msg=new Message();
			msg.what=1;
			msg.obj=time_text;
			ClassicActivity.gameHandler.sendMessage(msg); // Update Time
			Message msg1=new Message();
			msg1.what=2;
			msg1.obj=manager.totalScore;
			ClassicActivity.gameHandler.sendMessage(msg1); //Update Score
		}
		
		// Tips are requested only while no level has been completed, and clearing C.isVisible
		// keeps that to one request.
		if(C.isVisible && PreferenceManager.getLevel()==0){
			C.isVisible=false;
			Message msg=new Message();
			msg.what = 9;
			ClassicActivity.gameHandler.sendMessage(msg); //Setting Tips
		}
				
		batch.end();		
	}
	
	/*
	 * This Method checks if all eggs reached to target Point. 
	 */
	private boolean gameup(){
		// Only the first no_of_eggs slots count; with no eggs the result is true.
		boolean up = true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(!manager.coin_reached[i]){
				up = false;
			}
		}
		return up;
	}
	
	/*
	 * This Method checks if all eggs are flyed to Target Box. 
	 */
	private boolean checktouchlock(){
		// Same shape as gameup but on coin_passed, so one coin still on the board is enough to
		// return false.
		boolean up = true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(!manager.coin_passed[i]){
				up = false;
			}
		}
		return up;
	}
	
	private void drawScreen(){
		
		// From deg 1 the scale drops by 0.1 per frame to about 0.5, then climbs to about 0.8,
		// jumps to 1 and clears isdeg, which lets UNMATCH cells below turn back.
		if(isdeg){
			if(isrotate){
				deg= (float) (deg+.1);
				if(deg>=.8){
					isrotate=false;
					isdeg=false;
					deg=1;
				}
			}else{
				deg=(float) (deg-0.1);
				if(deg<=0.5){
					isrotate=true;
				}
			}
		}
		// Rows are walked bottom to top and columns right to left, so a cell changed in a row
		// already visited is only drawn on the next frame.
		for(int i = C.RAWS-1;i >= 0;i--){			
			for(int j=C.COLUMNS-1;j>=0;j--){
				
				//Draw Motion Animation
				if(manager.pos[0][j] == C.DANGERBOMB
						|| manager.pos[0][j] == C.LESS5BOMB
						|| manager.pos[0][j] == C.PLUS5BOMB
						){
					// This reads row 0 whatever i is, so an effect block in the top row becomes a
					// cleared cell at frame 10 and is drawn once i reaches 0.
					drawItSelfAnimation(0, j);
				}
				
				//Draw Basic Color Blocks
				if(manager.pos[i][j]>=0&&manager.pos[i][j]<=5){
					// Plain colours 0 to 5 index block_sprite directly; size and scale are reset
					// because the same sprites are drawn at deg scale for UNMATCH cells.
					TextureManager.block_sprite[manager.pos[i][j]].setPosition(manager.x[j],manager.y[i]);
					TextureManager.block_sprite[manager.pos[i][j]].setSize(TextureManager.blockWidth, TextureManager.blockHeight);
					TextureManager.block_sprite[manager.pos[i][j]].setScale(1);
					TextureManager.block_sprite[manager.pos[i][j]].draw(batch);
					
				//Draw Brown Blocks with Animation	
				}else if(manager.pos[i][j]>=C.UNMATCH && manager.pos[i][j]<=C.UNMATCH+C.COLOR5){
					// The colour is the value minus UNMATCH, drawn at the pulse scale; once isdeg
					// is off, the next line stores the plain colour back.
					TextureManager.block_sprite[manager.pos[i][j]-C.UNMATCH].setPosition(manager.x[j],manager.y[i]);
					TextureManager.block_sprite[manager.pos[i][j]-C.UNMATCH].setScale(deg);
					TextureManager.block_sprite[manager.pos[i][j]-C.UNMATCH].draw(batch);
					if(!isdeg){
						manager.pos[i][j]=manager.pos[i][j]-C.UNMATCH;
					}
				}
    			//Draw Flying Coins	
				else if(manager.pos[i][j]>=C.COIN1 && manager.pos[i][j]<=C.COIN6){
					TextureManager.coin_sprite[manager.pos[i][j]-C.COIN1].setPosition(manager.x[j],manager.y[i]);
					TextureManager.coin_sprite[manager.pos[i][j]-C.COIN1].draw(batch);
					//Launch the coin towards its target box once it reaches the top row.
					if(i==0){
						// When a coin reaches row 0 it is launched: a path to its box is computed,
						// the slot is marked passed so render flies it, and the cell clears at
						// frame 10 so the column slides.
						step[manager.pos[i][j]-C.COIN1]=0;
						AnimationHandler(manager.x[j], manager.y[i], x[manager.pos[i][j]-C.COIN1], y-TextureManager.texHeight/10, manager.pos[i][j]-C.COIN1);
						manager.coin_passed[manager.pos[i][j]-C.COIN1] = true;
						manager.pos[i][j]=C.NIL;
						manager.Animation_Counter[i][j] = 10;
					}
				}
				//Draw Bomb 
				else if(manager.pos[i][j]==C.BOMB){ 
					// Holds this cell's delay counter at 0 while the bomb sits here, so a later
					// animation in the cell starts with a full four-call delay.
					manager.Animation_delay_Counter[i][j]=0;
					TextureManager.bomb_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.bomb_sprite.draw(batch);
				}
				//Draw Color Bombs
				else if(manager.pos[i][j]>=C.POWER1 && manager.pos[i][j]<=C.POWER5){
					// Holds this cell's clear-frame counter at 0 while the colour bomb sits here.
					manager.Animation_Counter[i][j]=0;
					TextureManager.color_bomb_sprite[manager.pos[i][j]-C.POWER1].setPosition(manager.x[j],manager.y[i]);
					TextureManager.color_bomb_sprite[manager.pos[i][j]-C.POWER1].draw(batch);
				
				//Draw Excellent Bomb	
				}else if(manager.pos[i][j]==C.BLAST9){
					manager.Animation_delay_Counter[i][j]=0;
					TextureManager.blast9_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.blast9_sprite.draw(batch);
				
				//Draw Excellent Boom	with marking on Animation_Counter	
				}else if(manager.pos[i][j]==C.BLAST9_ANIMATION){
					drawBlast9Animation(i, j);							
				}
				//Draw Horizontal Crusher 
				else if(manager.pos[i][j]==C.DISCHARGE_RAW){
					TextureManager.HCrusher_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.HCrusher_sprite.draw(batch);
				}
				//Draw Horizontal Crusher Boom with marking on Animation_Counter	
				else if(manager.pos[i][j]==C.DISCHARGE_RAW_ANIMATION){					
					drawRawDischargeAnimation(i , j);
				}
				//Draw Vertical Crusher	
				else if(manager.pos[i][j]==C.DISCHARGE_COLUMN){
					TextureManager.VCrusher_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.VCrusher_sprite.draw(batch);
				}
				//Draw Vertical Crusher Boom with marking on Animation_Counter
				else if(manager.pos[i][j]==C.DISCHARGE_COLUMN_ANIMATION){									
					drawColumnDischargeAnimation(i, j);
				}				
				//Draw Cleared Blocks
				else if(manager.pos[i][j]==C.NIL){
					// Cleared cells play the clear frames, then pull the column down.
					drawAnimation(i,j);
				}
				//Draw Boom
				else if(manager.pos[i][j]==C.BOMB_ANIMATION){
					drawBombAnimation(i,j);
				}
				//Draw Danger Block	
				else if(manager.pos[i][j]==C.DANGERBOMB){
					TextureManager.danger_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.danger_sprite.draw(batch);
				}
				//Draw less 5 secs Block
				else if(manager.pos[i][j]==C.LESS5BOMB){
					
					TextureManager.less5_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.less5_sprite.draw(batch);
				}
				//Draw Plus 5 secs Block
				else if(manager.pos[i][j]==C.PLUS5BOMB){
					TextureManager.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.plus5_sprite.draw(batch);
				}
				//Draw less 5 sec Animation
				else if(manager.pos[i][j]==C.LESS_5_ANIMATION){					
					drawLess5Animation(i , j);					
				}	
				//Draw plus 5 sec Animation
				else if(manager.pos[i][j]==C.PLUS_5_ANIMATION){					
					drawPlus5Animation(i , j);					
				}
				else if(manager.pos[i][j]==C.NIL){									
					drawAnimation(i , j);									
				}		
			}
				
				
		}
	
	}

	
	private void drawItSelfAnimation(int i,int j){
		
		// Starting at frame 10 shows only the last clear frame before the column slides.
		manager.pos[i][j] = C.NIL;
		manager.Animation_Counter[i][j] = 10; 
	}

	private void drawPlus5Animation(int i,int j){
		// The frame is centred on the cell centre and advances every fourth call, so ten frames
		// take about 40 calls; index 10 is never drawn because it is reset in the same call.
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].setPosition(
				manager.x[j]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2+TextureManager.texWidth/2, 
				manager.y[i]-TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2+TextureManager.texHeight/2);
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j]>3)
		{
			manager.Ba_Counter1[i][j]++; 
			manager.Animation_delay_Counter[i][j]=0;
		}
		
		if(manager.Ba_Counter1[i][j]>=10){
			manager.Ba_Counter1[i][j]=0; 
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10; 
		}
	}
	
	private void drawLess5Animation(int i,int j){
		// Same timing and centring as drawPlus5Animation, using the minus-time frames.
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(
				manager.x[j]-TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2+TextureManager.texWidth/2, 
				manager.y[i]-TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2+TextureManager.texHeight/2);
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j]>3)
		{
			manager.Ba_Counter1[i][j]++; 
			manager.Animation_delay_Counter[i][j]=0;
		}
		
		if(manager.Ba_Counter1[i][j]>=10){
			manager.Ba_Counter1[i][j]=0; 
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10; 
		}
	}
	
	/*
	 * This Method makes flying animation for coins.
	 * 
	 */
	private void draw_flyCoin(int i){
		// After speed_to_move frames the slot is marked reached, and render then draws the coin at
		// its box instead.
		TextureManager.coin_sprite[i].setPosition(speedX[i][step[i]], speedY[i][step[i]]);
		TextureManager.coin_sprite[i].draw(batch);
		step[i]++;
		if(step[i]>=speed_to_move){
			step[i]=0;
			manager.coin_reached[i] = true; 
		}
	}
	
	private void drawAnimation(int i,int j){
		
		// The delay counter rises every call and the frame advances every fourth; frames 0 to 10
		// are drawn, so a cell started at 10 shows that frame up to four times before sliding.
		manager.Animation_delay_Counter[i][j]+=1;
		if(manager.Animation_Counter[i][j]<11)
		{
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j],manager.y[i]);
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		if(manager.Animation_delay_Counter[i][j]>3)
		{
			manager.Animation_Counter[i][j]++; 
			manager.Animation_delay_Counter[i][j]=0;
		}
		
		// Once the clear animation ends, the column slides: each cell takes the value of the one
		// below it (temp+1), toward lower row indices. If that cell holds an active effect (100 to
		// 110), it is skipped over and stays put: temp+2 is pulled in instead and the slide goes on
		// from temp+2. Then newCube refills the last row.
		if(manager.Animation_Counter[i][j]>=11){
			/** Slide Anyway */
			int temp = i;
			// Cell i takes the first value pulled in; when temp reaches RAWS-2 and the last row
			// holds an active effect, nothing is copied into temp.
			for(temp = i;temp<C.RAWS-1;temp++){
				if((manager.pos[temp+1][j]>=C.ANIMATION
				&& manager.pos[temp+1][j]<=C.COLORBOMB_ANIMATION)){
					/** One Row Move */
					if(temp<= C.RAWS-3){
						manager.pos[temp][j] = manager.pos[temp+2][j];
						manager.pos[temp+2][j] = C.NIL;
						// Counter 11 makes the emptied cell slide on the next frame without
						// replaying the clear frames, since rows below i were already visited in
						// this pass.
						manager.Animation_Counter[temp+2][j] = 11; 
						temp++;
					}
				}else{
					manager.pos[temp][j] =  manager.pos[temp+1][j];
				}
			}
			/** Put Value */
			manager.newCube(C.RAWS-1,j);
		}

	}
	
	void drawBombAnimation(int i,int j)
	{
	    
		// This advances one frame per call with no delay, so frames 0 to 10 take 11 calls; the
		// cell then returns at frame 10, and drawAnimation shows that frame again before the
		// slide.
		TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]].setPosition(
				manager.x[j]-TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]].getWidth()/2+TextureManager.texWidth/2, 
				manager.y[i]-TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]].getHeight()/2+TextureManager.texHeight/2);
		TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]].draw(batch);
		manager.Ba_Counter[i][j]++; 
		
		if(manager.Ba_Counter[i][j]>=11){			
			manager.Ba_Counter[i][j]=0; 
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;  
		}
	}	
	
	void drawBlast9Animation(int i,int j){
				
		// Five frames, each held for four calls, so about 20 calls before the cell clears.
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(
				(manager.x[j]-TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2+TextureManager.texWidth/2), 
				manager.y[i]-TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2+TextureManager.texHeight/2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j]>3)
		{
			manager.Ba_Counter1[i][j]++; 
			manager.Animation_delay_Counter[i][j]=0;
		}
		
		if(manager.Ba_Counter1[i][j]>=5){
			manager.Ba_Counter1[i][j]=0; 
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;  
		}
			
	}	
	
	private void drawColumnDischargeAnimation(int i,int j){
		
		// A speed of 0 or less becomes 50 pixels per frame; the sprites are shared, so every cell
		// in this state moves them once per frame.
		if(manager.speed[i][j]<=0)
			manager.speed[i][j]=50;
		TextureManager.down_sprite.translateY(-manager.speed[i][j]);
		TextureManager.up_sprite.translateY(manager.speed[i][j]);
		TextureManager.down_sprite.draw(batch);
		TextureManager.up_sprite.draw(batch);
		
		// Needs manager.y to have RAWS+1 entries. Ends once both sprites have left the board.
		if(TextureManager.down_sprite.getY()<=0&&TextureManager.up_sprite.getY()>manager.y[C.RAWS]){
			manager.pos[i][j] = C.NIL; 
			manager.Animation_Counter[i][j] = 10;  
		}
	}
	

	private void drawRawDischargeAnimation(int i , int j){
		
		// Same scheme as the column case, moving horizontally at a default of 70 pixels per frame.
		if(manager.speed[i][j]<=0)
			manager.speed[i][j]=70;
		TextureManager.left_sprite.translateX(-manager.speed[i][j]);
		TextureManager.right_sprite.translateX(manager.speed[i][j]);
		
		TextureManager.left_sprite.draw(batch);
		TextureManager.right_sprite.draw(batch);
		
		// Needs manager.x to have COLUMNS+1 entries. As in the column case, both sprites must
		// have left before the cell is cleared.
		if(TextureManager.left_sprite.getX()<=0&&TextureManager.right_sprite.getX()>=manager.x[C.COLUMNS])
		{
			manager.pos[i][j] = C.NIL; 
			manager.Animation_Counter[i][j] = 10;  
		}
	}
	
	/**
	 * The camera is not updated here, so the layout keeps the size read in create.
	 */
	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * Lifecycle pause does nothing here; the level timer stops only through pause_time.
	 */
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public boolean keyDown(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}

	/**
	 * Taps act on release, so a press alone changes nothing.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
	
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// While locked, taps are ignored entirely, including the HintCounter reset.
		if (!touch_lock) {
			HintCounter = 0;
			// The position comes from Gdx.input, not the parameters, and unproject turns y-down
			// screen pixels into the camera's y-up coordinates.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
				manager.handleTouch(touchPos.x, touchPos.y);
			
			
		}

		// Returning false leaves the event unmarked as handled.
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
	
		return false;
	}
	
	/**
	 * Scales from a 720-pixel-tall reference and truncates; at h = 1080, getHeight(60) is 90.
	 */
	public static int getHeight(float size){

		return (int)(size * h/720);

	}
	
	/**
	 * Scales from a 1196-pixel-wide reference; at w = 1196 it returns the size unchanged,
	 * truncated.
	 */
	public static int getWidth(float size){

		return (int)(size * w/1196);
		
	}

	void AnimationHandler(float sx, float sy, float dx, float dy, int coin) {
		// The path is linear, with speed_to_move points starting at the source, so it stops one
		// step short of the box: from sx = 100 to dx = 500, mx is 10 and x runs 100, 110, ... 490,
		// and the reached state then draws the coin at 500.
		float mx = 0, my = 0, total_time = speed_to_move;
		mx = dx - sx;
		my = dy - sy;
		mx = mx / total_time;
		my = my / total_time;

		int step = 0;
		speedX[coin][step] = sx;
		speedY[coin][step] = sy;
		step++;
		while (step < speed_to_move) {
			speedX[coin][step] = speedX[coin][step-1]+mx;
			speedY[coin][step] = speedY[coin][step-1]+my;
			step++;
		}

	}

	/**
	 * Scale sweeps between 0.8 and 1.5 in steps of 0.0003, so one sweep takes about 2,334 calls.
	 */
	private void animateHint(){
		if(!direction){
			if (scale < 1.5f) {
				scale += 0.0003f;
			} else {
				direction = true;
			}	
		}else{
			if (scale > 0.8f) {
				scale -= 0.0003f;
			} else {
				direction = false;
			}	
		}
		
	}
}
