/*
 * Robolectric tests for the Flash screen, PozivISMSReceiver and LedServis. otvori sets the flash
 * feature and the SIM state before it builds Flash. hostPokreceServis plays the framework's part
 * by creating LedServis from the intent the app started. blicevi advances the clock in 10 ms steps
 * and reads the torch mode on KameraClass.kamera, so blink counts and on-time are measured through
 * the camera state itself. The tests cover saved state and the exit dialogs, the controls, the
 * test blinks, incoming calls and SMS, and each condition that blocks blinking.
 */
package com.cameraflash.notification;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrirel.notificationsound.Flash;
import com.selrirel.notificationsound.GlavnaActivity;
import com.selrirel.notificationsound.OsnovaTesta;
import com.selrirel.notificationsound.R;
import com.selrirel.notificationsound.Staticke;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FlashTest extends OsnovaTesta {

    private ServiceController<LedServis> servis;

    private SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Both values are set before setup because the tests expect the dialog to be present as soon
     * as setup returns.
     */
    private Flash otvori(boolean imaBlic, int stanjeSima) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, imaBlic);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(stanjeSima);
        return Robolectric.buildActivity(Flash.class).setup().get();
    }

    // The host's part: Android creates the service that the app started.
    private boolean hostPokreceServis() {
        Intent i = shadowOf(app).getNextStartedService();
        if (i == null)
            return false;
        assertEquals(LedServis.class.getName(), i.getComponent().getClassName());
        // The controller is built once per test, so later starts reach the same LedServis, whose
        // receiver stays registered. A null result means no service was started, which the
        // blocked-call test relies on.
        if (servis == null)
            servis = Robolectric.buildService(LedServis.class, i).create();
        servis.startCommand(0, 1);
        return true;
    }

    // Watches the flash for ms: {times it came on, ms it was on}.
    private static int[] blicevi(long ms) {
        int broj = 0, upaljeno = 0;
        boolean bio = false;
        for (long t = 0; t < ms; t += 10) {
            // A released camera leaves kamera null, and that reads as off.
            boolean sad = KameraClass.kamera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(KameraClass.kamera.getParameters().getFlashMode());
            // A blink is counted when the torch goes from off to on, and on-time grows by 10 ms
            // for each on sample. For example, {3, 900} means three blinks with 900 ms of torch in
            // total.
            if (sad && !bio) broj++;
            if (sad) upaljeno += 10;
            bio = sad;
            cekaj(10);
        }
        return new int[]{broj, upaljeno};
    }

    @Test
    public void otvaraSeSaSacuvanimStanjemIliIzlaziBezBlicaIliSima() {
        glavnaSaListom().get().findViewById(R.id.Button01).performClick();
        assertEquals(Flash.class.getName(), shadowOf(aplikacija().ga).getNextStartedActivity().getComponent().getClassName());

        // A saved switch opens only the call panel. A saved 1500 ms is shown as "1.5 s" and is
        // loaded into KameraClass.
        sp().edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, true).putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, 1500).apply();
        Flash f = otvori(true, TelephonyManager.SIM_STATE_READY);
        assertEquals(View.VISIBLE, f.findViewById(R.id.optionsRLCall).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.optionsRLSMS).getVisibility());
        assertEquals("1.5 s", ((TextView) f.findViewById(R.id.callBlinkOnTV)).getText().toString());
        assertEquals(1500, KameraClass.vremeStanjaUpaljenZaPoziv);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        String[] poruke = {f.getString(R.string.device_doesnt_support_flash), f.getString(R.string.please_install_sim_card)};
        // With i equal to 0 there is no flash and a ready SIM, which gives the flash message. With
        // i equal to 1 there is a flash and no SIM, which gives the SIM message. In both cases the
        // positive button finishes the screen and opens GlavnaActivity.
        for (int i = 0; i < 2; i++) {
            Flash ekran = otvori(i == 1, i == 1 ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(poruke[i], shadowOf(d).getMessage().toString());
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            cekaj(10);
            assertTrue(ekran.isFinishing());
            assertEquals(GlavnaActivity.class.getName(), shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
            // The reset keeps the next iteration from seeing the previous dialog.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void prekidaciKlizaciKvadraticiIPaneli() {
        Flash f = otvori(true, TelephonyManager.SIM_STATE_READY);
        int[][] prekidaci = {{R.id.BlinkOnCallHeader, R.id.optionsRLCall}, {R.id.blinkOnSmsHeader, R.id.optionsRLSMS}};
        String[] kljucevi = {Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS};
        for (int i = 0; i < 2; i++) {
            f.findViewById(prekidaci[i][0]).performClick();
            assertEquals(View.VISIBLE, f.findViewById(prekidaci[i][1]).getVisibility());
            // Waiting shows that the panel stays open after the switch state has been saved. The
            // second click turns the switch off and hides the panel.
            cekaj(1500);
            assertTrue(sp().getBoolean(kljucevi[i], false));
            assertEquals(View.VISIBLE, f.findViewById(prekidaci[i][1]).getVisibility());
            f.findViewById(prekidaci[i][0]).performClick();
            assertFalse(sp().getBoolean(kljucevi[i], true));
            assertEquals(View.GONE, f.findViewById(prekidaci[i][1]).getVisibility());
        }

        ((SeekBar) f.findViewById(R.id.seekBarSMSLightOff)).setProgress(15);
        assertEquals(1500, sp().getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, 0));
        assertEquals("1.5 s", ((TextView) f.findViewById(R.id.smsBlinkOffTV)).getText().toString());
        ((SeekBar) f.findViewById(R.id.seekBarSMSNumberOfBlinks)).setProgress(7);
        assertEquals(7, sp().getInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, 0));
        assertEquals("7", ((TextView) f.findViewById(R.id.smsnumberOfBlinksTV)).getText().toString());

        View kvadratic = f.findViewById(R.id.call_vibrate_mode_cb);
        // The checkbox is toggled with a touch down and up instead of performClick. It starts
        // checked, so afterwards the stored value is false.
        kvadratic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        kvadratic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(sp().getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, true));

        f.UpaliSettingsZaSMSBlink(null);
        assertEquals(View.VISIBLE, f.findViewById(R.id.dijaloziZaBlinkSettings).getVisibility());
        assertEquals(View.VISIBLE, f.findViewById(R.id.flashOnSMSSettings).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.flashOnCallSettings).getVisibility());
        f.ColiderZaBlinkSettingsDijalog(null);
        assertEquals(View.GONE, f.findViewById(R.id.dijaloziZaBlinkSettings).getVisibility());
    }

    @Test
    public void testPozivaISmsaBlicaSaSacuvanimVremenima() {
        sp().edit().putInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, 4).putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, 200).putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, 400).apply();
        Flash f = otvori(true, TelephonyManager.SIM_STATE_READY);

        // The test call uses the call timings, so the SMS values saved above change only the
        // second half of this test.
        f.TestirajPoziv(null);
        assertTrue(hostPokreceServis());
        cekaj(510);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // When its count runs out, the test call closes its dialog and releases the camera.
        assertArrayEquals(new int[]{3, 900}, blicevi(4000));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(KameraClass.kamera);

        f.TestirajSMS(null);
        hostPokreceServis();
        cekaj(500);
        // Four SMS blinks of 200 ms each give 800 ms on. Each cycle takes 600 ms, so four cycles
        // need 2400 ms, which fits in the 4000 ms watch.
        assertArrayEquals(new int[]{4, 800}, blicevi(4000));
        assertNull(KameraClass.kamera);
    }

    private void posalji(Intent namera) {
        app.sendBroadcast(namera);
        cekaj(10);
    }

    private void zvoni() {
        posalji(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
    }

    @Test
    public void dolazniPozivBlicaDoJavljanjaASmsSvojBroj() {
        sp().edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, true).putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, true).putInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, 2).apply();
        zvoni();
        assertTrue(hostPokreceServis());
        // A ringing call keeps blinking until GASI arrives, and five blinks fall within 3000 ms.
        assertEquals(5, blicevi(3000)[0]);
        // Any state other than ringing makes the receiver send GASI, which stops the blinking and
        // releases the camera.
        posalji(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        assertEquals(0, blicevi(1000)[0]);
        assertNull(KameraClass.kamera);

        posalji(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        assertTrue(hostPokreceServis());
        // The SMS blinks only its saved count of 2, even though it watches for 3000 ms.
        assertEquals(2, blicevi(3000)[0]);
        assertNull(KameraClass.kamera);
    }

    @Test
    public void pozivNeBlicaKadJeIskljucenoIliKvadraticNijeCekiran() {
        // The switch is off by default, so no service starts.
        zvoni();
        assertFalse(hostPokreceServis());

        AudioManager am = app.getSystemService(AudioManager.class);
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // In vibrate mode the vibrate checkbox decides, and it is unchecked here.
        sp().edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, true).putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, false).apply();
        zvoni();
        assertFalse(hostPokreceServis());

        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // A sticky battery broadcast of 10 out of 100 counts as low here, so the battery checkbox
        // decides whether a ringing call blinks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        sp().edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false).apply();
        zvoni();
        assertFalse(hostPokreceServis());

        sp().edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, true).apply();
        zvoni();
        assertTrue(hostPokreceServis());
    }
}
