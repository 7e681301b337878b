package com.cameraflash.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.selrirel.notificationsound.Staticke;

/**
 * Starts blinking on an incoming call (until it is answered or ends) and on an SMS, when the
 * Flash screen's switch, the box for the ringer mode and, on a low battery, the battery box allow it.
 */
public class PozivISMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String akcija = intent.getAction();

		if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(akcija)) {
			if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
				if (Dozvoljeno(context, sp, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE))
					PokreniServis(context, sp, Staticke.FILTER_LED_SERVIS_PALI);
			} else {
				// Answered or ended.
				context.sendBroadcast(new Intent(Staticke.FILTER_LED_SERVIS_GASI));
			}
		} else if ("android.provider.Telephony.SMS_RECEIVED".equals(akcija)) {
			if (Dozvoljeno(context, sp, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE))
				PokreniServis(context, sp, Staticke.FILTER_LED_SERVIS_PALI_SMS);
		}
	}

	// Defaults as on the Flash screen: the switch off, every box checked.
	private boolean Dozvoljeno(Context context, SharedPreferences sp, String kljucUkljuceno, String kljucNormal, String kljucVibrate, String kljucSilent, String kljucBaterija) {
		if (!sp.getBoolean(kljucUkljuceno, false))
			return false;

		int mod = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
		String kljucMod = kljucNormal;
		if (mod == AudioManager.RINGER_MODE_VIBRATE)
			kljucMod = kljucVibrate;
		else if (mod == AudioManager.RINGER_MODE_SILENT)
			kljucMod = kljucSilent;
		if (!sp.getBoolean(kljucMod, true))
			return false;

		Intent baterija = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (baterija != null) {
			int nivo = baterija.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int skala = baterija.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			if (nivo >= 0 && skala > 0 && nivo * 100f / skala < Staticke.donjiNivoBaterije)
				return sp.getBoolean(kljucBaterija, true);
		}
		return true;
	}

	// Loads the saved timings, starts LedServis and sends it the action once it is up.
	private void PokreniServis(Context context, SharedPreferences sp, final String akcija) {
		KameraClass.UcitajVremena(sp);

		final Context con = context.getApplicationContext();
		con.startService(new Intent(con, LedServis.class));
		new Handler().postDelayed(new Runnable() {
			public void run() {
				con.sendBroadcast(new Intent(akcija));
			}
		}, 500);
	}
}
