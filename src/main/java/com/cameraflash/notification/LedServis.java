/*
 * Each of the five actions registered in onCreate either starts a blink cycle through Blicaj, with
 * a count and on and off times taken from KameraClass, or ends it through Ugasi and stopSelf.
 * Blicaj stores those values in fields shared by the two Runnables and posts upali. upali turns
 * the torch on and schedules ugasi, and ugasi turns it off and schedules upali, so the two
 * alternate on one handler queue. When the count reaches zero, the cycle releases the camera and,
 * in test mode, broadcasts that the test dialog should close.
 */
package com.cameraflash.notification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.selrirel.notificationsound.Staticke;

/**
 * Blinks the camera flash on the broadcasts of Staticke while it runs: a call blinks until
 * GASI, an SMS and the two tests blink a set number of times.
 */
public class LedServis extends Service {

	/**
	 * Created on the thread that builds the service, so upali and ugasi both run there. Every
	 * pending step sits in this one queue, so removeCallbacksAndMessages(null) cancels a whole
	 * cycle at once.
	 */
	private final Handler handler = new Handler();
	// Blinks still to come; -1 blinks until GASI.
	private int preostaloBliceva;
	private long vremeUpaljen, vremeUgasen;
	private boolean testMode;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Staticke.FILTER_LED_SERVIS_PALI);
		filter.addAction(Staticke.FILTER_LED_SERVIS_GASI);
		filter.addAction(Staticke.FILTER_LED_SERVIS_PALI_SMS);
		filter.addAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
		filter.addAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
		registerReceiver(prijemnik, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(prijemnik);
		Ugasi();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private final BroadcastReceiver prijemnik = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String akcija = intent.getAction();
			if (Staticke.FILTER_LED_SERVIS_PALI.equals(akcija)) {
				Blicaj(-1, KameraClass.vremeStanjaUpaljenZaPoziv, KameraClass.vremeStanjaUgasenZaPoziv, false);
			} else if (Staticke.FILTER_LED_SERVIS_PALI_SMS.equals(akcija)) {
				Blicaj(KameraClass.granicniBrojPonavljanjaBlicevaZaSMS, KameraClass.vremeStanjaUpaljenZaSMS, KameraClass.vremeStanjaUgasenZaSMS, false);
			} else if (Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV.equals(akcija)) {
				Blicaj(Staticke.brojBlicevaTestModePoziv, KameraClass.vremeStanjaUpaljenZaPoziv, KameraClass.vremeStanjaUgasenZaPoziv, true);
			} else if (Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS.equals(akcija)) {
				Blicaj(KameraClass.granicniBrojPonavljanjaBlicevaZaSMS, KameraClass.vremeStanjaUpaljenZaSMS, KameraClass.vremeStanjaUgasenZaSMS, true);
			} else if (Staticke.FILTER_LED_SERVIS_GASI.equals(akcija)) {
				Ugasi();
				stopSelf();
			}
		}
	};

	private void Blicaj(int brojBliceva, long upaljen, long ugasen, boolean test) {
		// Cancelling first makes a new request replace a running cycle instead of running
		// alongside it, which would double the blinks.
		handler.removeCallbacksAndMessages(null);
		preostaloBliceva = brojBliceva;
		vremeUpaljen = upaljen;
		vremeUgasen = ugasen;
		testMode = test;
		if (test)
			sendBroadcast(new Intent(Staticke.FILTER_UPALI_DIJALOG_TEST_MODE));
		handler.post(upali);
	}

	private final Runnable upali = new Runnable() {
		public void run() {
			// The count is checked before the torch goes on. With a count of 2, the steps are on,
			// off (count 1), on, off (count 0), then this stop, giving two blinks. A count of 0
			// gives no blink, and -1 never reaches 0.
			if (preostaloBliceva == 0) {
				Ugasi();
				if (testMode)
					sendBroadcast(new Intent(Staticke.FILTER_UGASI_DIJALOG_TEST_MODE));
				return;
			}
			KameraClass.PodesiBlic(true);
			handler.postDelayed(ugasi, vremeUpaljen);
		}
	};

	private final Runnable ugasi = new Runnable() {
		public void run() {
			KameraClass.PodesiBlic(false);
			// Only positive counts are decremented, so -1 for a call stays -1 and the cycle runs
			// until GASI arrives.
			if (preostaloBliceva > 0)
				preostaloBliceva--;
			handler.postDelayed(upali, vremeUgasen);
		}
	};

	// Stops blinking, turns the flash off and releases the camera.
	private void Ugasi() {
		// Callbacks are removed before the camera is released so that a queued upali cannot reopen
		// the camera afterwards.
		handler.removeCallbacksAndMessages(null);
		KameraClass.PodesiBlic(false);
		KameraClass.releaseCamera();
	}
}
