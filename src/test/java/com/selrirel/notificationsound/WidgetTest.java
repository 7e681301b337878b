/*
 * Covers the home-screen widget. AppWidgetConfigure picks a sound for a widget id and stores it
 * through DatabaseHandler. ExampleAppWidgetProvider redraws stored widgets and removes deleted
 * ones, and WidgetSoundPlayReceiver toggles playback on a click. The database and
 * MediaPlayerClass.globalniPlayer carry the state between these.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends OsnovaTesta {

    private String natpis(ShadowAppWidgetManager awm, int id) {
        // Reads the label from the views the shadow manager last applied to this widget id.
        return ((TextView) awm.getViewFor(id).findViewById(R.id.widget1label)).getText().toString();
    }

    @Test
    public void podesavanjeCrtanjeKlikIBrisanje() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager awm = shadowOf(manager);
        int[] id = awm.createWidgets(ExampleAppWidgetProvider.class, R.layout.widget1, 2);

        AppWidgetConfigure konf = Robolectric.buildActivity(AppWidgetConfigure.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id[0])).setup().get();
        // The chooser lists only the five sounds, with no market row.
        assertEquals(5, konf.getListView().getAdapter().getCount());
        shadowOf(konf.getListView()).performItemClick(2);
        // Picking position 2 draws its name on the widget at once.
        assertEquals("Bright Ding", natpis(awm, id[0]));
        assertEquals(Activity.RESULT_OK, shadowOf(konf).getResultCode());
        assertTrue(konf.isFinishing());
        DatabaseHandler db = new DatabaseHandler(app);
        assertEquals("2", db.getWidget(id[0]).getPozicija());

        // An update redraws every stored widget.
        db.addWidget(new DatabaseElement(Integer.toString(id[1]), "4"));
        // onUpdate with both ids redraws id[1] from its stored position "4".
        new ExampleAppWidgetProvider().onUpdate(app, manager, id);
        assertEquals("Bell", natpis(awm, id[1]));

        // A click plays the widget's sound, a second click stops it.
        PendingIntent klik = PendingIntent.getBroadcast(app, id[1], new Intent(app, WidgetSoundPlayReceiver.class), PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE only finds an existing broadcast with this request code and an equal
        // intent, where extras are not compared. So it gets the one onUpdate attached to id[1], or
        // null if none was set.
        klik.send();
        cekaj(10);
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(4), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
        // A second click on the same widget stops the sound.
        klik.send();
        cekaj(10);
        assertFalse(MediaPlayerClass.globalniPlayer.isPlaying());

        // Deleting id[0] removes only its row, leaving id[1].
        new ExampleAppWidgetProvider().onDeleted(app, new int[]{id[0]});
        assertNull(db.getWidget(id[0]));
        assertEquals(1, db.getWidgetsCount());
    }

    // A position file left empty, e.g. by an interrupted write, counts as nothing played yet.
    // The receiver runs on its own thread, so a read that never ends fails the test.
    @Test
    public void praznaDatotekaPozicije() throws Exception {
        aplikacija().write("", "prethodniZvuk");
        // The extra BR_ZVUKA 1 must play sound 1 even though no earlier position can be read.
        Thread t = new Thread(() -> new WidgetSoundPlayReceiver().onReceive(app, new Intent().putExtra("BR_ZVUKA", 1)));
        // As a daemon, a thread stuck reading cannot keep the JVM alive after the test fails.
        t.setDaemon(true);
        t.start();
        t.join(10000);
        assertFalse(t.isAlive());
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(izvor(1), shadowOf(MediaPlayerClass.globalniPlayer).getDataSource());
    }
}
