package com.selrirel.notificationsound;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.cameraflash.notification.KameraClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests: the media of the raw sounds, the clock, and the process
 * statics that outlive one test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OsnovaTesta {

    protected Application app;

    @Before
    public void pripremi() {
        app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 5; i++)
            ShadowMediaPlayer.addMediaInfo(izvor(i - 1), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void pocisti() {
        MediaPlayerClass.globalniPlayer = null;
        KameraClass.releaseCamera();
    }

    // The player's source for the sound at a list position.
    protected DataSource izvor(int pozicija) {
        int id = app.getResources().getIdentifier("sound" + (pozicija + 1), "raw", app.getPackageName());
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    protected static void cekaj(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    protected KlasaAplikacije aplikacija() {
        return (KlasaAplikacije) app;
    }

    // A launch after the first: the loader, then the list.
    protected ActivityController<GlavnaActivity> glavnaSaListom() {
        aplikacija().write("ucitaoLoadeR", "loaderPrviPut");
        ActivityController<GlavnaActivity> c = Robolectric.buildActivity(GlavnaActivity.class).setup();
        cekaj(8000);
        return c;
    }
}
