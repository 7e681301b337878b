/*
 * Central set of public static values used across the app. It holds animation and flash timing
 * defaults, a battery threshold, country codes, action strings for the flash service and the
 * test-mode dialog, and keys for database and shared-preference entries. None of the fields is
 * final, so a reassignment anywhere changes the value for every reader in the process.
 */
package com.selrirel.notificationsound;

public class Staticke {

	
	public static long duzinaTrajanjaAnimacije=300;
	// COUNTRY CODE-----------------
	//------AKO NIJE PRISUTNA ZEMLJA TO ZAPISUJEM,NE BI TREBALO DA SE DESI
	 public static String ZEMLJA_NIJE_PRONADJENA="ZEMLJA_NIJE_PRONADJENA";
	 /**
	  * Two-letter country code strings for the listed countries.
	  */
	 public static String ZEMLJA_United_States="US";
	 public static String ZEMLJA_Germany="DE";
	 public static String ZEMLJA_UK="GB";
	 public static String ZEMLJA_Canada="CA";
	 public static String ZEMLJA_Vietnam="VN";
	 public static String ZEMLJA_Mexico="MX";
	 public static String ZEMLJA_Thailand="TH";
	 public static String ZEMLJA_Poland="PL";
	//-----------------------------------------------
	//------------------LAYOUT-POSTAVKE-----------------------
	//------------------------------------------------------
	 public static long defaultVremeUpaljenBlicPoziv=300;
	 /**
	  * On and off durations default to equal values for both calls and SMS. With 300 on and 300
	  * off, one blink cycle lasts 600.
	  */
	 public static long defaultVremeUgasenBlicPoziv=300;
	 
	 public static long defaultVremeUpaljenBlicSMS=300;
	 public static long defaultVremeUgasenBlicSMS=300;
	 public static float donjiNivoBaterije=15;
	 /**
	  * Default blink counts are three flashes for an SMS and three for a call in test mode.
	  */
	 public static int defaultBrojBlicevaSMS=3;
	 public static int brojBlicevaTestModePoziv=3;
	 
	//-----------------------------------------------------------------
			public static String FILTER_LED_SERVIS_PALI="FILTER_LED_SERVIS_PALI2131230767";
			/**
			 * Every action string carries the same numeric suffix. A broadcast reaches its
			 * receiver only when both sides use the exact text, so use these fields rather than
			 * retyping it.
			 */
			public static String FILTER_LED_SERVIS_GASI="FILTER_LED_SERVIS_GASI2131230767";
			public static String FILTER_LED_SERVIS_PALI_SMS="FILTER_LED_SERVIS_PALI_SMS2131230767";
			public static String FILTER_LED_SERVIS_TEST_MODE_POZIV="FILTER_LED_SERVIS_TEST_MODE_POZIV2131230767";
			public static String FILTER_LED_SERVIS_TEST_MODE_SMS="FILTER_LED_SERVIS_TEST_MODE_SMS2131230767";
			
		
		public static String FILTER_UPALI_DIJALOG_TEST_MODE="FILTER_UPALI_DIJALOG_TEST_MODE2131230767";
		public static String FILTER_UGASI_DIJALOG_TEST_MODE="FILTER_UGASI_DIJALOG_TEST_MODE2131230767";
		//-----------------------------------------------------------------
		// VREME-KLJUC u DB
		 public static String KLJUC_VREME_UPALJEN_BLIC_POZIV="KLJUC_VREME_UPALJEN_BLIC_POZIV";
			/**
			 * Each of these key strings equals its own field name.
			 */
			public static String KLJUC_VREME_UGASEN_BLIC_POZIV="KLJUC_VREME_UGASEN_BLIC_POZIV";

			
			public static String KLJUC_VREME_UPALJEN_BLIC_SMS="KLJUC_VREME_UPALJEN_BLIC_SMS";
			public static String KLJUC_VREME_UGASEN_BLIC_SMS="KLJUC_VREME_UGASEN_BLIC_SMS";
			
			public static String KLJUC_BROJ_BLICEVA_SMS="KLJUC_BROJ_BLICEVA_SMS";
			
			//-----------------------------------------------------------------
			
			
			
	
	//VREDNOSTI ZA RADIO BUTTON
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL="KLJUC_UKLJUCENE_BLICANJE_ZA_CALL";
	 
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS";

	 
	 /**
	  * Separate switch keys exist for calls in the normal, vibrate and silent ringer modes and in
	  * a battery-level mode; the SMS set below mirrors them.
	  */
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE";

	 
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE";
	 public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE";

	 
	//---------------------------------------------
		//---------ZA SHARED PREFERENCES KLJUC-------
		 public static String KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE="KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE";
		 // link za Affiliate 
		 public static String KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE="KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE";
		 // BOOL da li je otkljucao ringtones
		 public static String KLJUC_OTKLJUCAO_RINGTONOVE="KLJUC_OTKLJUCAO_RINGTONOVE";
}
