/*
 * Robolectric tests for behaviour shared by several screens. These are the share buttons and the
 * more-apps link with its web fallback and badge. They also cover the About screen's credits and
 * navigation, and the ad shown on returning to the app. That last test stops the main screen, then
 * takes AboutApp, Flash and SingleSound in turn through leaving and returning, to check that an ad
 * request happens at most once per timer period.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EkraniTest extends OsnovaTesta {

    private static final String LINK = "https://play.google.com/store/apps/details?id=com.selrirel.notificationsound";

    @Test
    public void deljenjeSaSvaTriEkrana() {
        Activity[] ekrani = {glavnaSaListom().get(), Robolectric.buildActivity(AboutApp.class).setup().get(), Robolectric.buildActivity(Flash.class).setup().get()};
        // Flash uses its own share button id, while the other two screens share one.
        int[] dugmad = {R.id.sharebtn, R.id.sharebtn, R.id.sharebtn2};
        for (int i = 0; i < ekrani.length; i++) {
            ekrani[i].findViewById(dugmad[i]).performClick();
            Intent chooser = shadowOf(ekrani[i]).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps an ACTION_SEND intent whose text is the store link.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void viseAplikacijaMarketIliWebIUklanjaZnacku() {
        GlavnaActivity a = glavnaSaListom().get();
        assertTrue(aplikacija().notifZaMoreApps);
        a.findViewById(R.id.button3).performClick();
        assertEquals("market://search?q=pub:selrirel", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(aplikacija().notifZaMoreApps);

        // With no app for market: links, the store's web page opens.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/developer?id=selrirel");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
        about.findViewById(R.id.button3).performClick();
        assertEquals(web, shadowOf(about).getNextStartedActivity().getData());

        // The badge stays cleared on the next launch.
        aplikacija().notifZaMoreApps = true;
        Robolectric.buildActivity(GlavnaActivity.class).setup();
        assertFalse(aplikacija().notifZaMoreApps);
    }

    @Test
    public void oAplikacijiKreditiINavigacija() {
        AboutApp a = Robolectric.buildActivity(AboutApp.class).setup().get();
        TextView krediti = a.findViewById(R.id.TextViewC);
        assertTrue(krediti.getText().toString().contains("- Bright Ding - Python wave module - CC0 1.0"));
        URLSpan[] linkovi = ((Spanned) krediti.getText()).getSpans(0, krediti.length(), URLSpan.class);
        // The credits hold ten links, and the second one is the CC0 deed.
        assertEquals(10, linkovi.length);
        assertEquals("https://creativecommons.org/publicdomain/zero/1.0/", linkovi[1].getURL());

        a.findViewById(R.id.shareBtnAA).performClick();
        assertEquals(GlavnaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.Button4).performClick();
        assertEquals(Flash.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(GlavnaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Leaves the app from the screen and comes back to it.
    private static void izadjiIVratiSe(ActivityController<? extends Activity> c) {
        // The 300 ms wait matches the delayed stop check in onStop, so zoviNaOnResume is armed
        // before the restart.
        c.pause().stop();
        cekaj(300);
        c.restart().resume();
    }

    @Test
    public void reklamaPriPovratkuJednomDokTajmerNeIstekne() {
        // The main screen is stopped first so that its stop flag is already set. All four flags
        // can then be true.
        GlavnaActivity ga = glavnaSaListom().pause().stop().get();
        for (Class<? extends Activity> ekran : java.util.List.of(AboutApp.class, Flash.class, SingleSound.class)) {
            // Waiting 81 s lets the ad timer run out. The second return follows at once and must
            // not replace the ad, and after another 80 s a third return does replace it.
            cekaj(81000);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(ekran, new Intent(app, ekran).putExtra("POZICIJA", "0")).setup();
            MoPubInterstitial oglas = ga.moPubInterstitial;
            izadjiIVratiSe(c);
            // The resume chain ran to its MoPub link, which loads a new ad when none is ready.
            assertNotSame(oglas, ga.moPubInterstitial);
            assertFalse(aplikacija().istekoTimer);

            oglas = ga.moPubInterstitial;
            izadjiIVratiSe(c);
            assertSame(oglas, ga.moPubInterstitial);

            cekaj(80000);
            izadjiIVratiSe(c);
            assertNotSame(oglas, ga.moPubInterstitial);
            // The screen is destroyed so that the next one starts without it. For SingleSound,
            // this also clears the application's reference.
            c.pause().stop().destroy();
        }
    }
}
