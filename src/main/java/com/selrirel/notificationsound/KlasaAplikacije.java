/*
 * Application object shared by the app's screens. At startup it registers a call-state listener
 * with the telephony service and builds an 80-second countdown whose end sets istekoTimer. It also
 * holds public flags and references that other classes read and set. write stores a string in a
 * private app file and replaces any earlier content.
 */
package com.selrirel.notificationsound;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class KlasaAplikacije extends Application {
	/**
	 * Nothing in this class assigns these references or stop flags; they are public for other
	 * classes.
	 */
	public GlavnaActivity ga;
	public AboutApp aa;
	public Flash f;
	public SingleSound ss;
	public boolean ssStop=true;
	public boolean gaStop=true;
	public boolean aaStop=true;
	public boolean fStop=true;
	
	
	public boolean istekoTimer=true;
	
	public boolean zoviNaOnResume=false;
	public TelephonyManager tm;
	public CallStateListener callStateListener;
	@Override
	public void onCreate() {
		super.onCreate();
		callStateListener = new CallStateListener();//Create the Listener
		//Get the TelephonyManager
		tm = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		//Register the listener wit the telephony manager
		//Listen for changes to the device call state.
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// Ticks every 2 seconds over 80 seconds; onCreate only builds the timer and does not start
		// it.
		timerZaReklame = new CountDownTimer(80000, 2000) { 
			

		     public void onTick(long millisUntilFinished) {
		    	 // secondsLeft keeps the rounded remaining seconds. For example, 77999 ms rounds
		    	 // to 78, and the field is written only when that number changes.
		    	 if (Math.round(millisUntilFinished / 1000.0f) != secondsLeft) {
		             secondsLeft = Math.round(millisUntilFinished / 1000.0f);
		         }
		     }   

		     

			public void onFinish() {
		    	 istekoTimer=true;
		     }
		  };
		  
		  
	}
//------------------GLOBALNO POTREBNO---------------------------------
	
	 public CountDownTimer timerZaReklame;
	 

	 int secondsLeft = 0;
	 
	
	public boolean notifZaMoreApps=true;
	public int brojacReklama=1;
	//----------------------------------------------------------
	@Override
	public void onTerminate() {
		// ova onTerminate nikad ne poziva
		

		super.onTerminate();
		// Unregisters the listener by switching its event mask to LISTEN_NONE.
		tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	}
	
	//------------------
	public void write(String cont,String fileName){
		 FileOutputStream fos;
				try {
					// MODE_PRIVATE overwrites the whole file. On failure the stack trace is
					// printed and the caller gets no signal.
					fos = openFileOutput(fileName, Context.MODE_PRIVATE);
					fos.write(cont.getBytes());
					 fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
		 

	}
	
	//------------------
}
