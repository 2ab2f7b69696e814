/*
 * Android application subclass that opens one private SharedPreferences store in onCreate and
 * keeps it, with a single editor, in static fields, so the static accessors below can be called
 * from anywhere once the application exists. Each setter stages a value on the shared editor and
 * commits at once. Score and level go under separate keys for each game mode, and the in-memory
 * gamemode field picks which set is used.
 */
package com.welritia.libgdxStuff;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application{

	/**
	 * Null until onCreate runs, so every static accessor needs the application to have been
	 * created first.
	 */
	static SharedPreferences preferences;

	/**
	 * One editor is shared by every setter, so a commit from any setter also flushes whatever
	 * another setter staged.
	 */
	static SharedPreferences.Editor prefEditor;
	static int counter;
    public static int Counter;
	public static int classicCounter;
	
	
	/**
	 * Only setGameMode changes this; at 0 no score or level branch matches, and the getters return
	 * 0.
	 */
	static int gamemode=0;
	
	static Boolean FULL = false;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		preferences=getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
		prefEditor=preferences.edit();			
		// Loaded once at startup, defaulting to 1 when the key has never been written.
		classicCounter=preferences.getInt("CLASSICCOUNTER", 1);
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();

	}
	
	
	public static void putScore(long score, int playlevel)
	{	
		// Mode 1 maps to the Classic keys, 2 to Challenge and 3 to Timed; for any other mode
		// nothing is staged, but the commit below still runs.
		if(gamemode == 1)
		{
			prefEditor.putInt("ClassicLevel", playlevel);
			prefEditor.putLong("ClassicScore", score);
		}
		else if(gamemode == 3)
		{
			prefEditor.putInt("TimedLevel", playlevel);
			prefEditor.putLong("TimedScore", score);
		}
		else if(gamemode == 2)
		{
			prefEditor.putInt("ChallengeLevel", playlevel);
			prefEditor.putLong("ChallengeScore", score);
		}
		else
			System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");
		
		prefEditor.commit();
	}
	
	public static long getScore()
	{
		long score=0;
	
		if(gamemode == 1)
		{
			score=preferences.getLong("ClassicScore", 0);
		}
		else if(gamemode == 3)
		{
			score=preferences.getLong("TimedScore", 0);
		}
		else 
			if(gamemode == 2)
			{
				score=preferences.getLong("ChallengeScore", 0);
			}
			else 
				System.out.println("some problem is there");
		// Returns 0 both when the key is absent and when the mode is unknown.
		return score;
		
	}
	public static int getLevel()
	{
		int level=0;
			if(gamemode == 1)
			{
				level=preferences.getInt("ClassicLevel", 0);
			}
			else if(gamemode == 3)
			{
				level=preferences.getInt("TimedLevel", 0);
			}
			else if(gamemode == 2)
			{
				level=preferences.getInt("ChallengeLevel", 0);
			}
			else 
				System.out.println("someproblem is there");
		return level;
	}
	
	
	public static void setNo(int no)
	{
		prefEditor.putInt("No", no);
		prefEditor.commit();
	}
	
	
	public static int getNo()
	{
		return preferences.getInt("No", 0);
	}
	

	public static void setGameMode(int mode) 
	{
		gamemode = mode;
		prefEditor.putInt("GameMode", mode);
		prefEditor.commit();
	}
	public static int getGameMode() 
	{
		// Reads the persisted mode, defaulting to 1, not the in-memory gamemode field.
		return preferences.getInt("GameMode", 1);
	}
	
	
	 public static void setFull()
	 {
	    	prefEditor.putBoolean("FULL",true);
	    	prefEditor.commit();
	 }

	 public static Boolean isFull()
	 {
		  return preferences.getBoolean("FULL",false);
	 }
	 
	 public static void disableFull()
	 {
	    	prefEditor.putBoolean("FULL",false);
	    	prefEditor.commit();
	 }
	 
	 
	 public static void setMute(boolean t)
		{
			prefEditor.putBoolean("MUTE", t);
			prefEditor.commit();
		}
		public static boolean getMute()
		{
			return preferences.getBoolean("MUTE",false);
		}
	 
		public static void setFirst(boolean t)
		{
			prefEditor.putBoolean("First", t);
			prefEditor.commit();
		}
		public static boolean getFirst()
		{
			// Defaults to true, so a fresh install reports true until setFirst(false) is
			// committed.
			return preferences.getBoolean("First",true);
		}
	
		
		
		public static void incCounter()
		{
			// Starts from the stored value rather than the field, so the field catches up with
			// storage; a stored 4 becomes 5 in both places.
			Counter=preferences.getInt("Counter", 0);
				Counter=Counter+1;
			System.out.println("COUNTER OF PREF ARE@@@@@@@@@@@@@"+Counter);
			prefEditor.putInt("Counter", Counter);
			prefEditor.commit();
		}
		public static int getCounter()
		{
			return preferences.getInt("Counter",0);
		}
		public static void setCounter()
		{
			// Resets only the stored value; the Counter field keeps its last value until
			// incCounter runs again.
			prefEditor.putInt("Counter",0).commit();
		}
		
		public static void setRemove(boolean t)
		{
			prefEditor.putBoolean("REMOVE", t);
			prefEditor.commit();
		}
		public static boolean getRemove()
		{
			return preferences.getBoolean("REMOVE",false);
		}
		
		
		public static void putad(int adcount)
		{
			prefEditor.putInt("ad",adcount);
			prefEditor.commit();
		}
		public static int getad()
		{
			return preferences.getInt("ad",0);
		}
	
	}
