/*
 * Settings screen for flashing the camera light on incoming calls and SMS messages. onCreate binds
 * the views and builds the dialogs and listeners in IntializeViewsFlashLightViews, then
 * PodesiInterfejsViewaZaFlashLightView loads the saved preferences into the controls and shows or
 * hides the option panels. Each seek bar and check box writes its value to the default
 * SharedPreferences as soon as it changes, while the two enable toggles save their flag through a
 * slide animation. The test buttons start LedServis and broadcast a test action 500 ms later; a
 * receiver, registered only between onStart and onStop, shows or dismisses a test dialog.
 * Lifecycle callbacks and ad calls read and write flags on the shared KlasaAplikacije application
 * object.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cameraflash.notification.KameraClass;
import com.cameraflash.notification.LedServis;
import com.zalverio.views.CheckBoxImageView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBarStandard;

public class Flash extends Activity {
	
	
	/**
	 * The outer overlay dijaloziZaBlinksettings holds the call and SMS settings panels;
	 * UpaliSettingsZaCallBlink and UpaliSettingsZaSMSBlink show exactly one of the two inside it.
	 */
	RelativeLayout 				dijaloziZaBlinksettings,dijalogZaCallBlinkSettings,dijalogZaSMSlBlinkSettings;
	/**
	 * optionsRLCall and optionsRLSMS are the expandable option panels;
	 * PodesiInterfejsViewaZaFlashLightView keeps each one visible only while its enable flag is
	 * true in preferences.
	 */
	RelativeLayout 				optionsRLCall,optionsRLSMS,blinkOnCall,blinkOnSMS,blinkOnCallHeader;
	ImageView      				FlashOnCallImageOnOff,FlashOnSMSImageOnOff;
	Button         				backBtn;
	Button 						home;
	Button 						share1;
	/**
	 * Progress on these bars counts steps of CallAndSMSBlinkSeekBarStep milliseconds, not raw
	 * milliseconds; the listeners multiply it back before saving.
	 */
	DiscreteSeekBar     CallBlinkTimeOn_SB,CallBlinkTimeOFF_SB;
	DiscreteSeekBar     SMSBlinkTimeOn_SB,SMSBlinkTimeOFF_SB;
	DiscreteSeekBarStandard     SMSBlinkNumber_SB;
	private CheckBoxImageView 	CALLNormalModeAllowed_CB,CALLSilentModeAllowed_CB,CALLVibrateModeAllowed_CB,CALLLowbateryLevelAllowed_CB;
	private CheckBoxImageView 	SMSNormalModeAllowed_CB,SMSSilentModeAllowed_CB,SMSVibrateModeAllowed_CB,SMSLowbateryLevelAllowed_CB;
	private TextView    CallBlinkTimeOn_TV,CallBlinkTimeOFF_TV;
	private TextView    SMSBlinkTimeOn_TV,SMSBlinkTimeOFF_TV;
	private TextView    SMSBlinkNumber_TV;
	
	private Button aktivna,about,more;
	private RelativeLayout bottom;
	/**
	 * Lock for the enable toggles: set true just before any slide animation starts and cleared
	 * again in PodesiInterfejsViewaZaFlashLightView, which every animation end calls; while it is
	 * true, taps on the toggles are ignored.
	 */
	boolean animacijaUtoku;
	/**
	 * Slide distance in pixels for the panel animations; starts at 200 and is replaced by the
	 * measured height of optionsRLCall when that measurement succeeds.
	 */
	int vrednostZaAnimacijuTranslacije = 200;
	String imeAplikacije,idAplikacije,author_id;
	/**
	 * Field initializers run top to bottom, so the step, min and max values declared here must
	 * come before the seek bar maxima computed from them below.
	 */
	private long CallAndSMSBlinkSeekBarStep = 100;
	/**
	 * noSim starts true and only CheckSim changes it.
	 */
	private boolean hasFlash=false,noSim=true;
	private long CallAndSMSBlinkMinValue = Staticke.defaultVremeUpaljenBlicPoziv,CallAndSMSBlinkMaxValue = 2000L;
	private int  SMSBlinkNumberSeekBarStep = 1,SMSBlinkNumberMinValue = Staticke.defaultBrojBlicevaSMS,SMSBlinkNumberMaxValue = 10;
	/**
	 * Maximum progress for the time bars: 2000 ms / 100 ms per step = 20 steps, i.e. 2.0 s at the
	 * top of the bar.
	 */
	private int	 CallAndSMSBlinkSeekBarMax  = (int) ( CallAndSMSBlinkMaxValue   /  CallAndSMSBlinkSeekBarStep);
	/**
	 * Maximum progress for the blink count bar: 10 / 1 = 10, so progress equals the number of
	 * blinks.
	 */
	private int	 SMSBlinkNumberSeekBarMax   =         SMSBlinkNumberMaxValue    /  SMSBlinkNumberSeekBarStep;
	AlertDialog  		alertNoFlashSupport,alertNoSMSCard,testDijalog;
	/**
	 * Tracks whether testDijalog is currently shown, so repeated show or hide broadcasts neither
	 * show it twice nor dismiss it when it is not up.
	 */
	private boolean upaljenTestDijalog = false;
	
	/**
	 * Clears the application's f field, which onCreate set to this activity and FlashReklame
	 * reads.
	 */
	@Override
	protected void onDestroy(){
		
		((KlasaAplikacije) getApplication()).f = null;
		
		super.onDestroy();
	}
	
	/**
	 * Registers the test-dialog receiver for both actions; it must stay paired with the unregister
	 * in onStop, so the dialog only reacts while the screen is started.
	 */
	@Override
	protected void onStart() {
		
		IntentFilter filter1 = new IntentFilter();
	     
	    filter1.addAction(Staticke.FILTER_UPALI_DIJALOG_TEST_MODE); 
	    filter1.addAction(Staticke.FILTER_UGASI_DIJALOG_TEST_MODE); 
	    
	    registerReceiver(receiverZaTestDijalog, filter1);
		
		super.onStart();
	}
	
	/**
	 * Undoes onStart's registration, releases the camera, marks this screen stopped in fStop and
	 * resets its bottom-bar button to the inactive look.
	 */
	@Override
	protected void onStop(){
		
		unregisterReceiver(receiverZaTestDijalog);
		KameraClass.releaseCamera();
		((KlasaAplikacije) getApplication()).fStop = true;
		aktivna.setBackgroundResource(R.drawable.flash_btn);
		
		// The four stop flags are checked 300 ms later rather than immediately; if any of them is
		// false at that moment, zoviNaOnResume is left unchanged.
		Handler hn = new Handler();
		hn.postDelayed(new Runnable(){

			public void run() {
				
				try{
					
					if (((KlasaAplikacije) getApplication()).gaStop && 
			        ((KlasaAplikacije) getApplication()).ssStop && 
			        ((KlasaAplikacije) getApplication()).aaStop && 
			        ((KlasaAplikacije) getApplication()).fStop){
						
						((KlasaAplikacije) getApplication()).zoviNaOnResume = true;
						
					}
					
				}catch(Exception e){} //ako ima puca nece nista se desiti i nece primiti
			}
			
		}, 300);
		
		super.onStop();
	}
	
	/**
	 * Marks this screen as not stopped and shows its bottom-bar button as active before deciding
	 * whether to trigger the smart-wall call.
	 */
	@Override
	protected void onResume() {
		
		((KlasaAplikacije) getApplication()).fStop = false; 
		aktivna.setBackgroundResource(R.drawable.flash_btn_active);
		
		// The more-apps button shows its notification image until moreApps clears notifZaMoreApps.
		if (((KlasaAplikacije) getApplication()).notifZaMoreApps) {
			
			more.setBackgroundResource(R.drawable.more_apps_notif);
			
		}else{
			
			more.setBackgroundResource(R.drawable.more_apps_btn);
			
		}
		
		// Runs only when both flags are set, and clears zoviNaOnResume afterwards so one
		// qualifying stop leads to at most one call and one increment of brojacReklama.
		if (((KlasaAplikacije) getApplication()).zoviNaOnResume && ((KlasaAplikacije) getApplication()).istekoTimer) {
			
			zoviSmartWall();
			((KlasaAplikacije) getApplication()).brojacReklama++;
			((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
		}
		
		Log.i("testiranjeresume", "zove na on resume u glavnoj");
		
		super.onResume();
	}
	
	/**
	 * Sends plain text with a subject through the system chooser, letting the user pick the target
	 * app.
	 */
	public void share(String sub, String body){
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, sub);
		i.putExtra(Intent.EXTRA_TEXT,body );
		startActivity(Intent.createChooser(i, "Share"));
	}
	
	/**
	 * overridePendingTransition has to come right after startActivity to apply the zoom animation
	 * to this transition.
	 */
	public void aboutApp(View v){
		Intent i = new Intent(getApplicationContext(),AboutApp.class);
		
		startActivity(i);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
    /**
     * Tries the store app's market URI first; if anything in the try block throws, such as no
     * activity handling that scheme, the same publisher page is opened as a web URL instead.
     */
    public void moreApps(View v){
		
		String publisher_id = getResources().getString(R.string.publisher_id);
		
		try {
			
			if (((KlasaAplikacije) getApplication()).ga != null) {
				
				((KlasaAplikacije) getApplication()).ga.write("promenjeo ikonu za notifikaciju", "notifZaMoreApps");
				
			}
			
			 ((KlasaAplikacije) getApplication()).notifZaMoreApps = false;
			 
			 // Clearing notifZaMoreApps before leaving makes the next onResume show the plain
			 // more-apps image.
			 Uri uri = Uri.parse("market://search?q=pub:" + publisher_id);
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			 startActivity(browserIntent);
		
	      } catch (Exception e) {
			
	    	  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + publisher_id));
			  startActivity(browserIntent);
	      }
		 
		 
	}
    
    /**
     * super.onBackPressed finishes this activity, and GlavnaActivity is then started with the
     * reverse zoom animation; the back button and both alert dialogs' OK buttons all land here.
     */
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	
    	Intent i = new Intent(getApplicationContext(),GlavnaActivity.class);
    	startActivity(i);
    	overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
    }
    
    /**
     * istekoTimer is cleared first, so neither onResume nor FlashReklame fires again until that
     * flag is set true elsewhere; the forwarding call happens only when ga is not null.
     */
    public void zoviSmartWall(){
    	
		((KlasaAplikacije) getApplication()).istekoTimer = false;
		
		if (((KlasaAplikacije) getApplication()).ga != null) {
			
			((KlasaAplikacije) getApplication()).ga.zoviSmartWallOnResume();
			
		}
	}
	
	
	/**
	 * setContentView must run before any findViewById, and IntializeViewsFlashLightViews must run
	 * before PodesiInterfejsViewaZaFlashLightView, because the latter uses the seek bars, check
	 * boxes and dialogs the former creates.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		
		((KlasaAplikacije) getApplication()).f = Flash.this;
		
		aktivna = (Button) findViewById(R.id.Button4);
		about = (Button) findViewById(R.id.button2);
		bottom = (RelativeLayout) findViewById(R.id.bottomBar);
		backBtn = (Button) findViewById(R.id.backButton);
		
		share1 = (Button) findViewById(R.id.sharebtn2);
		home = (Button) findViewById(R.id.shareBtnFL);
		
		imeAplikacije = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		author_id = getResources().getString(R.string.author_id);
		
		((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
		
		// Shares the app name and its store link built from app_id.
		share1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				share(imeAplikacije + " android app","https://play.google.com/store/apps/details?id=" + idAplikacije);
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
// Unlike the back button, this opens GlavnaActivity without finishing this screen.
home.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				Intent i = new Intent(getApplicationContext(),GlavnaActivity.class);
		    	startActivity(i);
		    	overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				
			}
		});
		
		more = (Button) findViewById(R.id.button3);
		
		
		IntializeViewsFlashLightViews();
		PodesiInterfejsViewaZaFlashLightView();
		
		// Converts 50 dp to pixels for the bottom bar; for example, at a density of 2.0 this gives
		// 100 px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		
		// The bar gets the fixed 50 dp height only when all four button labels are under 12
		// characters; otherwise the layout's own height is kept.
		if( home.getText().length() >= 12 || aktivna.getText().length() >= 12 || about.getText().length() >= 12 || more.getText().length() >= 12){
			
			///TODO ubaci kodove ako se pokazu razlicite velicine buttona
			
		}else{
			
			bottom.getLayoutParams().height = (int) px;
			
		}	
	}
	
	/**
	 * Syncs the whole screen with preferences and device state; it also clears animacijaUtoku,
	 * which is why each animation end calls it to release the toggle lock.
	 */
	private void PodesiInterfejsViewaZaFlashLightView(){
		
		 PodesiStanjeInterfejsaFlashLightOpcija();
		 
		 // Each call shows the no-flash or no-SIM dialog again whenever its condition holds; both
		 // dialogs can only be closed with OK, which leaves the screen.
		 if (!CheckFlash()) {
			 
			 alertNoFlashSupport.show();
		 }
		 CheckSim();
		 if (noSim) alertNoSMSCard.show();
		 
		 animacijaUtoku = false; 
		 
		 // Both enable flags default to false, so on a first run both option panels start hidden
		 // with the toggle drawn off.
		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 boolean upaljenoBlicanjeZaCall = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false);
		 boolean upaljenoBlicanjeZaSMS = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false);
		 
		 if (upaljenoBlicanjeZaCall) {
			 optionsRLCall.setVisibility(View.VISIBLE);
			 FlashOnCallImageOnOff.setImageResource(R.drawable.toggle_on);
		}else{
			 optionsRLCall.setVisibility(View.GONE);	
			 FlashOnCallImageOnOff.setImageResource(R.drawable.toggle_off);
		}
		
		if (upaljenoBlicanjeZaSMS) {
			 optionsRLSMS.setVisibility(View.VISIBLE);
			 FlashOnSMSImageOnOff.setImageResource(R.drawable.toggle_on);
		}else{
			 optionsRLSMS.setVisibility(View.GONE);
			 FlashOnSMSImageOnOff.setImageResource(R.drawable.toggle_off);
		}
		 
	}
	
	/**
	 * Asks the package manager for the camera flash feature and also keeps the answer in hasFlash.
	 */
	public boolean CheckFlash(){
		
		hasFlash = getApplicationContext().getPackageManager().
		        hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		
		return hasFlash;
	}
	
	/**
	 * Only the ABSENT and UNKNOWN SIM states count as no SIM; every other state, such as ready or
	 * PIN required, is treated as a card being present.
	 */
	private void CheckSim(){
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Log.i("testzakarticu", Integer.toString(tm.getSimState()));
		
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
			
			Log.i("testzakarticu", "nema karticu");
			noSim = true;
			
		}else{
			
			Log.i("testzakarticu", "ima karticu");
			noSim = false;
		}
	}
	
	/**
	 * Fills the seek bars, labels and check boxes from stored values; the mode and battery check
	 * boxes default to checked when their key is missing.
	 */
	public void PodesiStanjeInterfejsaFlashLightOpcija(){
		
		SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(this);
		// UcitajVremena fills KameraClass's static timing fields from preferences, and the lines
		// below read those fields, so this call has to come first.
		KameraClass.UcitajVremena(sp);
		
		boolean ukljucenoBlicanjeCallNormalMode = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, true);
		boolean ukljucenoBlicanjeCallSilentMode = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, true);
		boolean ukljucenoBlicanjeCallVibrateMode = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, true);
		boolean ukljucenoBlicanjeCallBateryLowLevel = sp.getBoolean( Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE,true);
		
		boolean ukljucenoBlicanjeSMSNormalMode  = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, true);
		boolean ukljucenoBlicanjeSMSSilentMode  = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, true);
		boolean ukljucenoBlicanjeSMSVibrateMode = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, true);
		boolean ukljucenoBlicanjeSMSBateryLowLevel  = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, true);
		
		
		
		// Stored milliseconds become progress by integer division, which truncates: 750 ms gives
		// progress 7, and the label then shows 0.7 s, matching the bar rather than the raw stored
		// value.
		int CallBlinkTimeOnCurrentProgress = (int) (KameraClass.vremeStanjaUpaljenZaPoziv / CallAndSMSBlinkSeekBarStep);
		CallBlinkTimeOn_SB.setProgress(CallBlinkTimeOnCurrentProgress);
		
		long valueInMs = CallBlinkTimeOnCurrentProgress * CallAndSMSBlinkSeekBarStep;
		CallBlinkTimeOn_TV.setText(Float.toString( valueInMs / 1000f ) + " s");
		
		int CallBlinkTimeOffCurrentProgress = (int) (KameraClass.vremeStanjaUgasenZaPoziv / CallAndSMSBlinkSeekBarStep);
		CallBlinkTimeOFF_SB.setProgress(CallBlinkTimeOffCurrentProgress);
		
		valueInMs = CallBlinkTimeOffCurrentProgress * CallAndSMSBlinkSeekBarStep;
		CallBlinkTimeOFF_TV.setText(Float.toString( valueInMs / 1000f ) + " s");
		
		int SMSBlinkTimeOnCurrentProgress = (int) (KameraClass.vremeStanjaUpaljenZaSMS / CallAndSMSBlinkSeekBarStep);
		SMSBlinkTimeOn_SB.setProgress(SMSBlinkTimeOnCurrentProgress);
		
		valueInMs = SMSBlinkTimeOnCurrentProgress * CallAndSMSBlinkSeekBarStep;
		SMSBlinkTimeOn_TV.setText(Float.toString( valueInMs  / 1000f) + " s");
		
		int SMSBlinkTimeOffCurrentProgress = (int) (KameraClass.vremeStanjaUgasenZaSMS / CallAndSMSBlinkSeekBarStep);
		SMSBlinkTimeOFF_SB.setProgress(SMSBlinkTimeOffCurrentProgress);
		
		valueInMs = SMSBlinkTimeOffCurrentProgress * CallAndSMSBlinkSeekBarStep;
		SMSBlinkTimeOFF_TV.setText(Float.toString( valueInMs  / 1000f) + " s");
		
		// With a step of 1 the blink count maps one to one onto progress, and the label shows the
		// stored count directly.
		int SMSBlinkNumberCurrentProgress = KameraClass.granicniBrojPonavljanjaBlicevaZaSMS  / SMSBlinkNumberSeekBarStep;
		SMSBlinkNumber_SB.setProgress(SMSBlinkNumberCurrentProgress);
		
		SMSBlinkNumber_TV.setText(Integer.toString(KameraClass.granicniBrojPonavljanjaBlicevaZaSMS));
		
		CALLNormalModeAllowed_CB.setChecked(ukljucenoBlicanjeCallNormalMode);
		CALLSilentModeAllowed_CB.setChecked(ukljucenoBlicanjeCallSilentMode);
		CALLVibrateModeAllowed_CB.setChecked(ukljucenoBlicanjeCallVibrateMode);
		CALLLowbateryLevelAllowed_CB.setChecked(ukljucenoBlicanjeCallBateryLowLevel);
		
		SMSNormalModeAllowed_CB.setChecked(ukljucenoBlicanjeSMSNormalMode);
		SMSSilentModeAllowed_CB.setChecked(ukljucenoBlicanjeSMSSilentMode);
		SMSVibrateModeAllowed_CB.setChecked(ukljucenoBlicanjeSMSVibrateMode);
		SMSLowbateryLevelAllowed_CB.setChecked(ukljucenoBlicanjeSMSBateryLowLevel);
		
	}
	
	/**
	 * Binds all views, sets the seek bar ranges, wires every listener that writes to preferences
	 * and builds the three dialogs; it runs once from onCreate.
	 */
	public void IntializeViewsFlashLightViews(){
		
		dijaloziZaBlinksettings = (RelativeLayout) findViewById(R.id.dijaloziZaBlinkSettings);
		dijalogZaCallBlinkSettings = (RelativeLayout) findViewById((R.id.flashOnCallSettings));
		dijalogZaSMSlBlinkSettings = (RelativeLayout) findViewById(R.id.flashOnSMSSettings);
		optionsRLCall  = (RelativeLayout) findViewById(R.id.optionsRLCall);
		
		// Measuring before layout with UNSPECIFIED, which equals a measure spec of size 0 and mode
		// UNSPECIFIED, yields the panel's natural height; if this throws, the slide distance stays
		// at 200.
		try{
			optionsRLCall.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int height = optionsRLCall.getMeasuredHeight();
			vrednostZaAnimacijuTranslacije = height; 
			
			Log.i("vrednostZaAnimacijuTranslacije", "VREDNOST ZA ANIMACIJU JE = " + Integer.toString(vrednostZaAnimacijuTranslacije));
		}catch( Exception e){
			//nije ucitao pa uzima default
		}
		
		optionsRLSMS = (RelativeLayout) findViewById(R.id.optionsRLSMS);
		
		blinkOnCall  = (RelativeLayout) findViewById(R.id.blinkOnCallWrap);
		blinkOnSMS   = (RelativeLayout) findViewById(R.id.blinkOnSmsNotificationWrap);
		blinkOnCallHeader   = (RelativeLayout) findViewById(R.id.BlinkOnCallHeader);
		
		FlashOnCallImageOnOff = (ImageView) findViewById(R.id.flashOnCallOnOffIV);
		FlashOnSMSImageOnOff = (ImageView) findViewById(R.id.flashOnSMSOnOffIV);
		
		CallBlinkTimeOn_SB    = (DiscreteSeekBar) findViewById(R.id.seekBarCallLightOn);
		CallBlinkTimeOFF_SB    = (DiscreteSeekBar) findViewById(R.id.seekBarCallLightOff);
		SMSBlinkTimeOn_SB    = (DiscreteSeekBar) findViewById(R.id.seekBarSMSLightOn);
		SMSBlinkTimeOFF_SB    = (DiscreteSeekBar) findViewById(R.id.seekBarSMSLightOff);
		SMSBlinkNumber_SB 	  = (DiscreteSeekBarStandard) findViewById(R.id.seekBarSMSNumberOfBlinks);
		
		CallBlinkTimeOn_TV	  = (TextView) findViewById(R.id.callBlinkOnTV);
		CallBlinkTimeOFF_TV	  = (TextView) findViewById(R.id.callBlinkOffTV);
		SMSBlinkTimeOn_TV	  = (TextView) findViewById(R.id.smsBlinkOnTV);
		SMSBlinkTimeOFF_TV	  = (TextView) findViewById(R.id.smsBlinkOffTV);
		SMSBlinkNumber_TV	  = (TextView) findViewById(R.id.smsnumberOfBlinksTV);
		
		// Max is set before min on each time bar, so the range runs from the minimum step up to
		// step 20, that is 2.0 s.
		CallBlinkTimeOn_SB.setMax(CallAndSMSBlinkSeekBarMax);	
		CallBlinkTimeOn_SB.setMin((int) (CallAndSMSBlinkMinValue / CallAndSMSBlinkSeekBarStep));
		
		CallBlinkTimeOn_SB.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}
			// Converts progress back to milliseconds and saves it, e.g. progress 15 gives 1500 ms,
			// stored as 1500 and shown as "1.5 s"; the write happens on every change, including
			// while dragging, and apply() commits it asynchronously.
			public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
				
				long valueInMs = progress * CallAndSMSBlinkSeekBarStep;
	        		
	        	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        	sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, valueInMs).apply();
	        	CallBlinkTimeOn_TV.setText(Float.toString( valueInMs / 1000f ) + " s");
			}
		});
		
        	
		CallBlinkTimeOFF_SB.setMax(CallAndSMSBlinkSeekBarMax);
		CallBlinkTimeOFF_SB.setMin((int) (CallAndSMSBlinkMinValue / CallAndSMSBlinkSeekBarStep));
		
		CallBlinkTimeOFF_SB.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}			
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}			
			// Same conversion and save as the on-time bar, but for the off time of call blinking.
			public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
				
	        	long valueInMs = progress * CallAndSMSBlinkSeekBarStep;
	        	
	        	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        	sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, valueInMs).apply();	 
	        	CallBlinkTimeOFF_TV.setText(Float.toString( valueInMs  / 1000f) + " s");
			}
		});
		
		
		
		SMSBlinkTimeOn_SB.setMax(CallAndSMSBlinkSeekBarMax);
		SMSBlinkTimeOn_SB.setMin((int) (CallAndSMSBlinkMinValue / CallAndSMSBlinkSeekBarStep));
		
		SMSBlinkTimeOn_SB.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}			
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}			
			// Saves the SMS on time in milliseconds, e.g. progress 3 gives 300 ms and the label
			// "0.3 s".
			public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
				
				long valueInMs = progress * CallAndSMSBlinkSeekBarStep;
        		
	        	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        	sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, valueInMs).apply();
	        	SMSBlinkTimeOn_TV.setText(Float.toString( valueInMs / 1000f ) + " s");
			}
		});
		
        	
		SMSBlinkTimeOFF_SB.setMax(CallAndSMSBlinkSeekBarMax);
		SMSBlinkTimeOFF_SB.setMin((int) (CallAndSMSBlinkMinValue / CallAndSMSBlinkSeekBarStep));	
		
		SMSBlinkTimeOFF_SB.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}			
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}			
			// Saves the SMS off time in milliseconds using the same step conversion.
			public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
				
				long valueInMs = progress * CallAndSMSBlinkSeekBarStep;
	        	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        	sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, valueInMs).apply();
	        	SMSBlinkTimeOFF_TV.setText(Float.toString( valueInMs  / 1000f) + " s");
			}
		});
		
		
		
		// The count bar goes from SMSBlinkNumberMinValue up to 10 blinks.
		SMSBlinkNumber_SB.setMax(SMSBlinkNumberSeekBarMax);
		SMSBlinkNumber_SB.setMin(SMSBlinkNumberMinValue / SMSBlinkNumberSeekBarStep);
		
		SMSBlinkNumber_SB.setOnProgressChangeListener(new DiscreteSeekBarStandard.OnProgressChangeListener() {
			
			// Progress times the step of 1 gives the blink count, which is stored as an int, not a
			// long like the time values.
			public void onProgressChanged(DiscreteSeekBarStandard seekBar,int progressSeekBar, boolean fromUser) {
				
				int SMSBlinkNumbers = progressSeekBar * SMSBlinkNumberSeekBarStep;
				
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				sp.edit().putInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, SMSBlinkNumbers).apply();
		       	
				SMSBlinkNumber_TV.setText(Integer.toString(SMSBlinkNumbers));
			}
			
			public void onStartTrackingTouch(DiscreteSeekBarStandard num) {}
			
			public void onStopTrackingTouch(DiscreteSeekBarStandard arg0) {}
		});
		
        	
        	
        	
        	// Neither alert can be cancelled with back or an outside touch; its only button calls
        	// onBackPressed, so confirming it always leaves this screen.
        	alertNoFlashSupport =  new AlertDialog.Builder(this).create();
        	alertNoFlashSupport.setCancelable(false);
        	alertNoFlashSupport.setTitle(""); 
        	alertNoFlashSupport.setMessage(getResources().getString(R.string.device_doesnt_support_flash));
        	alertNoFlashSupport.setButton(getResources().getString(R.string.ok) , new DialogInterface.OnClickListener() {
    	      public void onClick(DialogInterface dialog, int which) {
    	    	  
    	    	  onBackPressed();
    	    } }); 
        	
        	alertNoSMSCard =  new AlertDialog.Builder(this).create();
        	alertNoSMSCard.setCancelable(false);
        	alertNoSMSCard.setTitle(""); 
        	alertNoSMSCard.setMessage(getResources().getString(R.string.please_install_sim_card));
        	alertNoSMSCard.setButton(getResources().getString(R.string.ok) , new DialogInterface.OnClickListener() {
    	      public void onClick(DialogInterface dialog, int which) {
    	    	  
    	    	  onBackPressed();
    	    } }); 
    	    
    	    
    	    // The test dialog is also non-cancelable and has no buttons; only UgasiTestDijalog
    	    // dismisses it, when the hide broadcast arrives.
    	    testDijalog = new AlertDialog.Builder(this).create();
    	    testDijalog.setCancelable(false);
    	    testDijalog.setTitle(""); 
        	
    	    TextView myMsg = new TextView(this);
    	    myMsg.setText(getResources().getString(R.string.test));
    	    myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
    	    // Padding is given in raw pixels: 50 left and right, 30 top and bottom.
    	    myMsg.setPadding(50, 30, 50, 30);
    	    testDijalog.setView(myMsg);
        	    
        	    
        	    // Each of the eight mode and battery check boxes writes its own boolean key the
        	    // moment it changes; nothing here reads these values back except
        	    // PodesiStanjeInterfejsaFlashLightOpcija.
        	    CALLNormalModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.call_normal_mode_cb);
        	    CALLNormalModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
					
					public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
						
						
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, isChecked).apply();
						
					}
				});
        	    
        	    CALLSilentModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.call_silent_mode_cb);
            	CALLSilentModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, isChecked).apply();
    				}
    			});
            	
            	CALLVibrateModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.call_vibrate_mode_cb);
            	CALLVibrateModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, isChecked).apply();
    				}
    			});
            	
            	CALLLowbateryLevelAllowed_CB = (CheckBoxImageView) findViewById(R.id.call_batery_mode_cb);
            	CALLLowbateryLevelAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, isChecked).apply();
    				}
    			});
            	
            	//TODO default vrednosti za sms opcije podesiti u kameraclasi i to negde 
            	
            	SMSNormalModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.sms_normal_mode_cb);
            	// The SMS check boxes follow the same pattern as the call ones, each with its own
            	// SMS key.
            	SMSNormalModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, isChecked).apply();
    				}
    			});
            	
            	SMSSilentModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.sms_silent_mode_cb);
            	SMSSilentModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, isChecked).apply();
    				}
    			});
            	
            	SMSVibrateModeAllowed_CB = (CheckBoxImageView) findViewById(R.id.sms_vibrate_mode_cb);
            	SMSVibrateModeAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, isChecked).apply();
    				}
    			});
            	
            	SMSLowbateryLevelAllowed_CB = (CheckBoxImageView) findViewById(R.id.sms_batery_mode_cb);
            	SMSLowbateryLevelAllowed_CB.setOnCheckedChangeListener(new CheckBoxImageView.IV_CB_OnCheckedChangeListener() {
    				
    				public void onCheckedChanged(CheckBoxImageView cbIV, boolean isChecked) {
    					
    					
    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    					sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, isChecked).apply();
    				}
    			});
        	
	}
	
	 /**
	  * Returns true when any network whose type name is WIFI or MOBILE, in any letter case, is
	  * both connected and available; it returns false when no ConnectivityManager is available or
	  * none matches.
	  */
	 public boolean isOnline() {
	
	        boolean connected = false;
	
	        ConnectivityManager cm =
	                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	
	        if (cm != null) {
	
	            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	
	            for (NetworkInfo ni : netInfo) {
	
	                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")) && ni.isConnected() && ni.isAvailable()) {
	
	                    connected = true;
	                }
	            }
	
	            return connected;
	
	        }
	
	        return connected;
	    }
	 
	 
	
	/**
	 * Shows the overlay with only the call settings panel inside it; the SMS panel is hidden first
	 * so the two never appear together.
	 */
	public void UpaliSettingsZaCallBlink(View v){
		
		dijaloziZaBlinksettings.setVisibility(View.VISIBLE);
		dijalogZaSMSlBlinkSettings.setVisibility(View.GONE);
		dijalogZaCallBlinkSettings.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Mirror of the call version: shows the overlay with only the SMS panel.
	 */
	public void UpaliSettingsZaSMSBlink(View v){
		
		dijaloziZaBlinksettings.setVisibility(View.VISIBLE);
		dijalogZaCallBlinkSettings.setVisibility(View.GONE);
		dijalogZaSMSlBlinkSettings.setVisibility(View.VISIBLE);
		
	}
	
	public void neradiNista(View v){
		
		
	}
	
	/**
	 * Reads the saved flag and flips it: when call blinking is on, the panel collapses; when it is
	 * off, the panel expands. Taps during a running animation are dropped.
	 */
	public void ToggleOnOfCallOptions(View v){
		
		if (!animacijaUtoku) {
			
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			boolean upaljenoBlicanjeZaCall = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false);
			if (upaljenoBlicanjeZaCall) 
			{
				OtvoriBlinkOnCall(optionsRLCall, false);
			}
			else
			{
				OtvoriBlinkOnCall(optionsRLCall, true);	
			}
		}
	}
	
	/**
	 * Same flip logic for SMS blinking, guarded by the same animation lock.
	 */
	public void ToggleOnOfSMSOptions(View v){
		
		if (!animacijaUtoku) {
			
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			boolean upaljenoBlicanjeZaSMS = sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false);
			if (upaljenoBlicanjeZaSMS) 
			{
				 OtvoriBlinkOnSMS(optionsRLSMS, false);
			}
			else
			{
				OtvoriBlinkOnSMS(optionsRLSMS, true);
			}
		}
	}
	
	/**
	 * naDole true expands the panel by sliding it down from one panel height above its place;
	 * false collapses it at once with no animation.
	 */
	public void OtvoriBlinkOnCall(View v,final boolean naDole){
		
		TranslateAnimation animation;
		
		// Slides from -vrednostZaAnimacijuTranslacije to 0 on the Y axis; with a height of 200 the
		// panel starts 200 px above its laid-out spot, and fillAfter keeps it at the end position.
		animation = new TranslateAnimation(0f, 0f, -vrednostZaAnimacijuTranslacije, 0f);
        animation.setDuration(Staticke.duzinaTrajanjaAnimacije);
        animation.setFillAfter(true);
		
        // The collapse path hides the panel, saves false and resyncs straight away; animacijaUtoku
        // is never set here, so the toggle stays usable.
        if (!naDole) {
        	
        	    v.setVisibility(View.GONE);
        	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	    sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false).apply();
        	    PodesiInterfejsViewaZaFlashLightView();
        		
		}else{
			
			// An ad request is made only if istekoTimer allows it, and FlashReklame clears that
			// flag right away.
			if (((KlasaAplikacije) getApplication()).istekoTimer) {
				
				FlashReklame();
			}
			v.setVisibility(View.VISIBLE);
			
			// The SMS section is slid down by the same distance at the same time, so it moves
			// along with the call panel that opens above it.
			PratiBlinkOnCall(blinkOnSMS,true);
			
			animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                	
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // The enabled flag is saved only when the slide ends, so until then preferences
                // still hold the old state; the lock keeps the toggle from reading it meanwhile.
                @Override
                public void onAnimationEnd(Animation animation) {
                	
                	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            	    sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, true).apply();
            	    PodesiInterfejsViewaZaFlashLightView();
                	
                }
            });
        	
        	animacijaUtoku = true;
			v.startAnimation(animation);
			
			Log.i("test_za_anim", "visina_layouta " + Integer.toString(v.getHeight()));
		}
	}
	
	/**
	 * SMS counterpart of OtvoriBlinkOnCall; it has no section slid alongside it, and it saves the
	 * SMS flag instead.
	 */
	public void OtvoriBlinkOnSMS(View v,final boolean naDole){
		
		TranslateAnimation animation;
		
		animation = new TranslateAnimation(0f, 0f, -vrednostZaAnimacijuTranslacije, 0f);
        animation.setDuration(Staticke.duzinaTrajanjaAnimacije);
        animation.setFillAfter(true);
		
        if (!naDole) {
        	
        	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	    v.setVisibility(View.GONE);
        	    sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false).apply();
        	    PodesiInterfejsViewaZaFlashLightView();
        		
		}else{
			if (naDole) {
				
				if (((KlasaAplikacije) getApplication()).istekoTimer) {
					
					FlashReklame();
				}
				
				
				v.setVisibility(View.VISIBLE);
			}
			
			animation.setAnimationListener(new Animation.AnimationListener() {
                
				@Override
                public void onAnimationStart(Animation animation) {
                	
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // Saves SMS blinking as on once the slide finishes, then resyncs, which also
                // releases the animation lock.
                @Override
                public void onAnimationEnd(Animation animation) {
                	
                	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            	    sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, true).apply();
            	    PodesiInterfejsViewaZaFlashLightView();
                	
                }
            });
        	
        	animacijaUtoku = true;
			v.startAnimation(animation);
			
			Log.i("test_za_anim", "visina_layouta rlr " + Integer.toString(v.getHeight()));
		}
	}
	
	/**
	 * Slides a neighbouring view along with the expanding call panel; naDole true slides it down
	 * into place and keeps the end state, false slides it up over three times the duration without
	 * fillAfter, so it snaps back at the end.
	 */
	public void PratiBlinkOnCall(View v,boolean naDole){
		
		TranslateAnimation animation;
		
		if (naDole) {
			
			animation = new TranslateAnimation(0f, 0f, -vrednostZaAnimacijuTranslacije, 0f);
	        animation.setDuration(Staticke.duzinaTrajanjaAnimacije);
	        animation.setFillAfter(true);
			
		}else{
			
			animation = new TranslateAnimation(0f, 0f, 0f, -vrednostZaAnimacijuTranslacije);
		    animation.setDuration(Staticke.duzinaTrajanjaAnimacije * 3);
		}
		
		
		animation.setAnimationListener(new Animation.AnimationListener() {
           @Override
           public void onAnimationStart(Animation animation) {
           	
           }

           @Override
           public void onAnimationRepeat(Animation animation) {

           }

           // This end also resyncs the screen, so expanding the call panel runs the resync twice,
           // once per animation.
           @Override
           public void onAnimationEnd(Animation animation) {
           	
        	  	PodesiInterfejsViewaZaFlashLightView();
           	
           }
       });
     	
     	animacijaUtoku = true;
		v.startAnimation(animation);
         
        Log.i("test_za_anim", "visina_layouta " + Integer.toString(v.getHeight()));
	}
	
	
	
	/**
	 * Starts LedServis, acquires the camera, and 500 ms after the start request broadcasts the SMS
	 * test action from the application context.
	 */
	public void TestirajSMS(View v){
		
		startService(new Intent(this,LedServis.class));
		Log.i("call_state", "poruka kobajagi primljena");
		KameraClass.getCamera();
		final Context con = getApplicationContext();
		
		Handler hn = new Handler();
		
		hn.postDelayed(new Runnable() {
			
			public void run() {
				Intent intent = new Intent();
				intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
				con.sendBroadcast(intent);
				Log.i("call_state", "receiver je poslao intent servisu test mode sms");
			}
		}, 500);
		
	}
	
	/**
	 * Same sequence as TestirajSMS, but it broadcasts the call test action.
	 */
	public void TestirajPoziv(View v){
		
		startService(new Intent(this,LedServis.class));
		Log.i("call_state", "poruka kobajagi primljena");
		KameraClass.getCamera();
		final Context con = getApplicationContext();
		
		Handler hn = new Handler();
		
		hn.postDelayed(new Runnable() {
			
			public void run() {
				Intent intent = new Intent();
				intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
				con.sendBroadcast(intent);
				Log.i("call_state", "receiver je poslao intent servisu test mode poziv");
			}
		}, 500);
		
	
		
	}
	
	/**
	 * Hides the whole settings overlay, including whichever panel was showing inside it.
	 */
	public void UgasiSettingsZaBlink(View v){
		
		dijaloziZaBlinksettings.setVisibility(View.GONE);
		
	}
	
	/**
	 * Passes null because UgasiSettingsZaBlink never uses its view argument.
	 */
	public void ColiderZaBlinkSettingsDijalog(View v){
		
		UgasiSettingsZaBlink(null);
		
	}
	
	/**
	 * Shows the test dialog only if it is not already up.
	 */
	void UpaliTestDijalog(){
		if (!upaljenTestDijalog) {
			testDijalog.show();
			upaljenTestDijalog = true;
		}
	}
	
	/**
	 * Dismisses the dialog if it is up, then starts LedServis again and 500 ms later broadcasts
	 * the stop action; the camera is released immediately, before that broadcast goes out.
	 */
	void UgasiTestDijalog(){
		
		if (upaljenTestDijalog) {
			testDijalog.dismiss();
			upaljenTestDijalog = false;
		}
		
		final Context con = getApplicationContext();
		con.startService(new Intent(this,LedServis.class));
		Handler hnZagasenjeFlasha = new Handler();
		
		hnZagasenjeFlasha.postDelayed(new Runnable() {
			
			public void run() {
				
				Intent intent = new Intent();
				intent.setAction(Staticke.FILTER_LED_SERVIS_GASI);
				con.sendBroadcast(intent);

			}
		}, 500);
		
		
		KameraClass.releaseCamera();
	}
			
	/**
	 * Only the two actions in onStart's filter are delivered, each mapped to showing or hiding the
	 * test dialog.
	 */
	private final BroadcastReceiver receiverZaTestDijalog = new BroadcastReceiver() {
		
		public void onReceive(Context contex, Intent intent) {
			String action = intent.getAction();
			Log.i("call_state", "mainActivity primio intent");
			Log.i("call_state", "akcija je "+action);
			
			if (action.equals(Staticke.FILTER_UPALI_DIJALOG_TEST_MODE)) {
				
				UpaliTestDijalog();
				
			}else if(action.equals(Staticke.FILTER_UGASI_DIJALOG_TEST_MODE)){
				
				UgasiTestDijalog();
			}
		}
	};
	
	/**
	 * Clears istekoTimer at once so a second expand within the delay doesn't schedule another
	 * call; after one second it passes the activity stored in f to ga.Reklame when ga is not null,
	 * and starts timerZaReklame in either case.
	 */
	public void FlashReklame(){
    	
    	((KlasaAplikacije) getApplication()).istekoTimer = false;
    	final Activity aktiv = ((KlasaAplikacije) getApplication()).f;
		
    	Handler hnF = new Handler();
    	hnF.postDelayed(new Runnable() {
			
			public void run() {
				
				if (((KlasaAplikacije) getApplication()).ga != null) {
					
					((KlasaAplikacije) getApplication()).ga.Reklame(aktiv);
				}
				
				((KlasaAplikacije) getApplication()).timerZaReklame.start();
				
			}
		}, 1000);
    }
	
}
