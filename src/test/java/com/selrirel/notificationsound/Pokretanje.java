package com.selrirel.notificationsound;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): launches GlavnaActivity in KlasaAplikacije as Android does, runs the main
 * looper past the splash and the first launch's slides (or a later launch's loader) and writes a
 * PNG of the screen. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pokretanje extends OsnovaTesta {

    @Test
    public void pokreni() throws Exception {
        // The host's part: the media of the raw sounds, with their lengths.
        String[] duzine = app.getResources().getStringArray(R.array.duzine);
        for (int i = 0; i < 5; i++)
            ShadowMediaPlayer.addMediaInfo(izvor(i), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(duzine[i]) * 1000, 0));
        GlavnaActivity a = Robolectric.buildActivity(GlavnaActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        cekaj(310000);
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
