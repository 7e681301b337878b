/*
 * Runs as the setup screen for a new home-screen widget and lists each sound's name next to its
 * button drawable. Picking a row builds the widget's RemoteViews with that label and drawable,
 * plus a click PendingIntent to WidgetSoundPlayReceiver carrying the row as BR_ZVUKA. It then
 * pushes the views to the widget, returns RESULT_OK with the widget id, stores the id and row
 * through DatabaseHandler, and finishes.
 */
package com.selrirel.notificationsound;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

public class AppWidgetConfigure extends ListActivity
{
	/**
	 * Read from the launching intent's extras; it is INVALID_APPWIDGET_ID when the extras lack the
	 * key, and stays 0 when there are no extras.
	 */
	private int mAppWidgetId;
	private String[] ImenaZvukova;
	private AccessoriesAdapter mAdapter;
	private int[] pozadinskeSlike;
	/**
	 * Number of list rows, read from the same br_zvukova resource as the sound count; ImenaZvukova
	 * must have at least this many entries.
	 */
	private int br_widgeta;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ImenaZvukova =  getResources().getStringArray(R.array.sound_names);
		
		Bundle extras;
		
		Intent intent = getIntent();
		extras = intent.getExtras();
		
	    String brZv=getResources().getString(R.string.br_zvukova);
		br_widgeta=Integer.valueOf(brZv.toString());
		
		if (extras != null)
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		
		pozadinskeSlike = new int[br_widgeta];  
		
		// Row i uses drawable widget_btn_states_(i+1); getIdentifier yields 0 for a name with no
		// matching drawable.
		for(int i=0;i<br_widgeta;i++)
        {
        	 String pozSlikeID ="widget_btn_states_"+(i+1);
             int pozResID = getResources().getIdentifier(pozSlikeID , "drawable", getPackageName());
             pozadinskeSlike[i] = pozResID;
        }
		
		
		mAdapter = new AccessoriesAdapter();
		setListAdapter(mAdapter);
		
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(),R.layout.widget1);

		views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);

		Intent intent = new Intent(getApplicationContext(),WidgetSoundPlayReceiver.class);
		intent.putExtra("BR_ZVUKA", position);
		// The widget id serves as the request code, so each widget gets its own PendingIntent.
		// FLAG_CANCEL_CURRENT replaces an earlier one for the same id, so the new BR_ZVUKA extra
		// is the one delivered.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(	getApplicationContext(), mAppWidgetId, intent,
			PendingIntent.FLAG_CANCEL_CURRENT);

		views.setOnClickPendingIntent(R.id.button, pendingIntent);
		// The widget button shows the same state drawable as the chosen list row.
		views.setImageViewResource(R.id.button, pozadinskeSlike[position]);
		appWidgetManager.updateAppWidget(mAppWidgetId, views);
		Log.i("UP","Widget id u configuration activit-iju= "+Integer.toString(mAppWidgetId));
		
		// get rezultat
		Intent resultValue = new Intent();
		// Returning the widget id with RESULT_OK tells the widget host that setup succeeded, so
		// the widget is kept.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		
		DatabaseHandler db = new DatabaseHandler(this);
		// upisi u bazu
		DatabaseElement dbElement = new DatabaseElement(Integer.toString(mAppWidgetId), Integer.toString(position));
		db.addWidget(dbElement);
		
		db.close();
		
		Log.i("WidgetAction","Widget created with id: "+Integer.toString(mAppWidgetId));
		
		// get rezultat end
		finish();
	}

	/**
	 * Backs the list with br_widgeta rows, each showing the name and drawable at its position.
	 */
	private class AccessoriesAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return br_widgeta;
		}

		@Override
		public String getItem(int position)
		{
			return ImenaZvukova[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			AccessoriesViewHolder holder;
			// Children are looked up only when a row is first inflated; recycled rows reuse the
			// holder kept in the view tag.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.widget_list_item, parent, false);

				holder = new AccessoriesViewHolder();
				holder.content = (TextView) convertView.findViewById(R.id.widget_list_item_name);
				holder.pozadinskaSlika = (ImageView) convertView.findViewById(R.id.imageView2);

				convertView.setTag(holder);
			} 
			else
			{
				holder = (AccessoriesViewHolder) convertView.getTag();
			}
			
			holder.content.setText(ImenaZvukova[position]);
			holder.pozadinskaSlika.setImageResource(pozadinskeSlike[position]);
			return convertView;
		}
	}

	private static class AccessoriesViewHolder
	{
		public TextView content;
		public ImageView pozadinskaSlika;
	}
}
