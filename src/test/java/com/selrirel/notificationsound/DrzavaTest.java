/*
 * Tests the first-run country lookup in GlavnaActivity through PronadjiDrzavuTask. The telephony
 * shadow supplies the network and SIM countries. Each test checks the saved upper-case code and
 * the resulting postavkaReklama value. A saved code means the task is never started, and an
 * unknown country leaves nothing saved.
 */
package com.selrirel.notificationsound;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DrzavaTest extends OsnovaTesta {

    private ShadowTelephonyManager tm;
    private SharedPreferences sp;

    @Before
    public void telefon() {
        // The task's background work runs at once; its answer still comes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tm = shadowOf(app.getSystemService(TelephonyManager.class));
        sp = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private GlavnaActivity pokreni() {
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // The short wait lets the main looper deliver onPostExecute, which stores the code.
        cekaj(10);
        return a;
    }

    @Test
    public void prvoPokretanjeCuvaZemljuIRedosledReklama() {
        tm.setNetworkCountryIso("gb");
        GlavnaActivity a = pokreni();
        assertEquals("GB", sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, null));
        // GB maps to 1. After the preferences are cleared, an empty network country falls back to
        // the SIM's "de", which maps to 2.
        assertEquals(1, a.postavkaReklama);

        sp.edit().clear().apply();
        tm.setNetworkCountryIso("");
        tm.setSimCountryIso("de");
        assertEquals(2, pokreni().postavkaReklama);
        assertEquals("DE", sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, null));
    }

    @Test
    public void kasnijePokretanjeNeTrazi() {
        sp.edit().putString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, "GB").apply();
        tm.setNetworkCountryIso("de");
        GlavnaActivity a = pokreni();
        // With a saved code the task is never created, even though the network reports de.
        assertNull(a.pdt);
        assertEquals(1, a.postavkaReklama);
    }

    @Test
    public void nepoznataZemljaSeNeCuva() {
        tm.setNetworkCountryIso("");
        tm.setSimCountryIso("");
        GlavnaActivity a = pokreni();
        // The task ran but found no country. Nothing is saved, and the value is the same 2 that DE
        // gives.
        assertNotNull(a.pdt);
        assertFalse(sp.contains(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE));
        assertEquals(2, a.postavkaReklama);
    }
}
