/*
 * Shows the credits screen, with one line per sound linking to its author's portfolio and licence,
 * plus buttons to share the app, go home, open Flash or open the store's publisher page. The rows
 * come from five parallel string arrays, read up to the count in the br_zvukova string resource.
 * The lifecycle methods share flags on the KlasaAplikacije application object. onStop sets aaStop,
 * and 300 ms later it sets zoviNaOnResume if all four stop flags are still set. A later onResume
 * sees zoviNaOnResume and calls zoviSmartWall once istekoTimer is true.
 */
package com.selrirel.notificationsound;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutApp extends Activity
{
	Button backBtn;
	TextView tekst;
	String imeAplikacije;
	String idAplikacije;
	String author_id;
	Button share;
	/**
	 * Naziv, Portfolio, PortfolioLinks, Licence and LinkoviL are parallel arrays indexed by sound
	 * position; onCreate reads index i from all five for each i below br_zvukova, so each needs at
	 * least that many entries.
	 */
	private String[] Naziv;
	private String[] Portfolio;
	private String[] PortfolioLinks;
	private String[] Licence;
	private String[] LinkoviL;
	/**
	 * Button for this screen in the bottom bar; its background is switched to about_btn_active in
	 * onResume and back to about_btn in onStop.
	 */
	private Button aktivna;
	private int br_zvukova;
	private Button home;
	private Button flashBtn;
	private RelativeLayout bottom;

	@Override
	protected void onDestroy()
	{
		((KlasaAplikacije) getApplication()).aa = null;
		super.onDestroy();
	}
	
	@Override
	protected void onStop()
	{
		((KlasaAplikacije) getApplication()).aaStop = true;
		aktivna.setBackgroundResource(R.drawable.about_btn);

		// The check runs 300 ms later instead of at once, so a flag cleared in that window (as
		// onResume clears aaStop) is seen; zoviNaOnResume is set only when gaStop, ssStop, aaStop
		// and fStop are all still true.
		Handler hn = new Handler();
		hn.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// An Exception thrown in the delayed check is caught and ignored, so it does not
				// escape from the posted Runnable.
				try
				{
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

		((KlasaAplikacije) getApplication()).aaStop = false;
		aktivna.setBackgroundResource(R.drawable.about_btn_active);

		// The more-apps button shows a badge drawable while notifZaMoreApps is true; moreApps
		// clears that flag.
		if (((KlasaAplikacije) getApplication()).notifZaMoreApps == true)
		{
			more.setBackgroundResource(R.drawable.more_apps_notif);
		}
		else
		{
			more.setBackgroundResource(R.drawable.more_apps_btn);
		}

		// zoviNaOnResume is cleared only inside the istekoTimer branch, so if the timer has not
		// expired the flag stays set and a later resume tries again.
		if (((KlasaAplikacije) getApplication()).zoviNaOnResume == true)
		{
			if (((KlasaAplikacije) getApplication()).istekoTimer == true)
			{

				zoviSmartWall();
				((KlasaAplikacije) getApplication()).brojacReklama++;

				((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
			}

			Log.i("testiranjeresume", "zove na on resume u glavnoj");
		}

		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		((KlasaAplikacije) getApplication()).aa = AboutApp.this;

		String brZv = getResources().getString(R.string.br_zvukova);
		// Integer.valueOf throws NumberFormatException if the resource text is not a whole number.
		br_zvukova = Integer.valueOf(brZv.toString());

		backBtn = (Button) findViewById(R.id.backButton);
		flashBtn=(Button) findViewById(R.id.Button4);
		share = (Button) findViewById(R.id.sharebtn);
		aktivna = (Button) findViewById(R.id.button2);
		home = (Button) findViewById(R.id.shareBtnAA);
		tekst = (TextView) findViewById(R.id.TextViewC);
		bottom=(RelativeLayout) findViewById(R.id.bottomBar);

		// Without LinkMovementMethod the anchors built below would show as styled text but would
		// not open on tap.
		tekst.setMovementMethod(LinkMovementMethod.getInstance());

		imeAplikacije = getResources().getString(R.string.app_name);
		idAplikacije = getResources().getString(R.string.app_id);
		author_id = getResources().getString(R.string.author_id);

		// The more field is declared further down, next to moreApps, but it must be assigned here
		// because onResume runs after onCreate and uses it.
		more = (Button) findViewById(R.id.button3);

		((KlasaAplikacije) getApplication()).zoviNaOnResume = false;

		share.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// The subject is the app name plus " android app", and the text is the store
				// details page for the app_id resource.
				share(imeAplikacije + " android app", "https://play.google.com/store/apps/details?id=" + idAplikacije);

			}
		});

		backBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Goes through onBackPressed, so the back button also reopens GlavnaActivity with
				// the reverse animation.
				onBackPressed();

			}
		});

		home.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), GlavnaActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

			}
		});

		// Converts 50 dp to pixels for the current density; for example, at density 2.0 this gives
		// 100.0, cast to 100 below.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		
		// The bottom bar is shrunk to 50 dp only when all four button labels are shorter than 12
		// characters; otherwise the height from the layout stays.
		if(home.getText().length()<12 && aktivna.getText().length()<12 && flashBtn.getText().length()<12 && more.getText().length()<12)
		bottom.getLayoutParams().height = (int) px;
		
		

		Naziv = getResources().getStringArray(R.array.nazivi);
		Portfolio = getResources().getStringArray(R.array.portfolio);
		PortfolioLinks = getResources().getStringArray(R.array.portfoliolinks);
		Licence = getResources().getStringArray(R.array.licence);
		LinkoviL = getResources().getStringArray(R.array.linkovi);
		String krediti = "";

		// Each sound adds "- name - portfolio link - licence link" followed by two line breaks;
		// for example, with br_zvukova 2 the text has two such entries.
		for (int i = 0; i < br_zvukova; i++)
		{
			String linkPortf = "<a href=\"" + PortfolioLinks[i] + "\">"
					+ Portfolio[i] + "</a>";
			String linkLic = "<a href=\"" + LinkoviL[i] + "\">" + Licence[i]
					+ "</a>";

			krediti += "- " + Naziv[i] + " - " + linkPortf + " - " + linkLic
					+ "<br />" + "<br />";
		}

		// Html.fromHtml turns the anchor tags into clickable link spans and the br tags into line
		// breaks.
		tekst.setText(Html.fromHtml(krediti));
	}

	/**
	 * Sends the subject and text as a plain-text ACTION_SEND through a chooser titled "Share", so
	 * the user picks the target app.
	 */
	public void share(String subject, String text)
	{
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));
	}

	private Button more;

	/**
	 * Clears the badge flag (logging through ga when it is set), then opens a market: search for
	 * the publisher_id. If any Exception is thrown, such as when no app handles that scheme, it
	 * opens the publisher's page on the web instead. The flag is cleared before either attempt.
	 */
	public void moreApps(View v)
	{
		String publisher_id = this.getResources().getString(R.string.publisher_id);

		try
		{

			if (((KlasaAplikacije) getApplication()).ga != null) ((KlasaAplikacije) getApplication()).ga.write("promenjeo ikonu za notifikaciju", "notifZaMoreApps");

			((KlasaAplikacije) getApplication()).notifZaMoreApps = false;

			Uri uri = Uri.parse("market://search?q=pub:" + publisher_id);
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(browserIntent);

		}
		catch (Exception e)
		{
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + publisher_id));
			startActivity(browserIntent);
		}
	}

	@Override
	public void onBackPressed()
	{

		// super.onBackPressed finishes this activity; GlavnaActivity is then started with the
		// reverse zoom animation.
		super.onBackPressed();

		Intent i = new Intent(getApplicationContext(), GlavnaActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.zoom_enter_back,R.anim.zoom_exit_back);
	}

	/**
	 * Clears istekoTimer first, so onResume will not call this again until istekoTimer is set back
	 * to true; it then calls zoviSmartWallOnResume on ga when ga is set.
	 */
	public void zoviSmartWall()
	{
		((KlasaAplikacije) getApplication()).istekoTimer = false;

		if (((KlasaAplikacije) getApplication()).ga != null) ((KlasaAplikacije) getApplication()).ga.zoviSmartWallOnResume();
	}
	
	/**
	 * Opens the Flash activity with the same zoom transition as the home button.
	 */
	public void flash(View v)
	{
		Intent i = new Intent(getApplicationContext(), Flash.class);
		startActivity(i);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}
