/*
 * A libGDX game screen inside an Android activity for a timed block-clearing challenge. create
 * sizes the camera and textures from the screen and calls reload, which builds a fresh
 * ChallengeArrayManager and TimeManager. reload sets the level's block target and time limit from
 * the saved level and score. render runs once per frame: it draws every board cell from the codes
 * in manager.pos and steps the per-cell animation counters held in manager. It also lowers
 * progress over time, updates the timer and posts Message objects to
 * ChallengeActivity.gameHandler, whose what codes select progress, time, score, bonus, time-out or
 * level updates. Touches reach manager.handleTouch through touchUp.
 */
package com.welritia.libgdxStuff;

import android.os.Message;

import com.welritia.popmonsterdeluxe.ChallengeActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class ChallengeGameView extends AndroidApplication implements InputProcessor, ApplicationListener{


	/**
	 * Set in create. getWidth and getHeight scale by these values, so both return 0 if called
	 * before create.
	 */
	static float screenHeight;
	static float screenWidth;
	float py, px;
	Vector3 touchPos = new Vector3();
	TextureManager tm;
	public ChallengeArrayManager manager;
	private OrthographicCamera camera;
	/**
	 * True while the timer is paused or results are showing. It stops render from updating the
	 * timer and keeps the game-up results from being posted more than once.
	 */
	public static boolean mid_screen = false;
	/**
	 * Starts true so touches are ignored; reload clears it, and touchUp only forwards touches
	 * while it is false.
	 */
	public static boolean touch_lock = true;
	public static TimeManager tManager;
	private SpriteBatch batch;
	int speed_to_move = 60;
	public static boolean direction = false;
	public static boolean start_animation = false;
	public static boolean once = true;
	Stack stack;
	/**
	 * While true, render stops the progress decay and counts frames in delay_cnt before posting
	 * the results.
	 */
	public static boolean game_up = false;
	float TouchX = 0;
	float TouchY = 0;
	/**
	 * Frame counter that wraps at 20 and sets how often time and score are posted.
	 */
	int counter = 0;
	int delay_cnt = 0;
	/**
	 * isdeg starts a pulse on UNMATCH cells, isrotate says whether deg is growing, and deg is the
	 * scale those cells are drawn at.
	 */
	public static Boolean isrotate = false;
	public static Boolean isdeg = false;
	public static float deg = .2f;
	int level =1;
	public long score = 0;
	int pending_count = 0; 
	public int totle_blocks;
	int time_bonus = 0;
	boolean show_help = true;
	/**
	 * Seconds between each loss of 5 crushed blocks.
	 */
	float no_of_second=2f; 


	@Override
	public void create() {

		System.out.println("OnCreate Called");
		// create the camera and the SpriteBatch
		screenWidth = Gdx.graphics.getWidth();
		screenHeight= Gdx.graphics.getHeight();
		System.out.println("Width="+screenWidth+"Height="+screenHeight);
		camera = new OrthographicCamera(screenWidth,screenHeight);
		camera.setToOrtho(false, screenWidth, screenHeight);

		// Built after the screen size is read, because TextureManager is given those dimensions.
		tm = new TextureManager(screenWidth, screenHeight);
		tm.create_sprite();


		px= screenWidth -getWidth(530);
		py = screenHeight-getHeight(65);
		
		// Needs screenWidth and screenHeight already set, since manager.Calculate is passed them.
		reload();
		batch = new SpriteBatch();
		// Registers this object so libGDX delivers touch events to touchUp.
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Pairs with resume_time; mid_screen follows the paused state so render does not advance the
	 * clock while paused.
	 */
	public void pause_time(){
		tManager.pause();

		mid_screen = true;
	}

	public void resume_time(){
		mid_screen = false;
		tManager.resume();
	}
	
	public void reload()
	{
		// The stored level is zero-based, so a stored 0 plays level 1.
		level = PreferenceManager.getLevel()+1;
		score = PreferenceManager.getScore();
		this.delay_cnt =0;
		mid_screen = false;
		tManager = new TimeManager();
		new_time = old_time = 0;
		manager = new ChallengeArrayManager();
		manager.total_crushed = 0;
		touch_lock=false;
		game_up = false;
		int no = PreferenceManager.getNo();
		// Worked: level 3 adds 140 to the target, with time total 3*5+40=55. Level 8 adds 500+140,
		// with total 2*5+80=90. Level 6 falls in the second branch and gets 80.
		if(level<6){
			manager.TargetBlocks= manager.TargetBlocks + ((level-1)*70);
			tManager.total = (level%6)*5 + 40;
		}else if(level<12){
			manager.TargetBlocks=manager.TargetBlocks + 500 + ((level-6)*70);
			tManager.total = (level%6)*5 + 80;
		}else{
			// With a stored no of 0, level 12 raises the local no to 1 and adds 500+200, with
			// total 100. Level 13 keeps no at 0 and adds 500+70, with total 85. The increment
			// changes only the local copy.
			if(level%6  == 0){
				no++;
				System.out.println("6% called && No="+no);
				manager.TargetBlocks= manager.TargetBlocks + 500 + (no*200);
				tManager.total = (no*20)+80;
			}else{
				manager.TargetBlocks= manager.TargetBlocks + 500 + (no*200) + ((level%6)*70);
				tManager.total = (no*20)+80 + ((level%6)*5);
			}
		}
		// Keeps the target for this level, taken before any play changes manager.
		totle_blocks=manager.TargetBlocks;
		manager.totalScore =score;
		manager.Calculate((int)screenWidth,(int)screenHeight);  
		Message msg = new Message();
		// what=4 passes the new level number to the activity.
		msg.what=4;
		msg.obj = level;
		ChallengeActivity.gameHandler.sendMessage(msg);	
		manager.totalScore =score;
		
	}


	@Override
	public void dispose() {
		// Frees the batch and the shared texture; both are created in create.
		batch.dispose();
		tm.texture.dispose();
	}


	@Override
	public void render() {
		//Clear the Screen 
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// All drawing, including the per-cell animation steps in drawScreen, has to happen between
		// begin and end.
		batch.begin();
		tm.sprite.draw(batch);
		drawScreen();

		Message msg2 = new Message();
		// what=10 carries the whole-number progress percentage, sent every frame.
		msg2.what=10;
		msg2.arg1=(int)this.getProgressWidth1();
		ChallengeActivity.gameHandler.sendMessage(msg2);

		// progress decays by 5 blocks every no_of_second seconds while playing
		if(!game_up){
			// Worked, with no_of_second 2 and pauseTime 0: at 2 seconds total_crushed drops by 5
			// and old_time becomes 2, and the next drop comes at 4. pauseTime is added to every
			// threshold, not only once.
			new_time = (int)(tManager.timegone/1000.0);
			if(new_time>=old_time+no_of_second+tManager.pauseTime){
				manager.total_crushed = manager.total_crushed-5;
				if(manager.total_crushed<0){
					manager.total_crushed=0;
				}
				old_time=new_time;
			}
		}

		//Game Up
		if(game_up){
			// Waits 80 frames after game_up so animations can finish. Setting mid_screen then
			// makes the posting happen once.
			delay_cnt++;
			if(!mid_screen){
				if(delay_cnt>=80){
					mid_screen = true;
					tManager.pause();
					// Bonus is 25 per remaining unit of rem, so rem 12 gives 300.
					time_bonus = tManager.rem*25;
					System.out.println("Minutes="+tManager.mins +"   Seconds="+tManager.rem+"   Time Bonus="+time_bonus);
					Message msg = new Message();
					msg.what=1;
					// time_text here is the string built near the end of the previous frame.
					msg.obj = time_text;
					ChallengeActivity.gameHandler.sendMessage(msg);	
					Message msg1 = new Message();
					msg1.what=2;
					msg1.obj = manager.totalScore;
					ChallengeActivity.gameHandler.sendMessage(msg1);
					Message msg3 = new Message();
					msg3.obj = time_bonus;
					msg3.what = 3;
					ChallengeActivity.gameHandler.sendMessage(msg3);
				}
			}
		}
		if(!mid_screen){
			// The clock only advances while no overlay is up. Running out of time posts what=6 and
			// pauses through pause_time.
			tManager.calculate();
			if (tManager.over || tManager.s2 <0) {
				mid_screen = true;
				if (tManager.over || tManager.s2 <0) {
					Message msg = new Message();
					msg.what=6;
					ChallengeActivity.gameHandler.sendMessage(msg);
					pause_time();

				}
			}
		}
		// Clamped so the text built next never shows a negative seconds digit.
		if(tManager.s2 <0){
			tManager.s2 =0;
		}
		// Joins the four digit fields as m1m2:s1s2.
		time_text = String.valueOf(tManager.m1)+tManager.m2+":"+tManager.s1+tManager.s2;

		counter++;
		// Every 20 frames the activity gets the time text (what=1) and score (what=2).
		if(counter ==20){
			counter =0;

			Message msg = new Message();
			msg.what=1;
			msg.obj = time_text;
			ChallengeActivity.gameHandler.sendMessage(msg);	

			Message msg1 = new Message();
			msg1.what=2;
			msg1.obj = manager.totalScore;
			ChallengeActivity.gameHandler.sendMessage(msg1);

		}
		// Only while the first level is stored, what=9 is posted once, because the flag is cleared
		// first.
		if(C.isVisible){
			if(PreferenceManager.getLevel()==0){
				C.isVisible = false;
				Message msg = new Message();
				msg.what=9;
				ChallengeActivity.gameHandler.sendMessage(msg);		
			}
		}
		

		batch.end();
	}

	private boolean gameup(){
		boolean up = true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(manager.coin_reached[i]==false){
				up=false;
			}
		}
		return up;
	}

	private boolean checktouchlock(){
		boolean up = true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(manager.coin_passed[i]==false){
				up=false;
			}
		}
		return up;
	}

	float new_time, old_time;
	String time_text ;

	//*************Draw Screen*****************//
	private void drawScreen(){

		// Starting a pulse with isrotate false, deg falls by 0.1 per frame until it reaches 0.5 or
		// less. It then rises until 0.8 or more, when it is set to 1 and the pulse stops.
		if(isdeg){
			if(isrotate){
				deg = (float) (deg + .1);
				if(deg >= .8){
					isrotate= false;
					isdeg = false;
					deg = 1;
				}

			}else{
				deg = (float) (deg - .1);
				if(deg <= .5){
					isrotate= true;
				}
			}
		}
		// Rows go from the top down to row 0, and columns go right to left.
		for(int i=C.RAWS-1;i>=0;i--){
			for(int j=C.COLUMNS-1;j>=0;j--){
				// Bomb types in bottom row 0 are checked on every pass, whatever i is.
				// drawItSelfAnimation turns them into cleared cells.
				if(manager.pos[0][j]==C.DANGERBOMB || manager.pos[0][j]==C.LESS5BOMB || manager.pos[0][j]==C.PLUS5BOMB){
					drawItSelfAnimation(0,j);
				}
				// Codes 0-5 are plain colors and index block_sprite directly.
				if(manager.pos[i][j]>=0 && manager.pos[i][j]<=5){
					tm.block_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);
					tm.block_sprite[manager.pos[i][j]].setSize(tm.blockWidth, tm.blockHeight);
					tm.block_sprite[manager.pos[i][j]].setScale(1);
					tm.block_sprite[manager.pos[i][j]].draw(batch);
				}else if(manager.pos[i][j]>=C.UNMATCH && manager.pos[i][j]<=C.UNMATCH+C.COLOR5  ){
					tm.block_sprite[manager.pos[i][j]-C.UNMATCH].setPosition(manager.x[j], manager.y[i]);
					tm.block_sprite[manager.pos[i][j]-C.UNMATCH].setScale(deg);
					tm.block_sprite[manager.pos[i][j]-C.UNMATCH].draw(batch);
					if(!isdeg)
						manager.pos[i][j] = manager.pos[i][j]-C.UNMATCH;
				}else if(manager.pos[i][j]==C.BOMB ){
					// Reset on every frame that the cell shows this static piece, so a later
					// animation of the cell starts from zero.
					manager.Animation_delay_Counter[i][j]=0;
					tm.bomb_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.bomb_sprite.draw(batch);
				}else if(manager.pos[i][j]>=C.POWER1 && manager.pos[i][j]<=C.POWER5  ){
					manager.Animation_Counter[i][j]=0;
					tm.color_bomb_sprite[manager.pos[i][j]-C.POWER1].setPosition(manager.x[j], manager.y[i]);
					tm.color_bomb_sprite[manager.pos[i][j]-C.POWER1].draw(batch);
				}else if(manager.pos[i][j]==C.BLAST9){
					manager.Animation_delay_Counter[i][j]=0;
					tm.blast9_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.blast9_sprite.draw(batch);
				}else if(manager.pos[i][j]==C.BLAST9_ANIMATION){
					drawBlast9Animation(i, j);
				}else if(manager.pos[i][j]==C.DISCHARGE_RAW){
					tm.HCrusher_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.HCrusher_sprite.draw(batch);
				}else if(manager.pos[i][j]==C.DISCHARGE_RAW_ANIMATION){
					drawRawDischargeAnimation(i,j);
				}else if(manager.pos[i][j]==C.DISCHARGE_COLUMN){
					tm.VCrusher_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.VCrusher_sprite.draw(batch);
				}else if(manager.pos[i][j]==C.DISCHARGE_COLUMN_ANIMATION){
					drawColumnDischargeAnimation(i, j);
				}else if(manager.pos[i][j]==C.NIL){
					drawAnimation(i,j);
				}else if(manager.pos[i][j]==C.BOMB_ANIMATION){
					drawBombAnimation(i, j);
				}else if(manager.pos[i][j]==C.DANGERBOMB){
					tm.danger_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.danger_sprite.draw(batch);
				}else if(manager.pos[i][j]==C.LESS5BOMB){
					tm.less5_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.less5_sprite.draw(batch);
				}else if(manager.pos[i][j]==C.PLUS5BOMB){
					tm.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
					tm.plus5_sprite.draw(batch);
				}else if(manager.pos[i][j] == C.LESS_5_ANIMATION){
					drawLess5Animation(i,j);
				}
				else if(manager.pos[i][j] == C.PLUS_5_ANIMATION){
					drawPlus5Animation(i,j);
				}
			}
		}
	}

	/**
	 * Setting NIL with counter 10 lets drawAnimation show only the last clear frame before the
	 * column shifts.
	 */
	private void drawItSelfAnimation(int i, int j){
		manager.pos[i][j]= C.NIL;
		manager.Animation_Counter[i][j]=10;
		System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");	
	}

	/**
	 * The sprite is centered on the cell by offsetting half its size against half the texture
	 * size. A frame advances after 4 renders, so 10 frames last about 40 renders, and then the
	 * cell becomes a cleared cell.
	 */
	private void drawPlus5Animation(int i,int j){
		tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+ tm.texWidth/2, manager.y[i]-(tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+ tm.texHeight/2);
		tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j] > 3){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if(manager.Ba_Counter1[i][j]>=10){
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;	
		}
	}

	private void drawLess5Animation(int i,int j){
		tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+ tm.texWidth/2, manager.y[i]-(tm.TimePlus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+ tm.texHeight/2);
		tm.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j] > 3){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if(manager.Ba_Counter1[i][j]>=10){
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Each of the 11 frames (0-10) lasts 3 renders, because the delay must pass 2.
	 */
	private void drawAnimation(int i,int j){
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_Counter[i][j]<11){
			tm.block_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], manager.y[i]);
			tm.block_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		if(manager.Animation_delay_Counter[i][j] >2){
			manager.Animation_Counter[i][j]++;	
			manager.Animation_delay_Counter[i][j] = 0;
		}
		// animation finished: shift the column down and spawn a new cube on top
		if(manager.Animation_Counter[i][j]>=11){
			// Each cell takes the value from the cell above it. A cell in the 100-110 range above
			// is skipped and stays put, and the value two rows up is moved instead; the slide goes
			// on from there. The top row is then refilled by newCube.
			for(int temp=i;temp<C.RAWS-1;temp++){
				if((manager.pos[temp+1][j]>=C.ANIMATION && manager.pos[temp+1][j]<=C.COLORBOMB_ANIMATION)){
					// Only moves two rows up when that row exists.
					if(temp<=C.RAWS-3){
						manager.pos[temp][j] = manager.pos[temp+2][j];
						manager.pos[temp+2][j] = C.NIL;
						// Counter 11 marks the emptied cell as already finished, so its next
						// drawAnimation shifts at once.
						manager.Animation_Counter[temp+2][j]=11;
						temp++;
					}
				}else{
					manager.pos[temp][j] = manager.pos[temp+1][j];
				}
			}
			// The column's top row has been vacated, so it is refilled.
			manager.newCube(C.RAWS-1,j);
			return;
		}
	}


	/**
	 * No delay counter is used: one frame advances per render, and the 11 frames take 11 renders.
	 */
	void drawBombAnimation(int i,int j){
		tm.block_animation_sprite[manager.Ba_Counter[i][j]].setPosition(manager.x[j]-(tm.block_animation_sprite[manager.Ba_Counter[i][j]].getWidth()/2)+ tm.texWidth/2, manager.y[i]-(tm.block_animation_sprite[manager.Ba_Counter[i][j]].getHeight()/2)+ tm.texHeight/2);
		tm.block_animation_sprite[manager.Ba_Counter[i][j]].draw(batch);
		manager.Ba_Counter[i][j]++;
		if(manager.Ba_Counter[i][j]>=11){
			manager.Ba_Counter[i][j]=0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Five frames, each lasting 2 renders, so the blast takes about 10 renders before the cell is
	 * cleared.
	 */
	void drawBlast9Animation(int i,int j){
		tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+ tm.texWidth/2, manager.y[i]-(tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+ tm.texHeight/2);
		tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if(manager.Animation_delay_Counter[i][j] > 1){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if(manager.Ba_Counter1[i][j]>=5){
			manager.Ba_Counter1[i][j]=0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Speed defaults to 50 pixels per frame when unset. The two halves are the shared tm sprites,
	 * not per-cell copies.
	 */
	private void drawColumnDischargeAnimation(int i,int j){
		if(manager.speed[i][j]<=0){
			manager.speed[i][j] =50;
		}
		tm.down_sprite.translateY(-manager.speed[i][j]);
		tm.up_sprite.translateY(manager.speed[i][j]);
		tm.down_sprite.draw(batch);
		tm.up_sprite.draw(batch);
		// Ends when both halves have reached their edges.
		if(tm.down_sprite.getY()<=0 && tm.up_sprite.getY()>manager.y[C.RAWS]){
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}

	}

	/**
	 * Same pattern horizontally at 70 pixels per frame, ending at manager.x[C.COLUMNS].
	 */
	private void drawRawDischargeAnimation(int i,int j){
		if(manager.speed[i][j]<=0){
			manager.speed[i][j] = 70;
		}
		tm.left_sprite.translateX(-manager.speed[i][j]);
		tm.right_sprite.translateX (manager.speed[i][j]);
		tm.left_sprite.draw(batch);
		tm.right_sprite.draw(batch);
		if(tm.left_sprite.getX()<=0 && tm.right_sprite.getX()>=manager.x[C.COLUMNS]){
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}


	@Override
	public void resize(int width, int height) {
	}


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


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}


	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(!touch_lock){
			// Reads the pointer from Gdx.input rather than the parameters. unproject turns the
			// y-down screen point into the camera's y-up world coordinates that manager.x and
			// manager.y use.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
		return false;
	}


	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}


	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}


	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Scales from a 720-high design, so a 1440-high screen gives getHeight(65)=130.
	 */
	public static int getHeight(float designHeight) {
		return (int) ((screenHeight * designHeight) / 720);
	}

	/**
	 * Scales from a 1196-wide design, so a 598-wide screen gives getWidth(530)=265.
	 */
	public static int getWidth(float designWidth) {
		return (int) ((screenWidth * designWidth) / 1196);
	}
	
	/**
	 * Negative counts are treated as 0. Integer division truncates: 37 of 150 gives 3700/150 = 24.
	 * A TargetBlocks of 0 throws ArithmeticException.
	 */
	public float getPercentage(int total_crushed){
		if(total_crushed<0){
			total_crushed =0;
		}
		// whole-number percentage of the target
		return total_crushed*100/manager.TargetBlocks;
	}

	public float getProgressWidth1(){
		return getPercentage(manager.total_crushed);
	}

}
