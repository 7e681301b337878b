/*
 * Shows a list of sounds stored as raw resources, plays one at a time through the static
 * MediaPlayerClass.globalniPlayer, and runs chains of interstitial ads when the screen is entered,
 * resumed and left. onCreate seeds small private files through read and write, starts every ad
 * network loading, and shows a three-second splash. After the splash it shows either first-run
 * slides in vf or a timed loader, and leaving either one calls ZoviSmartWallUlaz. A list tap goes
 * to pustiIliZaustavi, which swaps the player and sets the sviraRed and Napredovanje entries;
 * startPlayProgressUpdater polls the player once a second and AccessoriesAdapter redraws rows from
 * those arrays. Each ad chain shows the first ready network in an order picked by postavkaReklama,
 * falls back to NastaviLanacMoPub, and once ZoviSmartWallExit sets pozvanOglazNaIzlazu the
 * ad-close callbacks finish the activity.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.flurry.android.FlurryAgent;
import com.geolokacija.helper.GeoLokacijaCallback;
import com.geolokacija.helper.PronadjiDrzavuTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlavnaActivity extends ListActivity implements MoPubInterstitial.InterstitialAdListener, GeoLokacijaCallback, NativeAdsManager.Listener {

    /**
     * Application key passed to MobileCore.init in ucitajReklameNapocetku.
     */
    private static final String MOB_CORE_HASH_ID = "YOUR_MOBILECORE_HASH_ID";

    /**
     * Static handle to the live instance, set near the end of onCreate and cleared in onDestroy.
     * Ad-close callbacks finish the activity through it and check it for null first, so a callback
     * that arrives after onDestroy does nothing.
     */
    public static GlavnaActivity instancaKlase = null;
    ProgressDialog barProgressDialog;
    /**
     * Created as the last step of onCreate; startPlayProgressUpdater posts its one-second ticks
     * here, so playback relies on onCreate having finished.
     */
    Handler updatebarHandler;
    /**
     * Drawable id per list row, resolved from the names widget_normal_1 up to
     * widget_normal_(br_zvukova + 1); getView shows the entry for its position.
     * Resources.getIdentifier returns 0 when no drawable has the name. Several methods reset every
     * row by rebuilding this array.
     */
    public int[] pozadinskeSlikeNormal;

    public Button share;
    private RelativeLayout bottom;
    /**
     * X coordinate of the last ACTION_DOWN; onTouchEvent compares it with the ACTION_UP x to tell
     * a right swipe from a left one.
     */
    private float oldTouchValue;

    private ViewFlipper vf;
    /**
     * Counts onResume calls. It is tested before it is incremented, so it reads 0 on the first
     * call and 1 on the second, and only from the third call on (value 2) can onResume raise
     * brojacReklama.
     */
    private int prviPutOnCreate;
    /**
     * True on the first launch, when the file loaderPrviPut is still empty; it picks the first-run
     * slides over the timed loader after the splash.
     */
    private boolean loaderPrviPut;
    /**
     * Set only by ZoviSmartWallExit and never cleared on this instance. While true, ad-close
     * callbacks finish the activity instead of loading another ad, and NastaviLanacMoPub takes its
     * exit branch.
     */
    private boolean pozvanOglazNaIzlazu;
    private Button aktivna, flashBtn, aboutBtn;
    Button more;
    Button rate;
    private AudioManager leftAm;
    RelativeLayout rl;
    private RelativeLayout loaderViewRL;

    public MoPubInterstitial moPubInterstitial;

    /**
     * Row index of the sound last started; startPlayProgressUpdater writes progress to this slot,
     * and pustiIliZaustavi compares it with the tapped row to choose between stopping and
     * switching.
     */
    private int trenutna = 0;

    /**
     * Row titles from R.array.sound_names. getView reads positions 0 to br_zvukova inclusive, so
     * the array needs br_zvukova + 1 entries, the last one for the extra row.
     */
    private String[] ImenaZvukova;

    /**
     * Raw resource ids for sound1 to soundN in slots 0 to br_zvukova - 1; the last slot keeps the
     * default 0 because the extra row has no sound.
     */
    private int[] zvuci;
    /**
     * Per-row flag read by getView: 1 for the playing row, 0 otherwise. pustiIliZaustavi sets it;
     * startPlayProgressUpdater and the completion listener of the start-from-idle branch clear it.
     */
    public int[] sviraRed;

    /**
     * Created at the end of onCreate; state changes in this class end with notifyDataSetChanged on
     * it so getView redraws rows from the arrays.
     */
    public AccessoriesAdapter mAdapter;
    Button btnskip1, btnskip2, btnskip3;

    //Da onStop ne zaustavi zvuk pri prelasku na pojedinacni zvuk
    public boolean kliknasingle = false;

    //Promenljiva za slider
    public int brojacZaSlider = 1;
    String imeAplikacije, idAplikacije, authorId;
    String author_id;
    public int brojUlaza;
    //Kolko ima zvukova
    public int br_zvukova;
    //Ime fajla za broj ulaza
    public String imeFajlaZaBrojUlaza = "brojulaza";

    //Napredovanje zvukova i pomocne vrednosti za kraj reprodukcije
    private int[] Napredovanje;
    private int slikaPusteneg;
    private int pozicijaPusteneg;

    private SeekBar volControl;

    public Typeface tf;
    String packageId;

    Button exit;

    //Sve za vremenski brojac koliko smo cekali na ulazu
    private long pocetak = 0, kraj = 0, proteklo = 0;

    //Postavka redosleda oglasa, 1 za UK, inace 2
    int postavkaReklama = 2;

    private int[] slike;
    /**
     * Per-row lengths in whole seconds from R.array.duzine, parsed with Integer.parseInt in
     * getView for every row including the last, so each entry must be a decimal integer; they set
     * the progress maximum and the shown time.
     */
    private String[] Duzine;


    /**
     * Click handler shared by every row's btn_buy button. getPositionForView maps the button back
     * to its row at click time and gives -1 for a view outside the list, which is ignored. Rows
     * below br_zvukova open SingleSound with the index as a string extra POZICIJA, and the extra
     * last row opens moreApps. kliknasingle is set before startActivity because this activity's
     * onStop runs only after SingleSound covers it.
     */
    private View.OnClickListener mBuyButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final int position = getListView().getPositionForView(v);
            Log.e("list", "position" + position);
            if (position < br_zvukova) {
                if (position == -1) {
                } else {
                    Intent in = new Intent(getApplicationContext(), SingleSound.class);
                    in.putExtra("POZICIJA", Integer.toString(position));
                    //Da onStop ne zaustavi zvuk pri prelasku na single
                    kliknasingle = true;
                    startActivity(in);
                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                }
            } else {
                moreApps(null);
            }
        }
    };


    /**
     * Runs once a second while the shared player plays, copying its position in ms into
     * Napredovanje[trenutna], which getView shows against a maximum of Duzine * 1000. Once
     * playback has stopped it pauses the player, clears that row's progress and sviraRed flag
     * and does not reschedule; a null player also ends the loop.
     */
    public void startPlayProgressUpdater() {
        //Osvezava napredovanje svake sekunde dok zvuk svira
        if (MediaPlayerClass.globalniPlayer != null) {
            Napredovanje[trenutna] = MediaPlayerClass.globalniPlayer.getCurrentPosition();
        } else {
            Log.i("PORUKA", "TO JE BILA GRESKA");
            Napredovanje[trenutna] = 0;
            sviraRed[trenutna] = 0;
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Each pass posts exactly one new delayed Runnable, so the loop continues only while the
        // player reports playing, and the one-second delay sets how often the row's bar moves.
        if (MediaPlayerClass.globalniPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    startPlayProgressUpdater();
                }
            };
            updatebarHandler.postDelayed(notification, 1000);
            mAdapter.notifyDataSetChanged();
        } else {
            // Reached after the sound ends or after the player was replaced by one that is not
            // playing, such as the sound-0 player that a stop leaves behind; clearing sviraRed
            // here is what returns the row to its image.
            MediaPlayerClass.globalniPlayer.pause();
            Napredovanje[trenutna] = 0;
            sviraRed[trenutna] = 0;
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Caches a row's child views; getView stores it as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    private static class AccessoriesViewHolder {
        public TextView content;
        public TextView duzina;
        public ImageView pozadinskaSlika;
        public ProgressBar progres;
        public RelativeLayout rlWave;

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {


    }

    /**
     * Closing an ad from the exit chain finishes the activity. Any other close destroys the
     * current interstitial and creates and loads one for the mopub_resume unit, so the next chain
     * that reaches NastaviLanacMoPub can find an ad ready.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (pozvanOglazNaIzlazu) {
            if (instancaKlase != null) {
                instancaKlase.finish();
            }
        } else {
            //Ucitavamo novi mopub oglas za resume
            if (moPubInterstitial != null) {
                moPubInterstitial.destroy();
            }
            moPubInterstitial = new MoPubInterstitial(((KlasaAplikacije) getApplication()).ga, getResources().getString(R.string.mopub_resume));
            moPubInterstitial.setInterstitialAdListener(GlavnaActivity.this);
            moPubInterstitial.load();
        }
    }

    /**
     * Called before every ad show except AMinterstitialAd's, and in NastaviLanacMoPub also after
     * it. When the application's ga field is non-null, it releases the shared player and rebuilds
     * all row images, so no sound keeps playing under the ad. sviraRed is left as is; the next
     * progress tick sees the null player and clears that row.
     */
    public void setujDefaultStanje() {

        if (((KlasaAplikacije) getApplication()).ga != null) {
            if (MediaPlayerClass.globalniPlayer != null)
                MediaPlayerClass.globalniPlayer.release();
            MediaPlayerClass.globalniPlayer = null;
            pozadinskeSlikeNormal = new int[br_zvukova + 1];
            int pozResID;
            for (int i = 0; i < br_zvukova + 1; i++) {
                String pozSlikeID = "widget_normal_" + (i + 1);
                pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                pozadinskeSlikeNormal[i] = pozResID;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The country lookup is cancelled inside a try because pdt stays null when a stored country
     * code let onCreate skip the lookup. Releasing the player and nulling instancaKlase and ga
     * means ad callbacks that arrive later find nothing to finish or release.
     */
    protected void onDestroy() {
        Toastuj("ON DESTROY");
        try {
            pdt.cancel(true);
        } catch (Exception e) {
        }
        instancaKlase = null;

        if (moPubInterstitial != null)
            moPubInterstitial.destroy();

        if (MediaPlayerClass.globalniPlayer != null)
            MediaPlayerClass.globalniPlayer.release();

        ((KlasaAplikacije) getApplication()).ga = null;
        MediaPlayerClass.globalniPlayer = null;
        super.onDestroy();
    }

    /**
     * Runs when the activity is brought back with a new intent; only intents carrying
     * notifikacija_id are reported to Flurry as an opened-notification event.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Get extra_data from the prior activity. IF FROM NOTIFICATION
        Bundle intent_extras = intent.getExtras();
        if (intent_extras != null) {
            if (intent_extras.containsKey("notifikacija_id")) {
                int notif_id = intent_extras.getInt("notifikacija_id");
                FlurryAgent.logEvent("notif_id_" + Integer.toString(notif_id) + "_opened");
                Log.i("datumlog", "notif_id_" + Integer.toString(notif_id) + "_opened");
            }
        }
    }

    /**
     * The Flurry session opened here is closed by FlurryAgent.onEndSession in onStop, so each
     * visible period counts as one session.
     */
    @Override
    protected void onStart() {

        super.onStart();
        String flurryAnalyticsID = getResources().getString(R.string.flurryAnalyticsID);
        FlurryAgent.init(this, flurryAnalyticsID);
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onResume() {

        Toastuj("ON RESUME");


        // Get extra_data from the prior activity. IF FROM NOTIFICATION
        Bundle intent_extras = getIntent().getExtras();
        if (intent_extras != null) {
            if (intent_extras.containsKey("notifikacija_id")) {
                int notif_id = intent_extras.getInt("notifikacija_id");
                Log.i("datumlog", "notif_id_" + Integer.toString(notif_id) + "_opened");
            }
        }


        ((KlasaAplikacije) getApplication()).gaStop = false;

        // Clearing gaStop above undoes onStop, so a delayed check still pending from a recent
        // onStop does not set zoviNaOnResume. The tab button and the more-apps icon are restyled
        // each time the screen returns.
        aktivna.setBackgroundResource(R.drawable.ringtones_active);

        if (((KlasaAplikacije) getApplication()).notifZaMoreApps) {
            more.setBackgroundResource(R.drawable.more_apps_notif);
        } else {
            more.setBackgroundResource(R.drawable.more_apps_btn);
        }


        //Ukoliko je istekao tajmer i ako je prvi onResume prosao povecavamo brojac reklama
        if (((KlasaAplikacije) getApplication()).zoviNaOnResume) {
            // brojacReklama rises by at most one per qualifying resume. zoviNaOnResume must have
            // been set by onStop's delayed check, this must be at least the third onResume, and
            // istekoTimer must be true. zoviNaOnResume is then cleared, so the count waits for the
            // next full stop.
            if (prviPutOnCreate > 1) {
                Log.i("brojacreklama", "prolazi kroz onresume vr brojaca pre uslova = " + Integer.toString(((KlasaAplikacije) getApplication()).brojacReklama));
                if (((KlasaAplikacije) getApplication()).istekoTimer) {
                    ((KlasaAplikacije) getApplication()).brojacReklama++;
                    ((KlasaAplikacije) getApplication()).zoviNaOnResume = false;

                }
                Log.i("testiranjeresume", "zove na on resume u glavnoj");
            }
        }
        Log.i("brojacreklama", "prolazi kroz onresume vr brojaca= " + Integer.toString(((KlasaAplikacije) getApplication()).brojacReklama));
        prviPutOnCreate++;
        super.onResume();
    }

    /**
     * Marks this screen stopped and restores the tab button; the exception handler wraps the whole
     * method, so a failure here still reaches super.onStop.
     */
    @Override
    protected void onStop() {
        Toastuj("ON STOP");
        try {
            ((KlasaAplikacije) getApplication()).gaStop = true;
            aktivna.setBackgroundResource(R.drawable.ringtones_btn);

            // 300 ms later, zoviNaOnResume is set only when gaStop, ssStop, aaStop and fStop are
            // all still true. The delay lets code that resumes in the meantime clear one of those
            // flags first. onCreate starts ssStop, aaStop and fStop at true.
            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (((KlasaAplikacije) getApplication()).gaStop == true && ((KlasaAplikacije) getApplication()).ssStop == true && ((KlasaAplikacije) getApplication()).aaStop == true && ((KlasaAplikacije) getApplication()).fStop == true)
                            ((KlasaAplikacije) getApplication()).zoviNaOnResume = true;
                    } catch (Exception e) {
                    }
                }
            }, 300);

            // Unless SingleSound was just opened, a playing sound is stopped: pustiIliZaustavi on
            // the playing row releases it. kliknasingle is cleared afterwards so the next stop
            // behaves normally. Any exception in this method is swallowed.
            if (kliknasingle == false) {
                if (MediaPlayerClass.globalniPlayer != null) {
                    if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                        pustiIliZaustavi(trenutna);
                    }
                }

                int pozResID;
                String pozSlikeID = "widget_normal_" + (trenutna + 1);
                pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                pozadinskeSlikeNormal[trenutna] = pozResID;
                mAdapter.notifyDataSetChanged();
            }


            // The Flurry session ends on every stop, including the switch to SingleSound.
            FlurryAgent.onEndSession(this);

            kliknasingle = false;

        } catch (Exception e) {
        }

        super.onStop();

    }

    /**
     * Maps a country code to the ad order: 1 when it equals Staticke.ZEMLJA_UK, and 2 for anything
     * else, including Staticke.ZEMLJA_NIJE_PRONADJENA. countryCode must not be null, since equals
     * is called on it.
     */
    int OdrediPostavkuReklama(String countryCode) {

        int rez = 2;
        if (countryCode.equals(Staticke.ZEMLJA_UK))
            rez = 1;

        return rez;
    }

    /**
     * Elapsed milliseconds shown on the three loader bars. Each tick of setujProgresVremenaCekanja
     * adds vremeZaDodavanje, 50 ms, so the bars move 20 times a second.
     */
    int protekloVremeCekanajUlazniLoader = 0;
    int vremeZaDodavanje = 50;
    /**
     * Handler and Runnable of the pending loader tick. Both are replaced on every tick, so
     * removeCallbacks in PrikaziLoader always targets the one tick still queued.
     */
    Handler loaderUlazuHandler = null;

    Runnable loaderUlazuRunnable = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Toastuj("ONCREATE");

        //Citamo country code iz memorije
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored country code picks the ad order at once. Without one, postavkaReklama stays at
        // 2 and a PronadjiDrzavuTask is started with this activity as its callback; PronasaoZemlju
        // stores a found code so later launches skip the lookup.
        String cc = sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, Staticke.ZEMLJA_NIJE_PRONADJENA);
        if (cc.equals(Staticke.ZEMLJA_NIJE_PRONADJENA)) {
            pdt = new PronadjiDrzavuTask(this);
            pdt.PokusajDaNadjesZemlju();
        } else {
            postavkaReklama = OdrediPostavkuReklama(cc);
        }

        //Odredjivanje notifikacije za more apps
        if (read("notifZaMoreApps").equals("")) {
            ((KlasaAplikacije) getApplication()).notifZaMoreApps = true;
        } else {
            ((KlasaAplikacije) getApplication()).notifZaMoreApps = false;
        }

        // read returns an empty string for a missing file, so an empty result marks a first
        // launch, and writing any text to the file sends every later launch down the loader path.
        // The same empty test sets notifZaMoreApps above, and moreApps turns it off for later
        // launches by writing its file.
        if (read("loaderPrviPut").equals("")) {
            loaderPrviPut = true;
            write("ucitaoLoadeR", "loaderPrviPut");
        } else {
            loaderPrviPut = false;
        }


        //Pocetne vrednosti fajlova
        write("1", "rate");

        // These counters are seeded with 0 only when their files are missing, so values written
        // later survive restarts; rate, by contrast, is rewritten to 1 on every create.
        String pom = read("rate_no_more");
        if (pom.equals("")) {
            write("0", "rate_no_more");
        }


        pom = read("broj_klikova");
        if (pom.equals("")) {
            write("0", "broj_klikova");
        }
        pom = read("tip_ciklusa");
        if (pom.equals("")) {
            write("0", "tip_ciklusa");
        }

        // requestWindowFeature must come before setContentView; the platform throws when a window
        // feature is requested after content is set.
        super.onCreate(savedInstanceState);
        // Bez naslovne trake
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout in vertical mode
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sound);

        //Ad native facebook
        listNativeAdsManager = new NativeAdsManager(this, getResources().getString(R.string.fbNative), 5);
        // Up to five native ads are requested; onAdsLoaded puts them into the adNative container
        // once they arrive.
        listNativeAdsManager.setListener(this);
        listNativeAdsManager.loadAds();

        //Loader na ulazu u glavnu activity
        vf = (ViewFlipper) findViewById(R.id.ViewFlipper01);
        // vf holds the first-run slides, rl the main content and loaderViewRL the timed loader;
        // the splash callback, the skip buttons, swipes and PrikaziLoader switch their visibility.
        rl = (RelativeLayout) findViewById(R.id.sve);

        //Loader na ulazu ispred ad-ova
        loaderViewRL = (RelativeLayout) findViewById(R.id.loaderViewRL);
        progresBarCekanjeNaUlazu = (ProgressBar) findViewById(R.id.pb1);
        more = (Button) findViewById(R.id.button3);

        aktivna = (Button) findViewById(R.id.Button02);

        // Every ad chain uses ad_mob_interstitialAd, FBInterstitialAd, moPubInterstitial or
        // AMinterstitialAd, so they are all created here, before the splash timer, the skip
        // buttons or the back key can start a chain.
        ucitajReklameNapocetku();
        Toastuj("UCITAVAM REKLAME NA POCETKU");

        ((KlasaAplikacije) getApplication()).ga = this;
        ((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
        ((KlasaAplikacije) getApplication()).gaStop = false;
        ((KlasaAplikacije) getApplication()).ssStop = true;
        ((KlasaAplikacije) getApplication()).aaStop = true;
        ((KlasaAplikacije) getApplication()).fStop = true;

        // Full-screen splash that cannot be cancelled: back does not close it, and only the 3000
        // ms callback below dismisses it.
        final Dialog splashDijalog = new Dialog(GlavnaActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        splashDijalog.setContentView(R.layout.prvi);
        splashDijalog.setTitle("");
        splashDijalog.setCancelable(false);
        splashDijalog.getWindow().setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        splashDijalog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        splashDijalog.show();

        //Pokrecemo loader
        Handler hn = new Handler();
        // After the 3000 ms splash, a first launch shows the slides, with a 300000 ms fallback
        // that reveals the main content without any ad. Otherwise PrikaziLoader runs for 3000 ms
        // and then starts the entry chain. pocetak is taken here, so the 4000 ms gates of the skip
        // buttons and swipes count from the end of the splash.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loaderPrviPut) {
                    vf.setVisibility(View.VISIBLE);
                    loaderViewRL.setVisibility(View.GONE);
                    Handler hnzaLoader = new Handler();
                    hnzaLoader.postDelayed(new Runnable() {
                        public void run() {
                            rl.setVisibility(View.VISIBLE);
                            vf.setVisibility(View.GONE);
                        }
                    }, 300000);
                } else {
                    PrikaziLoader(3000);
                }
                pocetak = System.currentTimeMillis();

                splashDijalog.dismiss();
            }
        }, 3000);

        //Poziv na smart wall ukoliko se klikne skip
        btnskip1 = (Button) findViewById(R.id.skip1);
        // Skipping the slides starts the entry chain at once when more than 4000 ms have passed
        // since the splash closed; otherwise the loader runs for the rest. Example: a tap 1500 ms
        // after the splash gives PrikaziLoader(2500), so ZoviSmartWallUlaz runs 3000 ms after the
        // tap.
        btnskip1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                vf.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);

                kraj = System.currentTimeMillis();
                proteklo = kraj - pocetak;
                if (proteklo > 4000) {
                    ZoviSmartWallUlaz();
                    overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
                } else {
                    PrikaziLoader(4000 - proteklo);
                }

            }
        });

        // Same behavior as btnskip1, for the second slide.
        btnskip2 = (Button) findViewById(R.id.skip2);
        btnskip2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                vf.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);

                kraj = System.currentTimeMillis();
                proteklo = kraj - pocetak;
                if (proteklo > 4000) {
                    ZoviSmartWallUlaz();
                    overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
                } else {
                    PrikaziLoader(4000 - proteklo);
                }

            }
        });

        // From here on, ad-close callbacks can finish this instance.
        instancaKlase = this;


        //Brojac reklama
        ((KlasaAplikacije) getApplication()).brojacReklama = 1;

        //Fajl koliko klikova je napraveno
        write("0", "cbFile");

        //Fajl sa id-jem tajmera
        pom = read("timerIntentId");
        // timerIntentId is seeded with 0 and wrapped back to 0 once it passes 1000.
        // Integer.valueOf needs the file to hold a decimal integer; anything else throws out of
        // onCreate.
        if (pom.equals("")) {
            write("0", "timerIntentId");
        } else {
            int pom2 = Integer.valueOf(pom.toString());
            if (pom2 > 1000) write("0", "timerIntentId");
        }
        // br_zvukova comes from a string resource and must parse as an integer. The arrays below
        // get one slot per sound plus one for the trailing extra row: with 20 sounds, slots 0 to
        // 19 hold sounds and slot 20 the extra row.
        br_zvukova = Integer.valueOf(getResources().getString(R.string.br_zvukova).toString());
int resID;
        zvuci = new int[br_zvukova + 1];
        Napredovanje = new int[br_zvukova + 1];
        sviraRed = new int[br_zvukova + 1];


        String zvuciID;


        //Punjenje prostora za zvukove
        for (int i = 0; i < br_zvukova; i++) {
            // Sound ids are looked up by name, sound1 for slot 0 and so on; a missing resource
            // gives 0 from getIdentifier.
            zvuciID = "sound" + (i + 1);
            resID = getResources().getIdentifier(zvuciID, "raw", getPackageName());
            zvuci[i] = resID;
            sviraRed[i] = 0;
        }

        //Ako globalni media player nije oslobodjen onda ga oslobadja
        if (MediaPlayerClass.globalniPlayer != null) {
            // The static player can outlive an earlier instance of this activity, so it is
            // released before a new one is made.
            MediaPlayerClass.globalniPlayer.release();
        }
        //alocira prostor za player
        MediaPlayerClass.globalniPlayer = null;
        // MediaPlayer.create returns null when the resource cannot be prepared; pustiIliZaustavi
        // handles a null player.
        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[0]);

        ImenaZvukova = getResources().getStringArray(R.array.sound_names);
        Duzine = getResources().getStringArray(R.array.duzine);
        author_id = getResources().getString(R.string.author_id);
        leftAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = leftAm.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);

        volControl = (SeekBar) findViewById(R.id.volumebar);
        volControl.setMax(maxVolume);
        volControl.setProgress(curVolume);
        // The slider spans 0 to the music stream's maximum and writes each change straight to that
        // stream with no flags, so no system volume panel appears. onKeyDown and
        // onWindowFocusChanged copy the stream volume back so the slider follows changes made
        // elsewhere.
        volControl.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        leftAm.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                }
        );

        tf = Typeface.createFromAsset(getAssets(), "fonts/kingthings.ttf");

        // Setting up the main title
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setSelected(true);
        flashBtn = (Button) findViewById(R.id.Button01);
        aboutBtn = (Button) findViewById(R.id.button2);
        bottom = (RelativeLayout) findViewById(R.id.bottomBar);
        share = (Button) findViewById(R.id.sharebtn);

        imeAplikacije = getResources().getString(R.string.app_name);
        idAplikacije = getResources().getString(R.string.app_id);

        //Doziranje visine donjeg bara
        float px_ball = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // The bottom bar is forced to 50 dp only when all four button labels are shorter than 12
        // characters; any longer label keeps the layout's own height.
        if (aktivna.getText().length() < 12 && aboutBtn.getText().length() < 12 && flashBtn.getText().length() < 12 && more.getText().length() < 12)
            bottom.getLayoutParams().height = (int) px_ball;


        //Funkcija share dugmenceta
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Shares the app name and its store listing address, built from app_id, through
                // the system chooser.
                share(imeAplikacije + " android app", "https://play.google.com/store/apps/details?id=" + idAplikacije);
            }
        });

        String slikeID = "play_btn";
        resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
        slike = new int[br_zvukova + 1];

        //Punjenje prostora za slike

        for (int i = 0; i < br_zvukova + 1; i++) {
            slike[i] = resID;
        }
        // Initial image per row, from the same names that setujDefaultStanje and pustiIliZaustavi
        // use when they reset rows.
        pozadinskeSlikeNormal = new int[br_zvukova + 1];
        for (int i = 0; i < br_zvukova + 1; i++) {
            String pozSlikeID = "widget_normal_" + (i + 1);
            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
            pozadinskeSlikeNormal[i] = pozResID;
        }

        if (MediaPlayerClass.globalniPlayer != null)
            MediaPlayerClass.globalniPlayer.release();
        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[0]);

        // The adapter is attached only after every array it reads has been filled.
        mAdapter = new AccessoriesAdapter(this);
        setListAdapter(mAdapter);
        updatebarHandler = new Handler();
    }

    //pomocna funkcija za citanje vrednosti iz fajla
    public String read(String fileName) {

        String content = "";

        // Reads the whole private file into a string, sizing the buffer with available(). A
        // missing file raises FileNotFoundException, which is caught, so the result is an empty
        // string; callers treat empty as not written yet. The bytes are decoded with the platform
        // default charset.
        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            while (fis.read(input) > 0) {
            }
            fis.close();
            content += new String(input);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;

    }

    //pomocna funkcija za pisanje vrednosti u fajl
    public void write(String cont, String fileName) {

        try {
            // MODE_PRIVATE replaces the whole content of the file on each call. Errors are only
            // printed, and the caller is not told.
            FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
            fos.write(cont.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback for a list row. With a sound playing, tapping its row stops it and tapping
     * another row switches to that sound; with nothing playing, the tapped sound starts. Each
     * start also starts the progress loop and records the row for the completion listener. Any
     * exception releases the player and resets every row image.
     */
    public void pustiIliZaustavi(int position) {
        try {
            if (MediaPlayerClass.globalniPlayer == null) {
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[0]);
            }
            // Reached when not even sound 0 can be prepared: nothing plays, every row image is
            // reset and the method returns.
            if (MediaPlayerClass.globalniPlayer == null) {
                int pozResID;
                trenutna = 1;
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[position]);
                if (MediaPlayerClass.globalniPlayer != null) {
                    MediaPlayerClass.globalniPlayer.release();
                }
                MediaPlayerClass.globalniPlayer = null;
                pozadinskeSlikeNormal = new int[br_zvukova + 1];
                for (int i = 0; i < br_zvukova + 1; i++) {
                    String pozSlikeID = "widget_normal_" + (i + 1);
                    pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                    pozadinskeSlikeNormal[i] = pozResID;
                }
                mAdapter.notifyDataSetChanged();
                return;
            }

            if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                if (MediaPlayerClass.globalniPlayer != null) {
                    MediaPlayerClass.globalniPlayer.pause();

                    // Switching rows releases the old player and creates one for the tapped sound
                    // before the flags move, so getView draws the old row as idle and the new row
                    // with its progress bar. If MediaPlayer.create returns null here, the next
                    // call on it throws and the catch below resets the screen.
                    if (trenutna != position) {
                        MediaPlayerClass.globalniPlayer.release();
                        MediaPlayerClass.globalniPlayer = null;
                        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[position]);
                        //Vracamo sliku za zvuk koji je pre svirao
                        int pozResID;
                        String pozSlikeID;
                        pozSlikeID = "widget_normal_" + (trenutna + 1);
                        pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                        pozadinskeSlikeNormal[trenutna] = pozResID;

                        sviraRed[trenutna] = 0;
                        sviraRed[position] = 1;
                        Napredovanje[position] = MediaPlayerClass.globalniPlayer.getCurrentPosition();
                        mAdapter.notifyDataSetChanged();

                        // slikaPusteneg and pozicijaPusteneg keep the image and row being played,
                        // so the completion listener restores the right row even after trenutna
                        // changes.
                        slikaPusteneg = pozadinskeSlikeNormal[position];
                        pozicijaPusteneg = position;

                        Log.i("Poruka", "Zapoceta animacija");
                        mAdapter.notifyDataSetChanged();


                        // Playback starts before the progress loop so that
                        // startPlayProgressUpdater sees isPlaying true and schedules its next tick
                        // instead of clearing the row.
                        MediaPlayerClass.globalniPlayer.start();
                        startPlayProgressUpdater();


                        // This listener does not clear sviraRed; startPlayProgressUpdater does that
                        // on its next tick, when it finds the player no longer playing.
                        MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                pozadinskeSlikeNormal[pozicijaPusteneg] = slikaPusteneg;
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                        // trenutna moves last, after the old row's image and flag have been reset
                        // through its old value.
                        trenutna = position;
                    }
                    //Ako je kliknuto na pesmu koja trenutno svira
                    //ona ce se zaustaviti.
                    else {
                        String pozSlikeID;
                        int pozResID;


                        // Stopping the playing row resets its image, releases the player and
                        // leaves a fresh sound-0 player in place without starting it. The next
                        // progress tick finds that player not playing and clears sviraRed and
                        // Napredovanje for the row.
                        pozSlikeID = "widget_normal_" + (trenutna + 1);
                        pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                        pozadinskeSlikeNormal[trenutna] = pozResID;
                        mAdapter.notifyDataSetChanged();
                        MediaPlayerClass.globalniPlayer.release();
                        MediaPlayerClass.globalniPlayer = null;
                        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[0]);
                    }
                }
            } else if (MediaPlayerClass.globalniPlayer != null) {
                String pozSlikeID;
                int pozResID;
                //alocira prostor za player
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[position]);
                if (MediaPlayerClass.globalniPlayer == null) {
                    trenutna = 1;
                    MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), zvuci[position]);
                    if (MediaPlayerClass.globalniPlayer != null) {
                        MediaPlayerClass.globalniPlayer.release();
                    }
                    MediaPlayerClass.globalniPlayer = null;
                    pozadinskeSlikeNormal = new int[br_zvukova + 1];
                    for (int i = 0; i < br_zvukova + 1; i++) {
                        pozSlikeID = "widget_normal_" + (i + 1);
                        pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                        pozadinskeSlikeNormal[i] = pozResID;
                    }
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // start comes before startPlayProgressUpdater for the same reason as in the switch
                // branch.
                MediaPlayerClass.globalniPlayer.start();
                startPlayProgressUpdater();

                slikaPusteneg = pozadinskeSlikeNormal[position];
                pozicijaPusteneg = position;


                Log.i("Poruka", "Zapoceta animacija DRUGAAAAAAA");
                sviraRed[position] = 1;
                Napredovanje[position] = MediaPlayerClass.globalniPlayer.getCurrentPosition();

                mAdapter.notifyDataSetChanged();

                // Unlike the switch branch, this listener also clears sviraRed, so the row turns
                // idle as soon as the sound completes.
                MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        pozadinskeSlikeNormal[pozicijaPusteneg] = slikaPusteneg;
                        sviraRed[pozicijaPusteneg] = 0;
                        mAdapter.notifyDataSetChanged();
                    }
                });

                trenutna = position;
            }


        } catch (Exception e) {

            // Any failure above, such as a null player from MediaPlayer.create, lands here: the
            // player is dropped and every row image reset. sviraRed is left as is; with the player
            // null, the next progress tick clears the trenutna row.
            if (MediaPlayerClass.globalniPlayer != null) {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = null;
            }

            String pozSlikeID;
            int pozResID;


            for (int i = 0; i < br_zvukova + 1; i++) {
                pozSlikeID = "widget_normal_" + (i + 1);
                pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getPackageName());
                pozadinskeSlikeNormal[i] = pozResID;
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter over br_zvukova + 1 rows: one per sound plus a final row without a sound, which
     * shows an empty duration and whose clicks go to moreApps. Row data come from the activity's
     * arrays, not from the adapter.
     */
    public class AccessoriesAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public AccessoriesAdapter(Context c) {
        }

        public int getCount() {
            return br_zvukova + 1;
        }

        public String getItem(int position) {
            return ImenaZvukova[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AccessoriesViewHolder holder;
            // A row view is inflated and its holder built only when the list has no recycled view
            // to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.accessories_item, parent, false);
                holder = new AccessoriesViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.pozadinskaSlika=(ImageView) convertView.findViewById(R.id.imageView2);
                holder.progres = (ProgressBar) convertView.findViewById(R.id.pb);
                holder.duzina = (TextView) convertView.findViewById(R.id.duzina);
                holder.rlWave=(RelativeLayout) convertView.findViewById(R.id.wave);
                // The listener is attached once per inflated view and stays valid when the view is
                // recycled for another row, because it looks up the position when clicked.
                convertView.findViewById(R.id.btn_buy).setOnClickListener(mBuyButtonClickListener);
                convertView.setTag(holder);
            } else {
                holder = (AccessoriesViewHolder) convertView.getTag();
            }

            holder.content.setText(ImenaZvukova[position]);
            // Progress is kept in milliseconds to match getCurrentPosition: a length of 7 seconds
            // gives a maximum of 7000.
            holder.progres.setMax(Integer.parseInt(Duzine[position]) * 1000);
            // sviraRed[position] == 1 marks the playing row: the image is hidden and the progress
            // bar and wave animation shown. The background must be set before getBackground() is
            // cast to AnimationDrawable.
            if (sviraRed[position] == 1) {
                holder.pozadinskaSlika.setVisibility(View.GONE);
                holder.progres.setVisibility(View.VISIBLE);
                holder.progres.setProgress(Napredovanje[position]);

                holder.rlWave.setVisibility(View.VISIBLE);
                // Because the adapter is notified each second while a sound plays, this branch
                // runs again on each tick and restarts the wave animation on a freshly set
                // background.
                holder.rlWave.setBackgroundResource(R.anim.play_anim_1);
                AnimationDrawable waveAnimation = (AnimationDrawable) holder.rlWave.getBackground();
                waveAnimation.start();
            } else {
                holder.pozadinskaSlika.setVisibility(View.VISIBLE);
                holder.progres.setVisibility(View.GONE);

                holder.rlWave.setBackgroundResource(R.drawable.p1);
                holder.rlWave.setVisibility(View.INVISIBLE);
            }
            // The row image is set in both branches, though it is hidden while the row plays.
            holder.pozadinskaSlika.setImageResource(pozadinskeSlikeNormal[position]);

            // Seconds become mm:ss text: 7 gives 00:07, 45 gives 00:45, 65 gives 01:05 and 75
            // gives 01:15. The extra row still parses its Duzine entry before its text is cleared.
            int pom = Integer.parseInt(Duzine[position]);

            if (position < br_zvukova) {
                if (pom < 10)
                    holder.duzina.setText("00:0" + Integer.toString(pom));
                else if (pom > 59 && pom < 70) {
                    int temp = pom - 60;
                    holder.duzina.setText("01:0" + Integer.toString(temp));
                } else if (pom > 69) {
                    int temp = pom - 60;
                    holder.duzina.setText("01:" + Integer.toString(temp));
                } else {
                    holder.duzina.setText("00:" + Integer.toString(pom));
                }
            } else {
                holder.duzina.setText("");
            }

            return convertView;
        }
    }

    /**
     * A tap on a sound row adds one to the count in cbFile, which onCreate resets to 0, before
     * toggling playback; after three taps the file holds 3. cbFile must hold an integer or
     * Integer.valueOf throws. A tap on the extra row opens moreApps instead.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (position < br_zvukova) {
            String cbValue;
            cbValue = read("cbFile");
            int cbValueInt = Integer.valueOf(cbValue.toString());
            cbValue = Integer.toString(cbValueInt + 1);
            write(cbValue, "cbFile");

            pustiIliZaustavi(position);

        } else {

            moreApps(null);
        }

    }

    /**
     * Native ads manager and the scroll view that onAdsLoaded places in the adNative container.
     */
    private NativeAdsManager listNativeAdsManager;
    private NativeAdScrollView scrollView;

    /**
     * Any earlier scroll view is removed first, so a repeated load replaces the ads instead of
     * stacking a second view.
     */
    @Override
    public void onAdsLoaded() {
        if (scrollView != null) {
            ((RelativeLayout) findViewById(R.id.adNative)).removeView(scrollView);
        }
        scrollView = new NativeAdScrollView(this, listNativeAdsManager, NativeAdView.Type.HEIGHT_100);
        ((RelativeLayout) findViewById(R.id.adNative)).addView(scrollView);
    }

    @Override
    public void onAdError(AdError error) {
    }


    /**
     * Sends plain text with ACTION_SEND through a chooser titled Share, with the subject and text
     * in the standard extras.
     */
    public void share(String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share"));
    }


    /**
     * Every key press copies the music stream volume into the slider; the event still goes to
     * super, so keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);
        volControl.setProgress(curVolume);
        return super.onKeyDown(keyCode, event);

    }

    // The back key on this screen is the exit: the exit ad chain finishes the activity.
    @Override
    public void onBackPressed() {
        ZoviSmartWallExit();
    }

    /**
     * Gaining or losing focus also re-syncs the slider, which covers volume changes made while
     * another window was on top.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int curVolume = leftAm.getStreamVolume(AudioManager.STREAM_MUSIC);
        volControl.setProgress(curVolume);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A playing sound is stopped first: pustiIliZaustavi on the playing row takes its stop branch
     * and releases the player. The about screen then opens with the zoom transition.
     */
    public void aboutApp(View v) {
        //Zaustavlja zvuk koji trenutno svira
        if (MediaPlayerClass.globalniPlayer != null) {
            if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                pustiIliZaustavi(trenutna);
            }
        }
        Intent i = new Intent(this.getApplicationContext(), AboutApp.class);
        startActivity(i);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * Stops a playing sound the same way as aboutApp, then opens Flash.
     */
    public void flash(View v) {

        if (MediaPlayerClass.globalniPlayer != null) {
            if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                pustiIliZaustavi(trenutna);
            }
        }

        Intent i = new Intent(getApplicationContext(), Flash.class);
        startActivity(i);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * Writing the notifZaMoreApps file makes the next onCreate read a non-empty value and keep
     * notifZaMoreApps false, so onResume shows more_apps_btn rather than the notification icon.
     * The store is reached through a publisher search URI built from publisher_id.
     */
    public void moreApps(View v) {
        String p_id = getResources().getString(R.string.publisher_id);
        try {
            // The try block attempts to open the Play App. if not already installed
            // if not installed go to the catch section and open the store website.
            if (((KlasaAplikacije) getApplication()).ga != null)
                ((KlasaAplikacije) getApplication()).ga.write("promenjeo ikonu za notifikaciju", "notifZaMoreApps");

            ((KlasaAplikacije) getApplication()).notifZaMoreApps = false;
            Uri uri = Uri.parse("market://search?q=" + "pub:" + p_id);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browserIntent);
        } catch (Exception e) {
            // Opens a browser to the specified storefront page.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + p_id));
            startActivity(browserIntent);
        }
    }

    /**
     * Returns true when any WIFI or MOBILE network is both connected and available. A missing
     * ConnectivityManager, or no such network, gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            boolean connected = false;
            final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected() && ni.isAvailable())
                        connected = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected() && ni.isAvailable())
                        connected = true;
            }
            return connected;
        }
        return false;
    }

    //Oglasi: google admob, mobile core, mopub, Facebook Audience Network i Amazon

    public InterstitialAd AMinterstitialAd;
    private String adMobinterstitial_broj;

    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;

    private com.facebook.ads.InterstitialAd FBInterstitialAd;
    /**
     * Set true by the Facebook listener's onAdLoaded and false on error and before each new load;
     * chains show FBInterstitialAd only while it is true.
     */
    private boolean FBInterstitialUcitan = false;
    private String fbInterstital_broj;

    /**
     * Called once from onCreate, it starts loading AdMob and Facebook, initialises MobileCore, and
     * loads MoPub with the mopub_ulaz unit and then Amazon. Chains later check readiness and
     * request reloads, so a network whose first load fails gets another chance.
     */
    public void ucitajReklameNapocetku() {

        ucitajGoogleadMob(this);
        loadFBInterstitialAd();

        MobileCore.init(this, MOB_CORE_HASH_ID, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);

        //MOPUB pozivanje
        moPubInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_ulaz));
        moPubInterstitial.setInterstitialAdListener(this);

        moPubInterstitial.load();

        //Amazon interstitial

        AMinterstitialAd = new InterstitialAd(this);

        AMinterstitialAd.setListener(new DefaultAdListener() {
            @Override
            public void onAdCollapsed(Ad ad) {
                super.onAdCollapsed(ad);
            }

            @Override
            public void onAdDismissed(Ad ad) {
                // Reloading as soon as an Amazon ad closes keeps one ready for the next entry
                // chain.
                AMinterstitialAd.loadAd();
                super.onAdDismissed(ad);
            }

            @Override
            public void onAdExpanded(Ad ad) {
                super.onAdExpanded(ad);
            }

            @Override
            public void onAdExpired(Ad ad) {
                super.onAdExpired(ad);
            }

            @Override
            public void onAdFailedToLoad(Ad ad, com.amazon.device.ads.AdError aeAdError) {
                super.onAdFailedToLoad(ad, aeAdError);
            }

            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                super.onAdLoaded(ad, adProperties);
            }

            @Override
            public void onAdResized(Ad ad, Rect rect) {
                super.onAdResized(ad, rect);
            }
        });

        // If the Amazon key is rejected with IllegalArgumentException, the method returns before
        // loadAd, so AMinterstitialAd stays unloaded until a chain calls loadAd.
        try {
            AdRegistration.setAppKey(this.getResources().getString(R.string.amazon_id));
        } catch (IllegalArgumentException e) {
            return;
        }


        AMinterstitialAd.loadAd();


    }

    public void Toastuj(String tekstZaToast) {
    }

    /**
     * Entry chain: it sets brojacReklama to 2 and shows at most one ad. AMinterstitialAd comes
     * first in both orders. After it, setting 1 tries AdMob, Facebook, then MobileCore, and
     * setting 2 tries Facebook, AdMob, then MobileCore; both end in NastaviLanacMoPub(false). Each
     * network found not ready is asked to load again, so it may be ready for the next chain.
     */
    public void ZoviSmartWallUlaz() {

        Toastuj("REKLAME NA ULAZU");

        ((KlasaAplikacije) getApplication()).brojacReklama = 2;

        if (postavkaReklama == 1) {
            Toastuj("Prva postavka");
            if (AMinterstitialAd.isReady()) {
                AMinterstitialAd.showAd();
            } else {
                AMinterstitialAd.loadAd();
                if (ad_mob_interstitialAd.isLoaded()) {
                    setujDefaultStanje();
                    ad_mob_interstitialAd.show();
                } else {
                    ucitajGoogleadMob(this);
                    if (FBInterstitialUcitan) {
                        setujDefaultStanje();
                        FBInterstitialAd.show();
                    } else {
                        loadFBInterstitialAd();
                        if (MobileCore.isInterstitialReady()) {
                            setujDefaultStanje();
                            MobileCore.showInterstitial(this, null);
                        } else {
                            NastaviLanacMoPub(false);
                        }
                    }
                }
            }
        } else {
            Toastuj("REKLAME NA ULAZU Druga postavka");
            if (AMinterstitialAd.isReady()) {
                AMinterstitialAd.showAd();
            } else {
                AMinterstitialAd.loadAd();
                if (FBInterstitialUcitan) {
                    setujDefaultStanje();
                    FBInterstitialAd.show();
                } else {
                    Log.i("REKLAME", "NISAM UCITAO FB");
                    loadFBInterstitialAd();
                    if (ad_mob_interstitialAd.isLoaded()) {
                        setujDefaultStanje();
                        ad_mob_interstitialAd.show();
                    } else {
                        Log.i("REKLAME", "NISAM UCITAO AD MOB");
                        ucitajGoogleadMob(this);

                        if (MobileCore.isInterstitialReady()) {
                            setujDefaultStanje();
                            MobileCore.showInterstitial(this, null);
                        } else {
                            Log.i("REKLAME", "NISAM MOBILE CORE");
                            NastaviLanacMoPub(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fallback at the end of every chain. With klikNaMoreringtones true, a ready MoPub ad is
     * shown; otherwise a fresh mopub_resume ad is loaded and moreApps opens. Without it and
     * outside the exit flow, a ready ad is shown; otherwise it is replaced with a loading
     * mopub_resume ad. In the exit flow a ready ad is shown and onInterstitialDismissed later
     * finishes the activity; with no ready ad, the activity finishes at once. brojacReklama goes
     * back to 1 whenever a MoPub ad is shown.
     */
    public void NastaviLanacMoPub(boolean klikNaMoreringtones) {

        if (klikNaMoreringtones) {
            if (moPubInterstitial.isReady()) {
                setujDefaultStanje();
                ((KlasaAplikacije) getApplication()).brojacReklama = 1;
                moPubInterstitial.show();
                setujDefaultStanje();
            } else {
                if (moPubInterstitial != null) {
                    moPubInterstitial.destroy();
                }

                moPubInterstitial = new MoPubInterstitial(((KlasaAplikacije) getApplication()).ga, getResources().getString(R.string.mopub_resume));
                moPubInterstitial.setInterstitialAdListener(this);
                moPubInterstitial.load();

                //Otvaramo more apps
                moreApps(null);
            }
        } else {
            if (!pozvanOglazNaIzlazu) {
                if (moPubInterstitial.isReady()) {
                    setujDefaultStanje();
                    ((KlasaAplikacije) getApplication()).brojacReklama = 1;
                    moPubInterstitial.show();
                    Toastuj("PRIKAZAO MOPUB");
                    setujDefaultStanje();
                } else {
                    if (moPubInterstitial != null) {
                        moPubInterstitial.destroy();
                    }

                    moPubInterstitial = new MoPubInterstitial(((KlasaAplikacije) getApplication()).ga, getResources().getString(R.string.mopub_resume));
                    moPubInterstitial.setInterstitialAdListener(this);
                    moPubInterstitial.load();
                }
            } else {

                //PRIKAZI SAMO ONE REKLAME KOJE SU U LANCU
                if (moPubInterstitial != null) {
                    if (moPubInterstitial.isReady()) {
                        ((KlasaAplikacije) getApplication()).brojacReklama = 1;
                        moPubInterstitial.show();
                        setujDefaultStanje();
                    } else {
                        //Ugasi ceo smart wall
                        if (instancaKlase != null) {
                            instancaKlase.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resume chain. aktivnost starts as the application's ga. When ga is non-null, aktivnost
     * becomes the first of ga, aa, ss and f whose stop flag is false, and stays ga if all are
     * true. With aktivnost non-null, istekoTimer is cleared, timerZaReklame is started and one ad
     * is shown: AdMob first for setting 1, Facebook first for setting 2, ending in
     * NastaviLanacMoPub(false). aktivnost is passed only to MobileCore under setting 2.
     */
    public void zoviSmartWallOnResume() {
        Activity aktivnost;
        aktivnost = ((KlasaAplikacije) getApplication()).ga;
        if (((KlasaAplikacije) getApplication()).ga != null) {
            if (!((KlasaAplikacije) getApplication()).gaStop)
                aktivnost = ((KlasaAplikacije) getApplication()).ga;
            else if (!((KlasaAplikacije) getApplication()).aaStop)
                aktivnost = ((KlasaAplikacije) getApplication()).aa;
            else if (!((KlasaAplikacije) getApplication()).ssStop)
                aktivnost = ((KlasaAplikacije) getApplication()).ss;
            else if (!((KlasaAplikacije) getApplication()).fStop)
                aktivnost = ((KlasaAplikacije) getApplication()).f;
        }

        if (aktivnost != null) {
            ((KlasaAplikacije) getApplication()).istekoTimer = false;
            ((KlasaAplikacije) getApplication()).timerZaReklame.start();
            if (postavkaReklama == 1) {
                Toastuj("Prva postavka");
                //Prikazi ad mob ako postoji
                if (ad_mob_interstitialAd.isLoaded()) {
                    setujDefaultStanje();
                    ad_mob_interstitialAd.show();
                } else {
                    ucitajGoogleadMob(this);
                    //Prikazi FB ako postoji
                    if (FBInterstitialUcitan) {
                        setujDefaultStanje();
                        FBInterstitialAd.show();
                    } else {
                        loadFBInterstitialAd();
                        //Prikazi mobile core ako postoji
                        if (MobileCore.isInterstitialReady()) {
                            setujDefaultStanje();
                            MobileCore.showInterstitial(GlavnaActivity.this, null);
                        } else {
                            NastaviLanacMoPub(false);
                        }
                    }
                }
            } else {
                Toastuj("Druga postavka");

                //Prikazi FB ako postoji
                if (FBInterstitialUcitan) {
                    setujDefaultStanje();
                    FBInterstitialAd.show();
                    Toastuj("PRIKAZAO FB ON RESUME");
                } else {
                    loadFBInterstitialAd();
                    //Prikazi ad mob ako postoji
                    if (ad_mob_interstitialAd.isLoaded()) {
                        setujDefaultStanje();
                        ad_mob_interstitialAd.show();
                        Toastuj("PRIKAZAO ADMOB ON RESUME");
                    } else {
                        ucitajGoogleadMob(this);
                        //Prikazi mobile core ako postoji
                        if (MobileCore.isInterstitialReady()) {
                            setujDefaultStanje();
                            MobileCore.showInterstitial(aktivnost, null);
                            Toastuj("PRIKAZAO MOBLIE ON RESUME");
                        } else {
                            NastaviLanacMoPub(false);
                        }
                    }
                }
            }

        }
    }

    /**
     * Exit chain, reached from onBackPressed. pozvanOglazNaIzlazu is set first so the close
     * callback of whichever ad is shown finishes the activity; the MobileCore path finishes in its
     * confirmation callback. With no ad ready, NastaviLanacMoPub(false) shows a ready MoPub ad or
     * finishes at once. Only setting 1 requests reloads of the networks it finds not ready.
     */
    public void ZoviSmartWallExit() {
        pozvanOglazNaIzlazu = true;
        if (postavkaReklama == 1) {
            Toastuj("Prva postavka");
            //Prikazi ad mob ako postoji
            if (ad_mob_interstitialAd.isLoaded()) {
                setujDefaultStanje();
                ad_mob_interstitialAd.show();
            } else {
                ucitajGoogleadMob(this);
                //Prikazi FB ako postoji
                if (FBInterstitialUcitan) {
                    setujDefaultStanje();
                    FBInterstitialAd.show();
                } else {
                    loadFBInterstitialAd();
                    //Prikazi mobile core ako postoji
                    if (MobileCore.isInterstitialReady()) {
                        setujDefaultStanje();
                        MobileCore.showInterstitial(GlavnaActivity.this, new CallbackResponse() {
                            @Override
                            public void onConfirmation(CallbackResponse.TYPE arg0) {
                                //Ugasi ceo programce
                                if (instancaKlase != null) {
                                    instancaKlase.finish();
                                }
                            }
                        });
                    } else //Prikazi mopub
                        NastaviLanacMoPub(false);
                }
            }
        } else {
            Toastuj("Druga postavka");
            //Prikazi FB ako postoji
            if (FBInterstitialUcitan) {
                setujDefaultStanje();
                FBInterstitialAd.show();
            } else if (ad_mob_interstitialAd.isLoaded()) {
                setujDefaultStanje();
                ad_mob_interstitialAd.show();
            } else if (MobileCore.isInterstitialReady()) {
                setujDefaultStanje();
                MobileCore.showInterstitial(GlavnaActivity.this, new CallbackResponse() {
                    @Override
                    public void onConfirmation(CallbackResponse.TYPE arg0) {
                        //Ugasi ceo programce
                        if (instancaKlase != null) {
                            instancaKlase.finish();
                        }
                    }
                });
            } else //Prikazi mopub
                NastaviLanacMoPub(false);
        }
    }

    /**
     * Replaces FBInterstitialAd with a new object on each call and clears FBInterstitialUcitan
     * before loading, so a chain never shows an ad object that has not reported onAdLoaded. After
     * a close it loads the next ad, except in the exit flow, where the activity finishes.
     */
    private void loadFBInterstitialAd() {

        fbInterstital_broj = getResources().getString(R.string.fbInterstital_broj);
        FBInterstitialAd = new com.facebook.ads.InterstitialAd(this, fbInterstital_broj);

        FBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(final com.facebook.ads.Ad ad, AdError error) {
                // Interstitial ad failed to load
                FBInterstitialUcitan = false;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                FBInterstitialUcitan = true;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                if (pozvanOglazNaIzlazu) {
                    //Ugasi ceo programce
                    if (instancaKlase != null) {
                        instancaKlase.finish();
                    }
                } else {
                    loadFBInterstitialAd();
                }
            }
        });


        FBInterstitialUcitan = false;
        FBInterstitialAd.loadAd();
    }

    /**
     * Creates a new AdMob interstitial on each call, starts its load, then attaches the listener.
     * Chains call this whenever they find the current ad not loaded, so a closed or failed ad is
     * replaced on the next chain.
     */
    public void ucitajGoogleadMob(Activity act) {
        adMobinterstitial_broj = getResources().getString(R.string.adMobinterstitial_broj);

        ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(act);
        ad_mob_interstitialAd.setAdUnitId(adMobinterstitial_broj);

        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd.loadAd(adRequest);

        postaviListenereZaGoogleAdMob();
    }

    public void postaviListenereZaGoogleAdMob() {
        // Only the close event acts: in the exit flow it finishes the activity. Outside that flow
        // nothing is reloaded here; the next chain reloads when it finds the ad not loaded.
        ad_mob_interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                if (pozvanOglazNaIzlazu) {
                    //Ugasi ceo programce
                    if (instancaKlase != null) {
                        instancaKlase.finish();
                    }
                }
            }
        });
    }

    PronadjiDrzavuTask pdt = null;


    /**
     * Stores the found code in the default shared preferences with apply, so the next onCreate
     * reads it and skips the lookup, and switches postavkaReklama at once for later chains.
     */
    @Override
    public void PronasaoZemlju(String countryCode) {
        Toastuj("Country code je: " + countryCode);

        //cuvamo country code u sharedPreferences-u
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, countryCode).apply();

        postavkaReklama = OdrediPostavkuReklama(countryCode);
    }

    @Override
    public void GreskaUPronalazenjuZemlje() {
        //Ako nismo uspeli da pronadjemo zemlju nista ne cuvamo, pa ce se sledeci
        //put ponovo traziti.
    }


    /**
     * brojacZaSlider starts at 1. A right swipe, where the up x is greater than the down x, lowers
     * it and shows the next slide, but at 0 it is put back to 1 without moving. A left swipe
     * raises it and shows the previous slide; reaching 3, two left swipes from the start, leaves
     * the slides instead. Equal x values do nothing. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                oldTouchValue = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = touchevent.getX();

                if (oldTouchValue < currentX) {
                    brojacZaSlider--;
                    if (brojacZaSlider == 0) {
                        brojacZaSlider++;
                    } else {
                        vf.setInAnimation(inFromLeftAnimation());
                        vf.setOutAnimation(outToRightAnimation());
                        vf.showNext();
                    }
                }

                if (oldTouchValue > currentX) {
                    brojacZaSlider++;
                    // Leaving the slides calls ZoviSmartWallUlaz once: at once when more than
                    // 4000 ms have passed since the splash closed; sooner, the loader runs for the
                    // remainder and asks when it ends.
                    if (brojacZaSlider == 3) {
                        // The slides are hidden 300 ms later so the swipe can finish before rl
                        // shows.
                        kraj = System.currentTimeMillis();
                        proteklo = kraj - pocetak;
                        Handler hx = new Handler();
                        hx.postDelayed(new Runnable() {
                            public void run() {
                                vf.setVisibility(View.GONE);
                                rl.setVisibility(View.VISIBLE);
                            }
                        }, 300);

                        if (proteklo > 4000) ZoviSmartWallUlaz();
                        else {
                            PrikaziLoader(4000 - proteklo);
                        }

                    } else {
                        vf.setInAnimation(inFromRightAnimation());
                        vf.setOutAnimation(outToLeftAnimation());
                        vf.showPrevious();
                    }

                }
                break;
            }
        }
        return false;
    }

    /**
     * One of four slide transitions for the ViewFlipper: each moves a view one parent width
     * horizontally in 350 ms with an accelerating curve. This one enters from +1.0 and ends at 0.
     */
    public static Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(350);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Moves the outgoing view from 0 to -1.0 parent widths, off the left edge.
     */
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(350);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Mirror of inFromRightAnimation, entering from -1.0.
     */
    public static Animation inFromLeftAnimation() {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(350);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of outToLeftAnimation, leaving toward +1.0.
     */
    public static Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoRight.setDuration(350);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Same ad order as the resume chain, but with no timer and no flag changes; akt is used only
     * for MobileCore under setting 2, and the fallback is NastaviLanacMoPub(false).
     */
    public void Reklame(Activity akt) {
        if (postavkaReklama == 1) {
            Toastuj("Prva postavka");
            //Prikazi ad mob ako postoji
            if (ad_mob_interstitialAd.isLoaded()) {
                setujDefaultStanje();
                ad_mob_interstitialAd.show();
            } else {
                ucitajGoogleadMob(this);
                //Prikazi FB ako postoji
                if (FBInterstitialUcitan) {
                    setujDefaultStanje();
                    FBInterstitialAd.show();
                } else {
                    loadFBInterstitialAd();
                    //Prikazi mobile core ako postoji
                    if (MobileCore.isInterstitialReady()) {
                        setujDefaultStanje();
                        MobileCore.showInterstitial(GlavnaActivity.this, null);
                    } else //Prikazi mopub
                        NastaviLanacMoPub(false);
                }
            }
        } else {
            Toastuj("Druga postavka");
            //Prikazi FB ako postoji
            if (FBInterstitialUcitan) {
                setujDefaultStanje();
                FBInterstitialAd.show();
                Toastuj("PRIKAZAO FB");
            } else {
                loadFBInterstitialAd();
                //Prikazi ad mob ako postoji
                if (ad_mob_interstitialAd.isLoaded()) {
                    setujDefaultStanje();
                    ad_mob_interstitialAd.show();
                    Toastuj("PRIKAZAO ADMOB");
                } else {
                    ucitajGoogleadMob(this);
                    //Prikazi mobile core ako postoji
                    if (MobileCore.isInterstitialReady()) {
                        setujDefaultStanje();
                        MobileCore.showInterstitial(akt, null);
                        Toastuj("PRIKAZAO MOBILECORE");
                    } else //Prikazi mopub
                        NastaviLanacMoPub(false);
                }
            }
        }
    }

    /**
     * Outer bar of the entry loader; PrikaziLoader sets its maximum to the wait length.
     */
    private ProgressBar progresBarCekanjeNaUlazu;

    /**
     * Shows the loader for duzina ms, then runs the entry chain. The three bars share one progress
     * value but have maxima of duzina and of 85% and 70% of it, so the inner bars fill first: for
     * 3000 the maxima are 3000, 2550 and 2100. ZoviSmartWallUlaz runs at duzina + 500 ms, 3500 in
     * that case, and the loader hides 500 ms after that.
     */
    private void PrikaziLoader(long duzina) {
        progresBarCekanjeNaUlazu.setMax((int) (duzina));

        ProgressBar pb2 = (ProgressBar) findViewById(R.id.pb2);
        pb2.setMax((int) (duzina * 0.85));
        ProgressBar pb3 = (ProgressBar) findViewById(R.id.pb3);
        pb3.setMax((int) (duzina * 0.70));

        setujProgresVremenaCekanja();
        loaderViewRL.setVisibility(View.VISIBLE);
        Handler hnZaReklamu = new Handler();
        hnZaReklamu.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZoviSmartWallUlaz();
                Handler hx = new Handler();
                hx.postDelayed(new Runnable() {
                    public void run() {
                        rl.setVisibility(View.VISIBLE);
                        loaderViewRL.setVisibility(View.GONE);
                    }
                }, 500);

                // Stops the progress ticks: only one tick is queued at a time, and these fields
                // always hold that tick.
                loaderUlazuHandler.removeCallbacks(loaderUlazuRunnable);
            }
        }, duzina + 500);
    }

    /**
     * Writes the elapsed value to all three bars, then queues a tick that adds 50 ms and calls
     * this method again. The loop runs until PrikaziLoader removes the queued tick. ProgressBar
     * clamps values above its maximum, so bars that fill early stay full.
     */
    private void setujProgresVremenaCekanja() {

        progresBarCekanjeNaUlazu.setProgress(protekloVremeCekanajUlazniLoader);

        ProgressBar pb2 = (ProgressBar) findViewById(R.id.pb2);
        pb2.setProgress(protekloVremeCekanajUlazniLoader);

        ProgressBar pb3 = (ProgressBar) findViewById(R.id.pb3);
        pb3.setProgress(protekloVremeCekanajUlazniLoader);

        loaderUlazuRunnable = new Runnable() {

            @Override
            public void run() {
                protekloVremeCekanajUlazniLoader += vremeZaDodavanje;
                setujProgresVremenaCekanja();
            }
        };
        loaderUlazuHandler = new Handler();
        loaderUlazuHandler.postDelayed(loaderUlazuRunnable, vremeZaDodavanje);
    }
}
