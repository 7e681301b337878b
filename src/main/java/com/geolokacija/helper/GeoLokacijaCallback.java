package com.geolokacija.helper;

/**
 * Answer of PronadjiDrzavuTask, delivered on the main thread.
 */
public interface GeoLokacijaCallback {

	// Two-letter upper-case ISO code, e.g. "GB".
	void PronasaoZemlju(String countryCode);

	// The device knows no country.
	void GreskaUPronalazenjuZemlje();
}
