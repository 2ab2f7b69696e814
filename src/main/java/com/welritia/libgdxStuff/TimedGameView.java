/*
 * Runs the timed game mode as a libGDX screen hosted in an Android activity, drawing a grid of
 * blocks and reporting progress to TimedActivity.gameHandler through Android Messages. create
 * sizes the camera and textures from the screen, then calls reload, which rebuilds the timer and
 * grid manager for the saved level. Each render draws the background and every grid cell, checks
 * for a cleared target or a lost game, adds a new row on a time interval, and posts the clock and
 * score every 20 frames. touchUp forwards taps to the grid manager unless touch_lock is set. The
 * static flags and timer are shared state read and written across these methods.
 */
package com.welritia.libgdxStuff;

import android.os.Message;

import com.welritia.popmonsterdeluxe.TimedActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class TimedGameView extends AndroidApplication implements InputProcessor, ApplicationListener {


    private SpriteBatch batch;
    private OrthographicCamera camera;
    public TimedArrayManager manager;
    /**
     * Static, and replaced by every reload, so any holder of an old reference keeps a stale timer.
     */
    public static TimeManager tManager;
    int speed_to_move = 60;
    Vector3 touchPos = new Vector3();
    float px, py, TouchX = 0, TouchY = 0;
    float scale;
    int counter = 0, delay_cnt = 0;
    int level = 1;
    float new_time, old_time;
    /**
     * mid_screen marks an overlay or paused state: render skips the game-over check and the
     * level-up messages while it is true; touch_lock blocks touchUp.
     */
    public static boolean mid_screen = false, touch_lock = false, direction = false;
    public static boolean start_animation = false, once = true;
    /**
     * Scale-pulse state for drawScreen: isdeg turns the pulse on, isrotate says it is growing, and
     * deg is the current scale.
     */
    public static Boolean isrotate = false, isdeg = false;
    public static float screenWidth, screenHeight;
    public static float deg = 0.2f;
    public long score = 0;
    int spareCounter = 0, time_bonus = 0;
    boolean game_up = false;
    float no_of_second = 3;
    TextureManager tm;
    String time_text;
    Stack stack;

    @Override
    public void create() {
        System.out.println("OnCreate Called");
        // The static sizes must be set before TextureManager, getWidth/getHeight and reload, since
        // all of them use these values.
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        System.out.println("Width="+screenWidth+"Height="+screenHeight);
        camera = new OrthographicCamera(screenWidth, screenHeight);
        // With y pointing up the origin is bottom-left, which is why touchUp must unproject the
        // top-left touch coordinates.
        camera.setToOrtho(false, screenWidth, screenHeight);
        tm = new TextureManager(screenWidth, screenHeight);
        tm.create_sprite();
        // Anchor measured from the top-right corner in reference units; with a 1920-wide screen
        // getWidth(530) is 850, so px is 1070.
        px = screenWidth - getWidth(530);
        py = screenHeight - getHeight(65);
        reload();

        batch = new SpriteBatch();
        // Input is routed here only after the batch and grid exist, so no touch reaches a null
        // manager.
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Setting mid_screen keeps render from sending the game-over message again while the timer is
     * stopped.
     */
    public void pause_time() {
        tManager.pause();
        mid_screen = true;
    }

    public void resume_time() {
        mid_screen = false;
        tManager.resume();
    }

    /**
     * Resets all per-level state from the saved progress; the level played is the stored level
     * plus one.
     */
    public void reload() {
        delay_cnt = 0;
        level = PreferenceManager.getLevel() + 1;
        score = PreferenceManager.getScore();
        mid_screen = false;
        // Fresh timer and grid objects, so nothing from the previous level carries over except the
        // saved score.
        tManager = new TimeManager();
        manager = new TimedArrayManager();
        touch_lock = false;
        game_up = false;
        manager.TargetBlocks = 80;
        // For example, a stored level of 9 gives level 10: 3 eggs, a target of 80 + 9*5 = 125
        // blocks and a total of 25 + 9 = 34; level 60 gives 4 eggs, 375 blocks and 89.
        if (level <= 50) {
            manager.no_of_eggs = 3;
            manager.TargetBlocks += (level - 1) * 5;
            tManager.total = 25 + (level - 1);
        } else if (level <= 100) {
            manager.no_of_eggs = 4;
            manager.TargetBlocks += (level - 1) * 5;
            tManager.total = 30 + (level - 1);
        } else {
            manager.no_of_eggs = 5;
            manager.TargetBlocks += (level - 1) * 5;
            tManager.total = 30 + (level - 1);
        }
        new_time = old_time = 0;
        Message msg = new Message();
        msg.what = 4;
        msg.obj = level;
        TimedActivity.gameHandler.sendMessage(msg);
        manager.totalScore = score;
        // Grid layout is computed last, from the integer screen size, after the target and egg
        // count are set.
        manager.Calculate((int) screenWidth, (int) screenHeight);
    }

    @Override
    public void dispose() {
        batch.dispose();
        TextureManager.texture.dispose();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Everything drawn this frame, including the grid animations, happens between begin and
        // end.
        batch.begin();
        TextureManager.sprite.draw(batch);
        drawScreen();
        // if levelup
        if(gameup())
        {
            // Remaining time times 25; for example 12 left gives a bonus of 300.
            time_bonus = tManager.rem*25;
            delay_cnt++;
            touch_lock = true;
            // Taps are locked at once, but the messages wait more than 60 frames, then go out a
            // single time because mid_screen is set and the timer paused.
            if (!mid_screen&&delay_cnt>60) {
                delay_cnt = 0;
                mid_screen = true;
                tManager.pause();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = time_text;
                TimedActivity.gameHandler.sendMessage(msg);
                Message msg1 = new Message();
                msg1.what = 2;
                msg1.obj = manager.totalScore;
                TimedActivity.gameHandler.sendMessage(msg1);
                Message msg2 = new Message();
                msg2.what = 3;
                msg2.obj = time_bonus;
                TimedActivity.gameHandler.sendMessage(msg2);
            }
        }else if (!mid_screen&&(tManager.over || manager.gameOver)) {
            touch_lock = true;
            delay_cnt++;
            if (delay_cnt > 30) {
                delay_cnt = 0;
                Message msg = new Message();
                msg.what = 6;
                TimedActivity.gameHandler.sendMessage(msg);
                pause_time();
            }
        }
        tManager.calculate();
        // Elapsed time in whole seconds, truncated.
        new_time = (int)(tManager.timegone/1000.0);
        // A row is added when the interval plus tManager.pauseTime has passed since the last row,
        // or at once when isOnly1Raw is true; with old_time 6 and pauseTime 0 the next row comes
        // at 9 seconds.
        if(new_time>=(old_time+no_of_second+tManager.pauseTime)||manager.isOnly1Raw())
        {
            manager.add_newraw();
            old_time = new_time;
        }
        // The leading empty string makes the digits concatenate as text instead of being added as
        // numbers, so digits 0, 1, 3, 5 give "01:35".
        time_text = "" + tManager.m1 + tManager.m2 + ":" + tManager.s1 + tManager.s2;
        // Throttles the clock and score messages to one pair every 20 rendered frames.
        if(++counter==20){
            counter = 0;
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = manager.TargetBlocks;
            msg.obj = time_text;
            TimedActivity.gameHandler.sendMessage(msg);
            Message msg1 = new Message();
            msg1.what = 2;
            msg1.obj = manager.totalScore;
            TimedActivity.gameHandler.sendMessage(msg1);
        }

        // Clearing the flag first makes message 9 go out only once while it stays false.
        if (C.isVisible && PreferenceManager.getLevel() == 0) {
            C.isVisible = false;
            Message msg = new Message();
            msg.what = 9;
            TimedActivity.gameHandler.sendMessage(msg);
        }
        manager.adjustscreen();
        batch.end();
    }

    /**
     * True when the target count has reached zero or below.
     */
    private boolean gameup() {
        boolean up = true;
        if(manager.TargetBlocks>0)
            up = false;

        return up;
    }


    private void drawScreen() {
        // pulse the scale of newly added blocks (codes 400-404)
        if (isdeg) {
            if (isrotate) {
                deg += 0.1;
                if (deg >= 0.8) {
                    isdeg = isrotate = false;
                    deg = 1;
                }
            } else {
                deg -= 0.1;
                if (deg <= 0.5)
                    isrotate = true;
            }
        }
        // Rows are visited from the top index downward, so a cell changed above the current one is
        // handled on the next frame, not this one.
        for (int i = C.RAWS - 1; i >= 0; i--)
            for (int j = C.COLUMNS - 1; j >= 0; j--) {
                if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 5) {
                    // Each colour has one shared sprite reused for every cell of that colour, so
                    // position, size and scale are reset before each draw; otherwise the pulse
                    // scale would leak onto plain blocks.
                    TextureManager.block_sprite[manager.pos[i][j]].setPosition(
                            manager.x[j], manager.y[i]);
                    TextureManager.block_sprite[manager.pos[i][j]].setSize(
                            TextureManager.blockWidth,
                            TextureManager.blockHeight);
                    TextureManager.block_sprite[manager.pos[i][j]].setScale(1);
                    TextureManager.block_sprite[manager.pos[i][j]].draw(batch);

                } else if (manager.pos[i][j] >= C.UNMATCH && manager.pos[i][j] <= C.UNMATCH+C.COLOR5) {
                    TextureManager.block_sprite[manager.pos[i][j] - C.UNMATCH]
                            .setPosition(manager.x[j], manager.y[i]);
                    TextureManager.block_sprite[manager.pos[i][j] - C.UNMATCH]
                            .setScale(deg);
                    TextureManager.block_sprite[manager.pos[i][j] - C.UNMATCH]
                            .draw(batch);

                    if (!isdeg) {
                        // Once the pulse ends, the code is lowered back to its plain colour code
                        // in the 0-5 range.
                        manager.pos[i][j] = manager.pos[i][j] - C.UNMATCH;

                    }
                } else if (manager.pos[i][j] == C.BOMB) {
                    // Resetting the delay counter here makes a later animation from this cell
                    // start from a fresh count.
                    manager.Animation_delay_Counter[i][j] = 0;
                    TextureManager.bomb_sprite.setPosition(manager.x[j],
                            manager.y[i]);
                    TextureManager.bomb_sprite.draw(batch);
                } else if (manager.pos[i][j] >= C.POWER1 && manager.pos[i][j] <= C.POWER5) {
                    manager.Animation_Counter[i][j] = 0;
                    TextureManager.color_bomb_sprite[manager.pos[i][j] - C.POWER1]
                            .setPosition(manager.x[j], manager.y[i]);
                    TextureManager.color_bomb_sprite[manager.pos[i][j] - C.POWER1]
                            .draw(batch);
                } else if (manager.pos[i][j] == C.BLAST9) {
                    manager.Animation_delay_Counter[i][j] = 0;
                    TextureManager.blast9_sprite.setPosition(manager.x[j],
                            manager.y[i]);
                    TextureManager.blast9_sprite.draw(batch);
                } else if (manager.pos[i][j] == C.BLAST9_ANIMATION) {
                    drawBlast9Animation(i, j);
                } else if (manager.pos[i][j] == C.DISCHARGE_RAW) {
                    TextureManager.HCrusher_sprite.setPosition(manager.x[j],
                            manager.y[i]);
                    TextureManager.HCrusher_sprite.draw(batch);
                } else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) {
                    drawRawDischargeAnimation(i, j);
                } else if (manager.pos[i][j] == C.DISCHARGE_COLUMN) {
                    TextureManager.VCrusher_sprite.setPosition(manager.x[j],
                            manager.y[i]);
                    TextureManager.VCrusher_sprite.draw(batch);
                } else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) {
                    drawColumnDischargeAnimation(i, j);
                } else if (manager.pos[i][j] == C.NIL) {
                    drawAnimation(i, j);
                } else if (manager.pos[i][j] == C.BOMB_ANIMATION) {
                    drawBombAnimation(i, j);
                }

            }
    }

    /**
     * Plays the clear animation for an empty cell, 11 frames (0 to 10) each held for three
     * renders, then fills the gap from above.
     */
    private void drawAnimation(int i, int j) {
        manager.Animation_delay_Counter[i][j]++;
        if (manager.Animation_Counter[i][j] < 11) {
            TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]]
                    .setPosition(manager.x[j], manager.y[i]);
            TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]]
                    .draw(batch);
        }

        // The frame advances when the delay count passes 2, i.e. every third call.
        if (manager.Animation_delay_Counter[i][j] > 2) {
            manager.Animation_Counter[i][j]++;
            manager.Animation_delay_Counter[i][j] = 0;
        }

        // animation finished: shift the column down and add a new cube on top
        if (manager.Animation_Counter[i][j] >= 11) {

            for (int temp = i; temp < C.RAWS - 1; temp++) {
                if (manager.pos[temp + 1][j] >= C.ANIMATION
                        && manager.pos[temp + 1][j] <= C.COLORBOMB_ANIMATION) {
                    // A cell above that is still animating (100-110) stays put; the cell two rows
                    // up drops past it and the shift goes on from its old slot. Needs a row two
                    // above.
                    if (temp <= C.RAWS - 3) {
                        manager.pos[temp][j] = manager.pos[temp + 2][j];
                        manager.pos[temp + 2][j] = C.NIL;
                        // Counter 11 makes the vacated cell skip its animation and shift on its
                        // next visit, which is the next frame since that row was already drawn
                        // this one.
                        manager.Animation_Counter[temp + 2][j] = 11;
                        temp++;
                    }
                } else {
                    manager.pos[temp][j] = manager.pos[temp + 1][j];
                }
            }
            // The top cell of the column is refilled after the shift.
            manager.newCube(C.RAWS - 1, j);
        }

    }

    /**
     * Plays the bomb explosion, advancing one frame per render, centred on the cell.
     */
    void drawBombAnimation(int i, int j) {
        // Centring: with cell x 100, a sprite 200 wide and texWidth 80, the sprite goes at 100 -
        // 100 + 40 = 40.
        TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]]
                .setPosition(
                        manager.x[j]
                                - TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]]
                                .getWidth() / 2 + TextureManager.texWidth / 2,
                        manager.y[i]
                                - TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]]
                                .getHeight() / 2 + TextureManager.texHeight / 2);
        TextureManager.block_animation_sprite[manager.Ba_Counter[i][j]]
                .draw(batch);

        manager.Ba_Counter[i][j]++;
        if (manager.Ba_Counter[i][j] >= 11) {
            manager.Ba_Counter[i][j] = 0;
            manager.pos[i][j] = C.NIL;
            // Counter 10 hands the cell to drawAnimation at its last frame, so only that frame
            // shows before the column shift.
            manager.Animation_Counter[i][j] = 10;
        }
    }

    /**
     * Plays the blast animation over five frames, each held for two renders, centred on the cell
     * as in drawBombAnimation.
     */
    void drawBlast9Animation(int i, int j) {
        TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
                .setPosition(
                        manager.x[j]
                                - TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
                                .getWidth() / 2 + TextureManager.texWidth / 2,
                        manager.y[i]
                                - TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
                                .getHeight() / 2 + TextureManager.texHeight / 2);
        TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
                .draw(batch);

        manager.Animation_delay_Counter[i][j]++;
        if (manager.Animation_delay_Counter[i][j] > 1) {
            manager.Ba_Counter1[i][j]++;
            manager.Animation_delay_Counter[i][j] = 0;
        }
        if (manager.Ba_Counter1[i][j] >= 5) {
            manager.Ba_Counter1[i][j] = 0;
            manager.pos[i][j] = C.NIL;
            manager.Animation_Counter[i][j] = 10;
        }
    }

    private void drawColumnDischargeAnimation(int i, int j) {
        // A speed of zero or less is replaced by 50 pixels per frame.
        if (manager.speed[i][j] <= 0)
            manager.speed[i][j] = 50;
        TextureManager.down_sprite.translateY(-manager.speed[i][j]);
        TextureManager.up_sprite.translateY(manager.speed[i][j]);
        TextureManager.down_sprite.draw(batch);
        TextureManager.up_sprite.draw(batch);
        // Done once the lower sprite reaches the bottom edge and the upper one has passed
        // manager.y[C.RAWS]; the cell then goes to the last clear frame.
        if (TextureManager.down_sprite.getY() <= 0
                && TextureManager.up_sprite.getY() > manager.y[C.RAWS]) {
            manager.pos[i][j] = C.NIL;
            manager.Animation_Counter[i][j] = 10;
        }
    }

    private void drawRawDischargeAnimation(int i, int j) {
        // Same as the column version, horizontal, with a default speed of 70.
        if (manager.speed[i][j] <= 0)
            manager.speed[i][j] = 70;
        TextureManager.left_sprite.translateX(-manager.speed[i][j]);
        TextureManager.right_sprite.translateX(manager.speed[i][j]);
        TextureManager.left_sprite.draw(batch);
        TextureManager.right_sprite.draw(batch);
        if (TextureManager.left_sprite.getX() <= 0
                && TextureManager.right_sprite.getX() >= manager.x[C.COLUMNS]) {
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
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (!touch_lock) {
            // Reads the pointer from Gdx.input and not the x and y arguments; unproject converts
            // the top-left screen point into the camera's bottom-left world space.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            manager.handleTouch(touchPos.x, touchPos.y);
        }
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

    // scales a value from the 720-pixel reference height
    public static int getHeight(float height) {
        // With a 1080-high screen, getHeight(65) is 65*1080/720 = 97.5, truncated to 97.
        return (int) (height * screenHeight / 720);
    }

    // scales a value from the 1196-pixel reference width
    public static int getWidth(float width) {
        return (int) (width * screenWidth / 1196);
    }
}
