package com.welritia.popmonsterdeluxe;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.libgdxStuff.PreferenceManager;

/**
 * Menu music (bgstart) and game music (bgplay) loop through MediaPlayer; each effect plays its
 * res/raw sound through a SoundPool. Nothing sounds while the saved mute is on. The home screen
 * creates it once, and every other screen uses the static calls.
 */
public class Music_Manager
{
	static Context context;
	static MediaPlayer menuPlayer, gamePlayer;
	static SoundPool soundPool;
	static int button, gameover, levelchange, crash, bombblast, flipcolumn, connector, slice9,
			selfcoin, unmatch, addrow, addcoin;

	public Music_Manager(Context ctx)
	{
		context = ctx;
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		button = soundPool.load(ctx, R.raw.button, 1);
		gameover = soundPool.load(ctx, R.raw.gameover, 1);
		levelchange = soundPool.load(ctx, R.raw.levelchange, 1);
		crash = soundPool.load(ctx, R.raw.crash, 1);
		bombblast = soundPool.load(ctx, R.raw.bombblast, 1);
		flipcolumn = soundPool.load(ctx, R.raw.flipcolumn, 1);
		connector = soundPool.load(ctx, R.raw.connector, 1);
		slice9 = soundPool.load(ctx, R.raw.slice9, 1);
		selfcoin = soundPool.load(ctx, R.raw.selfcoin, 1);
		unmatch = soundPool.load(ctx, R.raw.unmatch, 1);
		addrow = soundPool.load(ctx, R.raw.addrow, 1);
		addcoin = soundPool.load(ctx, R.raw.addcoin, 1);
	}

	private static MediaPlayer loop(MediaPlayer player, int resId)
	{
		if (player == null)
		{
			player = MediaPlayer.create(context, resId);
			player.setLooping(true);
		}
		player.start();
		return player;
	}

	private static void pause(MediaPlayer player)
	{
		if (player != null && player.isPlaying())
			player.pause();
	}

	private static void play(int soundId)
	{
		if (soundPool != null && !PreferenceManager.getMute())
			soundPool.play(soundId, 1, 1, 1, 0, 1);
	}

	public static void startMediaPlayer()
	{
		if (!PreferenceManager.getMute())
			menuPlayer = loop(menuPlayer, R.raw.bgstart);
	}

	public static void stopMediaPlayer()
	{
		pause(menuPlayer);
	}

	public static void release()
	{
		if (menuPlayer != null)
			menuPlayer.release();
		if (gamePlayer != null)
			gamePlayer.release();
		if (soundPool != null)
			soundPool.release();
		menuPlayer = gamePlayer = null;
		soundPool = null;
	}

	/** Silences the music; the caller keeps the saved mute. */
	public static void Mute_Task()
	{
		pause(menuPlayer);
		pause(gamePlayer);
	}

	/** Brings the menu music back; called while the saved mute is still on. */
	public static void sound_Task()
	{
		menuPlayer = loop(menuPlayer, R.raw.bgstart);
	}

	/** A game screen comes up: the game music takes over from the menu music. */
	public static void game_Start()
	{
		pause(menuPlayer);
		if (!PreferenceManager.getMute())
			gamePlayer = loop(gamePlayer, R.raw.bgplay);
	}

	/** A game screen goes away: the menu music comes back. */
	public static void game_stop()
	{
		pause(gamePlayer);
		startMediaPlayer();
	}

	/** After a game over the game music starts again from its beginning. */
	public static void game_Overstop()
	{
		pause(gamePlayer);
		if (gamePlayer != null)
			gamePlayer.seekTo(0);
	}

	public static void play_button()
	{
		play(button);
	}

	public static void play_gameover()
	{
		play(gameover);
	}

	public static void play_level_change()
	{
		play(levelchange);
	}

	public static void play_crash()
	{
		play(crash);
	}

	public static void play_bomb_blast()
	{
		play(bombblast);
	}

	public static void play_row()
	{
		play(flipcolumn);
	}

	public static void play_connector()
	{
		play(connector);
	}

	public static void play_colorbomb()
	{
		play(slice9);
	}

	public static void play_longest_chain()
	{
		play(selfcoin);
	}

	public static void play_un_match()
	{
		play(unmatch);
	}

	public static void play_addrow()
	{
		play(addrow);
	}

	public static void play_addcoin()
	{
		play(addcoin);
	}
}
