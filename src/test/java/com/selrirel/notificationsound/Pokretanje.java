package com.selrirel.notificationsound;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches GlavnaActivity in KlasaAplikacije as Android does, runs the main
 * looper past the splash and the first launch's slides (or a later launch's loader) and writes a
 * PNG of the screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pokretanje {

    @Test
    public void pokreni() throws Exception {
        // The host's part: the media of the raw sounds, with their lengths.
        android.content.Context c = RuntimeEnvironment.getApplication();
        String[] duzine = c.getResources().getStringArray(R.array.duzine);
        for (int i = 1; i <= 5; i++) {
            int id = c.getResources().getIdentifier("sound" + i, "raw", c.getPackageName());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c, Uri.parse("android.resource://" + c.getPackageName() + "/" + id)),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(duzine[i - 1]) * 1000, 0));
        }
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class,
                c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(310, TimeUnit.SECONDS);
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(System.getProperty("pokretanje.png", "target/pokretanje.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + f);
    }
}
