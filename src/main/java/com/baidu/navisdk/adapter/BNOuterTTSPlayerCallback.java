/*
 * Contract for an app-supplied speech player that the callback controller drives. Each numbered
 * TTS command maps to one method here, and getTTSState reports one of the five PLAYER_STATE
 * values.
 */
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback extends BNaviBaseCallback{
		
	 public static final int PLAYER_STATE_NOT_INIT = 0;
	 public static final int PLAYER_STATE_IDLE = 1;
	 public static final int PLAYER_STATE_PLAYING = 2;
	 public static final int PLAYER_STATE_PAUSE = 3;
	 public static final int PLAYER_STATE_ERROR = 4;
	 
	public abstract int getTTSState();
	 
	public abstract void phoneHangUp();
	
	public abstract void phoneCalling(); 
	
	public abstract void resumeTTS();
	
	public abstract void pauseTTS();
	
	public abstract void stopTTS(); 

	/**
	 * The controller takes the text from a bundle key and the type from arg1, and returns this int
	 * to its caller.
	 */
	public abstract int playTTSText(String text, int type); 
	
	public abstract void releaseTTSPlayer();
	
	public abstract void initTTSPlayer();
	
}
