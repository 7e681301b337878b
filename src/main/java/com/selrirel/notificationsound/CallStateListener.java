/*
 * Stops the shared MediaPlayerClass.globalniPlayer when the phone starts ringing, if a player
 * exists; other call states are ignored.
 */
package com.selrirel.notificationsound;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener 
{
	@Override
	public void onCallStateChanged(int state, String incomingNumber) 
	 {

	   switch (state) 
	   {

	   case TelephonyManager.CALL_STATE_RINGING:
		   if(MediaPlayerClass.globalniPlayer != null)
		    	MediaPlayerClass.globalniPlayer.stop();
	    break;

	   default:
		   break;
	  }
	}
}
