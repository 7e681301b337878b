package com.cameraflash.notification;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.util.Log;

import com.selrirel.notificationsound.Staticke;

/**
 * Holds the camera whose flash blinks and the blink timings (ms) that Flash loads from the
 * preferences.
 */
public class KameraClass {

	public static long vremeStanjaUpaljenZaPoziv = Staticke.defaultVremeUpaljenBlicPoziv;
	public static long vremeStanjaUgasenZaPoziv = Staticke.defaultVremeUgasenBlicPoziv;
	public static long vremeStanjaUpaljenZaSMS = Staticke.defaultVremeUpaljenBlicSMS;
	public static long vremeStanjaUgasenZaSMS = Staticke.defaultVremeUgasenBlicSMS;
	public static int granicniBrojPonavljanjaBlicevaZaSMS = Staticke.defaultBrojBlicevaSMS;

	static Camera kamera;

	/**
	 * Loads the saved blink timings, or their defaults, into the fields above.
	 */
	public static void UcitajVremena(SharedPreferences sp) {
		vremeStanjaUpaljenZaPoziv = sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, Staticke.defaultVremeUpaljenBlicPoziv);
		vremeStanjaUgasenZaPoziv = sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, Staticke.defaultVremeUgasenBlicPoziv);
		vremeStanjaUpaljenZaSMS = sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, Staticke.defaultVremeUpaljenBlicSMS);
		vremeStanjaUgasenZaSMS = sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS);
		granicniBrojPonavljanjaBlicevaZaSMS = sp.getInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, Staticke.defaultBrojBlicevaSMS);
	}

	/**
	 * Opens the camera once; null when it cannot be opened.
	 */
	public static Camera getCamera() {
		if (kamera == null) {
			try {
				kamera = Camera.open();
			} catch (RuntimeException e) {
				Log.e("KameraClass", "kamera nije dostupna", e);
			}
		}
		return kamera;
	}

	public static void releaseCamera() {
		if (kamera != null) {
			kamera.release();
			kamera = null;
		}
	}

	/**
	 * Switches the flash through the camera's parameters: torch on, or off. Turning it off opens
	 * no camera.
	 */
	static void PodesiBlic(boolean upaljen) {
		Camera c = upaljen ? getCamera() : kamera;
		if (c == null)
			return;
		Camera.Parameters p = c.getParameters();
		p.setFlashMode(upaljen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		c.setParameters(p);
		if (upaljen)
			c.startPreview();
		else
			c.stopPreview();
	}
}
