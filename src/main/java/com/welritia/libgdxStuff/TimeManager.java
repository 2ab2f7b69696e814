/*
 * Countdown timer driven by the wall clock and started when the object is built. calculate
 * subtracts the elapsed seconds from total and splits what remains into minute and second digits.
 * pause and resume shift start_time by the paused span, so that time is not counted.
 */
package com.welritia.libgdxStuff;

public class TimeManager {

	public double start_time;
	public double current_time, timegone = 0, pauseTime = 0;
	public int seconds = 00, mins = 00;
	public short m1 = 00, m2 = 00, s1 = 00, s2 = 00;
	int total = 30, rem = 0;
	public boolean over = false;
	
	TimeManager() {
		start_time = System.currentTimeMillis();
	}

	public void calculate() {
		current_time = System.currentTimeMillis();
		timegone = current_time - start_time;
		if(!over){
			// With total 30 and 12500 ms elapsed, 30 - 12.5 truncates to 17, giving digits 0, 0,
			// 1, 7.
			rem = (int) (total - timegone / 1000);
			m1 = (short) ((rem / 60) / 10);
			m2 = (short) ((rem / 60) % 10);
			s1 = (short) ((rem % 60) / 10);
			s2 = (short) ((rem % 60) % 10);
			mins = (int) ( (timegone / 1000) / 60);
			seconds = (int) ((timegone / 1000) % 60);
		}
		// Once over is set it is never cleared, and the digits stop updating.
		if(rem <= 0)
			over = true;
	}

	public void pause() {
		System.out.println("Time Pause Called");
		calculate();
		pauseTime = current_time;
	}	
	
	public void addTime(int sec) {
		System.out.println("Time Pause Called");
		total+=sec;
	}
	
	public void LessTime(int sec) {
		System.out.println("Time Pause Called");
		total-=sec;
	}

	public void resume() {
		current_time = System.currentTimeMillis();
		System.out.println("Time Resume Called");
		if(pauseTime != 0){
			// Moves the start forward by the pause length. A pauseTime of 0 means no pause is
			// pending, so a resume without a pause changes nothing.
			start_time += (current_time-pauseTime);
			System.out.println(pauseTime + " pt"+" st" + start_time);
		}
		pauseTime = 0;
		
	}

}
