/*
 * Finds the country code off the main thread and hands the answer back to the caller. The
 * constructor accepts only an object that is both a Context and a GeoLokacijaCallback. It keeps
 * the application context for the TelephonyManager lookup and the caller for the answer.
 * onPostExecute sends a null result to GreskaUPronalazenjuZemlje and a code to PronasaoZemlju.
 */
package com.geolokacija.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Finds the device's country off the main thread: the phone network's country, else the SIM's.
 */
public class PronadjiDrzavuTask extends AsyncTask<Void, Void, String> {

	private final Context kontekst;
	private final GeoLokacijaCallback callback;

	public <T extends Context & GeoLokacijaCallback> PronadjiDrzavuTask(T pozivalac) {
		kontekst = pozivalac.getApplicationContext();
		callback = pozivalac;
	}

	public void PokusajDaNadjesZemlju() {
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		TelephonyManager tm = (TelephonyManager) kontekst.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return null;
		String zemlja = tm.getNetworkCountryIso();
		// A null network value, or one that is not exactly two characters long, sends the lookup
		// to the SIM. For example, "gb" is accepted here and becomes "GB" on return.
		if (zemlja == null || zemlja.length() != 2)
			zemlja = tm.getSimCountryIso();
		if (zemlja == null || zemlja.length() != 2)
			return null;
		return zemlja.toUpperCase(Locale.US);
	}

	@Override
	protected void onPostExecute(String zemlja) {
		if (zemlja == null)
			callback.GreskaUPronalazenjuZemlje();
		else
			callback.PronasaoZemlju(zemlja);
	}
}
