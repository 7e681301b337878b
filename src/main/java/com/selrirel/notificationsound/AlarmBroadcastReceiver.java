/*
 * Plays one of the app's raw sounds when the broadcast arrives. The sound is chosen by the
 * "POZICIJA" extra, which defaults to 0, and any earlier shared player in
 * MediaPlayerClass.globalniPlayer is released first so only one is kept.
 */
package com.selrirel.notificationsound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AlarmBroadcastReceiver extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		int brZvuka = intent.getIntExtra("POZICIJA",0);
	
		String brZv=context.getResources().getString(R.string.br_zvukova);
        int br_zvukova=Integer.valueOf(brZv.toString());
		
		int[] zvuci = new int[br_zvukova];           
        
       for(int i=0;i<br_zvukova;i++)
        {
        	 // Position i maps to raw resource sound(i+1); for example, POZICIJA 0 plays sound1.
        	 // getIdentifier returns 0 when no such resource exists.
        	 String zvuciID ="sound"+(i+1);
             int resID = context.getResources().getIdentifier(zvuciID , "raw", context.getPackageName());
             zvuci[i] = resID;
        }
       
        
        if(MediaPlayerClass.globalniPlayer != null)
        {
        	MediaPlayerClass.globalniPlayer.release();
        	MediaPlayerClass.globalniPlayer = null;
        }
    	MediaPlayerClass.globalniPlayer = MediaPlayer.create(context,zvuci[brZvuka]);
    	MediaPlayerClass.globalniPlayer.start();
    	
	}
	
}
