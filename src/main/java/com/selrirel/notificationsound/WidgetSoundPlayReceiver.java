/*
 * Plays a widget's sound when its click broadcast arrives. The BR_ZVUKA extra picks raw resource
 * sound1..N, and the index of the last sound played is kept in the private file prethodniZvuk so
 * it survives between broadcasts. A fresh player always replaces MediaPlayerClass.globalniPlayer.
 * Tapping the sound that is currently playing stops it, and any other tap starts the chosen sound.
 */
package com.selrirel.notificationsound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WidgetSoundPlayReceiver extends BroadcastReceiver {
	int prethodnoPusteni=0;
	/**
	 * read and write use this Context, so onReceive stores it before calling them.
	 */
	Context c;

	@Override
	public void onReceive(Context context, Intent intent) {
		c=context;
		// Defaults to 0, the first sound, when the extra is missing.
		int brZvuka=intent.getIntExtra("BR_ZVUKA",0);
		
			// read returns an empty string when the file does not exist yet; seeding -1 marks that
			// nothing has played, so the parse below succeeds.
			if(read("prethodniZvuk").equals("")){
				write("-1", "prethodniZvuk");
			}
		
		String brZv=context.getResources().getString(R.string.br_zvukova);
    	int br_zvukova = Integer.valueOf(brZv.toString()); 
    	
		int[] zvuci=new int[br_zvukova];
		
		//----------------------PRIPREMI SVE ZVUKOVE------------------------------
		
    	for (int i = 0; i < br_zvukova; i++) {
			String zvuciID="sound"+(i+1);
			// zvuci[i] holds raw resource sound(i+1), so index 2 plays sound3, matching the
			// widget's zero-based position.
			int resID=context.getResources().getIdentifier(zvuciID, "raw", context.getPackageName());
			zvuci[i]=resID;
		}
		
		
		//--------------------------------------------------------------------------
    	// OVDE PROCITAJ IZ MEMORIJE ID PREDHONDOG PUSTENOG
    	
    	prethodnoPusteni=Integer.valueOf(read("prethodniZvuk").toString()); //TREBA DA IMA NEKA VREDNOST OBAVEZNO
    	Log.i("widgetplayer", "brZvuka= "+Integer.toString(brZvuka));		
		Log.i("widgetplayer", "prethodnoPusten= "+Integer.toString(prethodnoPusteni));
    			
    	// First play: releases any existing player and starts the requested sound.
    	if (prethodnoPusteni==-1) {
    		if(MediaPlayerClass.globalniPlayer!=null)
    		{
    			MediaPlayerClass.globalniPlayer.release();
    			MediaPlayerClass.globalniPlayer=null;
    		} 
    		MediaPlayerClass.globalniPlayer=MediaPlayer.create(context, zvuci[brZvuka]);
    		MediaPlayerClass.globalniPlayer.start();
			write(Integer.toString(brZvuka), "prethodniZvuk");
			Log.i("widgetplayer", "pusti trenutni");
		}
    	else
    	{
    		
    		
    		if(MediaPlayerClass.globalniPlayer==null)
    		{
    			MediaPlayerClass.globalniPlayer=MediaPlayer.create(context, zvuci[brZvuka]);
    		}
    		// Same sound still playing: releases it and leaves a new, unstarted player, so a
    		// second tap acts as stop; the index is saved either way.
    		if (MediaPlayerClass.globalniPlayer.isPlaying() && brZvuka==prethodnoPusteni ) {
    			MediaPlayerClass.globalniPlayer.release();
    			MediaPlayerClass.globalniPlayer=null;   			
    			MediaPlayerClass.globalniPlayer=MediaPlayer.create(context, zvuci[brZvuka]);
    			write(Integer.toString(brZvuka), "prethodniZvuk");
    			Log.i("widgetplayer", "prekini trenutni");
			}
    		else
    		{
    			// A different sound, or the same one after it finished: replaces the player and
    			// starts it.
    			MediaPlayerClass.globalniPlayer.release();
    			MediaPlayerClass.globalniPlayer=null;
    			MediaPlayerClass.globalniPlayer=MediaPlayer.create(context, zvuci[brZvuka]);
    			write(Integer.toString(brZvuka), "prethodniZvuk");
				MediaPlayerClass.globalniPlayer.start();
				Log.i("widgetplayer", "prekini trenutni pusti sledeci");

    			// prekini trenutni i pusti novi
			}
    	}
	}
	
	 public String read(String fileName) {
			String content = "";
			try {
				FileInputStream fis = c.openFileInput(fileName);
				// Sizes the buffer by available(), which for a local file is its remaining length.
				// The loop calls read until it returns 0 or -1.
				byte[] input = new byte[fis.available()];
				while (fis.read(input) > 0) {
				}
				fis.close();
				// Decodes with the platform default charset; content stays empty after any
				// exception.
				content += new String(input);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return content;
		}


		public void write(String cont,String fileName){

			
			FileOutputStream fos;
			try {
				// Overwrites the file each time, so it only holds the last index written.
				fos = c.openFileOutput(fileName, Context.MODE_PRIVATE);
				fos.write(cont.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 

		}
}
