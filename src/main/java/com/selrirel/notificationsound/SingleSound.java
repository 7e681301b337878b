/*
 * Shows one sound picked by the row index that arrives in the intent, with its name and its mm:ss
 * length read from resource arrays. The play button and the completion listener both update the
 * label through PrikaziStanje, which reads the player's state. The timer button schedules a
 * broadcast to AlarmBroadcastReceiver that carries the row. onStop, onResume and zoviSmartWall
 * share flags on KlasaAplikacije that decide whether an ad is shown when the user comes back to
 * the app.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileInputStream;
import java.util.Scanner;

/**
 * One sound: its name and length, play and stop through the shared player, and a timer that has
 * AlarmBroadcastReceiver play it later. While it is alive, the application object holds a
 * reference to it.
 */
public class SingleSound extends Activity
{
	private int pozicija;
	private int zvuk;
	private Button pusti;
	private SeekBar tajmerBar;
	private TextView tajmerTekst;

	@Override
	protected void onDestroy()
	{
		((KlasaAplikacije) getApplication()).ss = null;
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		((KlasaAplikacije) getApplication()).ssStop = true;

		// Same delayed check of the four stop flags as AboutApp.
		Handler hn = new Handler();
		hn.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					// After 300 ms, zoviNaOnResume is armed only if all four stop flags are still
					// true. If this screen's onResume has cleared ssStop in the meantime, nothing
					// is armed.
					if (((KlasaAplikacije) getApplication()).gaStop == true && ((KlasaAplikacije) getApplication()).ssStop == true && ((KlasaAplikacije) getApplication()).aaStop == true && ((KlasaAplikacije) getApplication()).fStop == true)
					{

						((KlasaAplikacije) getApplication()).zoviNaOnResume = true;
					}
				}
				catch (Exception e)
				{

				}
			}
		}, 300);

		super.onStop();
	}

	@Override
	protected void onResume()
	{
		((KlasaAplikacije) getApplication()).ssStop = false;

		if (((KlasaAplikacije) getApplication()).zoviNaOnResume == true)
		{
			// An armed return leads to an ad only while istekoTimer is true, and zoviSmartWall
			// clears that flag. If the timer has not run out, zoviNaOnResume stays true, so a
			// later return after the timer expires still shows the ad.
			if (((KlasaAplikacije) getApplication()).istekoTimer == true)
			{
				zoviSmartWall();
				((KlasaAplikacije) getApplication()).brojacReklama++;

				((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
			}
		}

		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_sound);
		((KlasaAplikacije) getApplication()).ss = SingleSound.this;
		((KlasaAplikacije) getApplication()).zoviNaOnResume = false;

		// GlavnaActivity passes the row as a string extra.
		pozicija = Integer.valueOf(getIntent().getStringExtra("POZICIJA"));
		// Row 0 maps to the raw resource named sound1.
		zvuk = getResources().getIdentifier("sound" + (pozicija + 1), "raw", getPackageName());

		int duzina = Integer.parseInt(getResources().getStringArray(R.array.duzine)[pozicija]);
		((TextView) findViewById(R.id.naziv)).setText(getResources().getStringArray(R.array.sound_names)[pozicija]);
		((TextView) findViewById(R.id.duzina)).setText(String.format("%02d:%02d", duzina / 60, duzina % 60));

		pusti = (Button) findViewById(R.id.pusti);
		pusti.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				PustiIliZaustavi();
			}
		});
		PrikaziStanje();

		tajmerTekst = (TextView) findViewById(R.id.tajmerTekst);
		tajmerBar = (SeekBar) findViewById(R.id.tajmerBar);
		tajmerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				tajmerTekst.setText(progress + " s");
			}
		});
		tajmerTekst.setText(tajmerBar.getProgress() + " s");

		findViewById(R.id.tajmerBtn).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				PostaviTajmer(tajmerBar.getProgress());
			}
		});
	}

	// A playing sound, this one or one left running by the main screen, is stopped; else this one
	// starts.
	private void PustiIliZaustavi()
	{
		// The playing state is read before the release. If the player was playing, it is released
		// only, which acts as a stop. If it was stopped or had finished, a fresh player for this
		// sound is created and started.
		boolean svira = MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying();
		if (MediaPlayerClass.globalniPlayer != null)
		{
			MediaPlayerClass.globalniPlayer.release();
			MediaPlayerClass.globalniPlayer = null;
		}
		if (!svira)
		{
			MediaPlayerClass.globalniPlayer = MediaPlayer.create(getApplicationContext(), zvuk);
			// MediaPlayer.create returns null when it cannot prepare the sound. In that case
			// nothing starts and the label goes back to play.
			if (MediaPlayerClass.globalniPlayer != null)
			{
				MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer mp)
					{
						PrikaziStanje();
					}
				});
				MediaPlayerClass.globalniPlayer.start();
			}
		}
		PrikaziStanje();
	}

	private void PrikaziStanje()
	{
		boolean svira = MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying();
		pusti.setText(svira ? R.string.zaustavi : R.string.pusti);
	}

	/**
	 * Has AlarmBroadcastReceiver play this sound after the given seconds. Each timer takes the
	 * next request code from the file timerIntentId, so earlier timers keep their alarms.
	 */
	private void PostaviTajmer(int sekundi)
	{
		// If the file is missing or unreadable, the id stays 0. When the file holds 3, this alarm
		// uses request code 3 and the file is rewritten to 4.
		int id = 0;
		try
		{
			FileInputStream fis = openFileInput("timerIntentId");
			id = new Scanner(fis).nextInt();
			fis.close();
		}
		catch (Exception e)
		{
		}
		((KlasaAplikacije) getApplication()).write(Integer.toString(id + 1), "timerIntentId");

		Intent intent = new Intent(getApplicationContext(), AlarmBroadcastReceiver.class);
		intent.putExtra("POZICIJA", pozicija);
		// FLAG_CANCEL_CURRENT replaces only a pending intent with the same request code, so a
		// fresh id leaves earlier timers in place.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The multiplication is done in long. For example, 30 seconds becomes an alarm 30000 ms
		// after now, and RTC_WAKEUP wakes the device for it.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sekundi * 1000L, pendingIntent);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		// After the back press finishes this screen, the main screen is started explicitly with
		// the reverse zoom animation.
		Intent i = new Intent(getApplicationContext(), GlavnaActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	}

	public void zoviSmartWall()
	{
		((KlasaAplikacije) getApplication()).istekoTimer = false;

		// When ga is null, istekoTimer is still cleared but no ad is requested.
		if (((KlasaAplikacije) getApplication()).ga != null) ((KlasaAplikacije) getApplication()).ga.zoviSmartWallOnResume();
	}
}
