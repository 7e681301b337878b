/*
 * Checks SingleSound, a screen for one sound picked by a POZICIJA extra sent as a decimal string.
 * Tests open it from the list's btn_buy, toggle its play button, set its timer bar and button to
 * schedule alarms, and press back. Playback is checked on the shared
 * MediaPlayerClass.globalniPlayer.
 */
package com.selrirel.notificationsound;

import android.app.AlarmManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SingleSoundTest extends OsnovaTesta {

    private SingleSound otvori(int pozicija) {
        // The position goes in as a string, the same type the list's intent carries.
        return Robolectric.buildActivity(SingleSound.class, new Intent(app, SingleSound.class).putExtra("POZICIJA", Integer.toString(pozicija))).setup().get();
    }

    @Test
    public void otvaraSeIzListeAZvukSviraDalje() {
        ActivityController<GlavnaActivity> c = glavnaSaListom();
        GlavnaActivity a = c.get();
        // Start a sound on the list, so the test can show it keeps playing after the switch of
        // screens.
        shadowOf(a.getListView()).performItemClick(0);
        // getChildAt(2) is the third visible row, which is position 2 while the list is not
        // scrolled.
        a.getListView().getChildAt(2).findViewById(R.id.btn_buy).performClick();
        Intent namera = shadowOf(a).getNextStartedActivity();
        assertEquals(SingleSound.class.getName(), namera.getComponent().getClassName());
        assertEquals("2", namera.getStringExtra("POZICIJA"));
        // Pause and stop the list as Android would when the new screen covers it.
        c.pause().stop();

        SingleSound s = Robolectric.buildActivity(SingleSound.class, namera).setup().get();
        assertEquals("Bright Ding", ((TextView) s.findViewById(R.id.naziv)).getText().toString());
        assertEquals("00:01", ((TextView) s.findViewById(R.id.duzina)).getText().toString());
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
    }

    @Test
    public void pustiPaZaustavi() {
        SingleSound s = otvori(3);
        Button pusti = s.findViewById(R.id.pusti);
        pusti.performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(3), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
        assertEquals("Stop", pusti.getText().toString());
        pusti.performClick();
        // Stopping may either release the player to null or only stop it; the check accepts both.
        assertTrue(MediaPlayerClass.globalniPlayer == null || !MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals("Play", pusti.getText().toString());
    }

    @Test
    public void tajmerZakazujeAlarmKojiPustaZvuk() {
        // The stored value 7 seeds the alarm request codes, and each scheduled alarm takes the
        // next one: 7, then 8.
        aplikacija().write("7", "timerIntentId");
        SingleSound s = otvori(4);
        ((SeekBar) s.findViewById(R.id.tajmerBar)).setProgress(5);
        assertEquals("5 s", ((TextView) s.findViewById(R.id.tajmerTekst)).getText().toString());
        // The time is read before the click, and the check allows 50 ms of drift.
        long sada = System.currentTimeMillis();
        s.findViewById(R.id.tajmerBtn).performClick();
        s.findViewById(R.id.tajmerBtn).performClick();

        ShadowAlarmManager am = shadowOf(s.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> alarmi = am.getScheduledAlarms();
        assertEquals(2, alarmi.size());
        assertEquals(7, shadowOf(alarmi.get(0).operation).getRequestCode());
        assertEquals(8, shadowOf(alarmi.get(1).operation).getRequestCode());
        assertEquals(sada + 5000, alarmi.get(0).triggerAtTime, 50);

        // Firing delivers the alarm's PendingIntent, and 10 ms of looper time lets it play sound
        // 4.
        am.fireAlarm(alarmi.get(0));
        cekaj(10);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(4), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
    }

    @Test
    public void nazadNaGlavniEkran() {
        SingleSound s = otvori(0);
        s.onBackPressed();
        assertTrue(s.isFinishing());
        assertEquals(GlavnaActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
