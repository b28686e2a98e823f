/*
 * Moves a point linearly from a start to start plus distance over TOTAL_TIME milliseconds.
 * startScroll records the start point and the current uptime, then each computeScrollOffset call
 * updates currX and currY from the time elapsed since then.
 */
package com.cn.cyrinix.xinyongfu.bean;

import android.content.Context;
import android.os.SystemClock;

public class MyScroller  {

	private int startY;
	private int distanctY;
	private int startX;
	private int distanctX;
	private boolean isFinish;
	private long TOTAL_TIME = 1000;
	private long currY;
	private long currX;
	private long startTime;

	public MyScroller(Context context) {

	}

	public void startScroll(int startX, int startY, int distanctX, int distanctY) {
		this.startX = startX;
		this.startY = startY;
		this.distanctX = distanctX;
		this.distanctY = distanctY;
		this.startTime = SystemClock.uptimeMillis();
		isFinish = false;
	}

	public long getCurrX() {
		return currX;
	}

	public long getCurrY() {
		return currY;
	}

	/**
	 * E.g. start 0, distance 300, 500 ms in: 0 + 300*500/1000 = 150. At 1000 ms or more it snaps
	 * to 300 and returns true once more, then returns false on every later call.
	 */
	public boolean computeScrollOffset() {

		if (isFinish) {
			return false;
		}
		long current = SystemClock.uptimeMillis();
		long pastTime = current - startTime;
		if(pastTime < TOTAL_TIME){
			// distanctX is widened to long before multiplying, and division truncates toward zero,
			// e.g. -300*333/1000 gives -99.
			currX = startX + distanctX * pastTime / TOTAL_TIME;
			currY = startY + distanctY * pastTime / TOTAL_TIME;
		}else{
			currX = startX + distanctX;
			currY = startY + distanctY;
			isFinish = true;
		}
		return true;
	}



}
