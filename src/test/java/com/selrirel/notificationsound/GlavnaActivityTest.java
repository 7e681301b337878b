/*
 * Drives GlavnaActivity under Robolectric through its launch paths and its main screen. Each test
 * builds the activity, then moves the main looper on with cekaj so that posted delays run. It then
 * checks view visibility, the shared MediaPlayerClass.globalniPlayer, the music volume, started
 * intents or log lines. A first launch runs the splash dialog, then the slides, then the list.
 * After aplikacija().write("ucitaoLoadeR", "loaderPrviPut"), a launch shows the loader in place of
 * the slides.
 */
package com.selrirel.notificationsound;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GlavnaActivityTest extends OsnovaTesta {

    @Test
    public void prviPutSplashPaSlajdoviPaSkipPrikazujeListu() {
        // setup() runs create, start and resume, so the splash dialog is already showing when it
        // returns.
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 3000 ms of looper time is enough for the splash to close and hand over to the slides,
        // while the list stays hidden.
        cekaj(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ViewFlipper01).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.sve).getVisibility());

        // skip1 leaves the slides at once, before any loader time has passed.
        a.findViewById(R.id.skip1).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sve).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ViewFlipper01).getVisibility());
        // 5000 more ms lets the loader finish, so loaderViewRL ends up GONE.
        cekaj(5000);
        assertEquals(View.GONE, a.findViewById(R.id.loaderViewRL).getVisibility());
        // The entry ad chain ran through the stand-ins to its end.
        assertEquals(2, aplikacija().brojacReklama);
    }

    @Test
    public void prevlacenjeDoKrajaSlajdovaTraziJedanOglas() {
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        cekaj(3000);
        // Clearing the log here means the count at the end holds only lines logged after the
        // splash.
        ShadowLog.clear();
        // Two drags from right to left, 200 px each (x 300 to 100 at y 100), go past the slides
        // with no skip click, and the list must still appear.
        for (int i = 0; i < 2; i++) {
            a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
            a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        cekaj(5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sve).getVisibility());
        // The entry chain (second order here) logs this once per run.
        assertEquals(1, ShadowLog.getLogsForTag("REKLAME").stream().filter(l -> l.msg.equals("NISAM UCITAO FB")).count());
    }

    @Test
    public void kasnijePokretanjeLoaderPaLista() {
        // This marks the run as a later launch, so the loader comes where the slides would be.
        aplikacija().write("ucitaoLoadeR", "loaderPrviPut");
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // At 3100 ms the splash is over and the loader, not the slides, is on screen.
        cekaj(3100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.loaderViewRL).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ViewFlipper01).getVisibility());
        // By 7100 ms in all, the list has replaced the loader.
        cekaj(4000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sve).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loaderViewRL).getVisibility());
        assertEquals(2, aplikacija().brojacReklama);
    }

    /**
     * Passing a null convertView makes the adapter build a new row from its current state, not
     * hand back a recycled child.
     */
    private static View red(GlavnaActivity a, int pozicija) {
        return a.mAdapter.getView(pozicija, null, a.getListView());
    }

    @Test
    public void listaPustaMenjaIZaustavljaZvuk() {
        GlavnaActivity a = glavnaSaListom().get();
        ListView lista = a.getListView();
        // There are six rows: positions 0 to 4 are the sounds registered in OsnovaTesta, and
        // position 5 opens the market search.
        assertEquals(6, lista.getAdapter().getCount());
        assertEquals("Soft Chime", ((TextView) red(a, 1).findViewById(R.id.content)).getText().toString());
        // The length shown comes from row data, not from the player: every source is registered at
        // 60000 ms, yet this row reads 00:02.
        assertEquals("00:02", ((TextView) red(a, 1).findViewById(R.id.duzina)).getText().toString());

        // Keep the player that existed before any click, to check that the first play releases it.
        MediaPlayer prazan = MediaPlayerClass.globalniPlayer;
        shadowOf(lista).performItemClick(1);
        // The idle player left from the start is released when a row starts playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(prazan).getState());
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(1), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
        assertEquals(View.VISIBLE, red(a, 1).findViewById(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, red(a, 1).findViewById(R.id.wave).getVisibility());

        // Clicking another row switches the source and moves the progress bar from row 1 to row 3.
        shadowOf(lista).performItemClick(3);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(3), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
        assertEquals(View.GONE, red(a, 1).findViewById(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, red(a, 3).findViewById(R.id.pb).getVisibility());

        // Clicking the playing row again stops it, and after 1000 ms the row shows imageView2 in
        // place of its progress bar.
        shadowOf(lista).performItemClick(3);
        assertFalse(MediaPlayerClass.globalniPlayer.isPlaying());
        cekaj(1000);
        assertEquals(View.GONE, red(a, 3).findViewById(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, red(a, 3).findViewById(R.id.imageView2).getVisibility());

        // The last row plays nothing and starts a market search intent.
        shadowOf(lista).performItemClick(5);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void jacinaZvuka() {
        GlavnaActivity a = glavnaSaListom().get();
        AudioManager am = (AudioManager) a.getSystemService(AudioManager.class);
        SeekBar bar = a.findViewById(R.id.volumebar);
        // The bar's range matches the music stream's maximum.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(7);
        assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Change the volume without going through the bar, then send a volume key, which brings
        // the bar to the stream's value of 3.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void dolazniPozivZaustavljaZvuk() {
        GlavnaActivity a = glavnaSaListom().get();
        shadowOf(a.getListView()).performItemClick(0);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        // A ringing state on the application's TelephonyManager must stop playback; the 10 ms lets
        // the posted callback run.
        shadowOf(aplikacija().tm).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "0601234567");
        cekaj(10);
        assertFalse(MediaPlayerClass.globalniPlayer.isPlaying());
    }

    @Test
    public void nazadZatvaraAplikacijuKrozIzlazniLanac() {
        GlavnaActivity a = glavnaSaListom().get();
        a.onBackPressed();
        // The back press sets the private flag, which is read by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(a, "pozvanOglazNaIzlazu"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void otvaranjeIzNotifikacijeBelezDogadjaj() {
        ActivityController<GlavnaActivity> c = glavnaSaListom();
        // newIntent delivers the extra to the running activity, which logs notif_id_7_opened
        // through FlurryAgent's log tag.
        c.newIntent(new Intent(app, GlavnaActivity.class).putExtra("notifikacija_id", 7));
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("notif_id_7_opened")));
    }
}
