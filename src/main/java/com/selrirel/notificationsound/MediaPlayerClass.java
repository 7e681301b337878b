/*
 * Holds one MediaPlayer shared by every widget sound broadcast.
 */
package com.selrirel.notificationsound;

import android.media.MediaPlayer;

public class MediaPlayerClass {

	
	public static MediaPlayer globalniPlayer= new MediaPlayer();
    private MediaPlayerClass(){
    }
}
