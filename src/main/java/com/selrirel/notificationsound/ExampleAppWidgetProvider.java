/*
 * Keeps the home-screen sound widgets in step with the stored widget table. onUpdate looks up each
 * widget's saved position through DatabaseHandler, labels its button with the matching sound name
 * and background image, and wires a click broadcast to WidgetSoundPlayReceiver that carries the
 * same position. onDeleted removes the rows of deleted widgets. The stored position string is the
 * one value that ties the label, the image and the played sound together.
 */
package com.selrirel.notificationsound;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

public class ExampleAppWidgetProvider extends AppWidgetProvider {
	private String ImenaZvukova[];
	/**
	 * Drawable resource IDs indexed by sound position, rebuilt on each onUpdate call.
	 */
	int pozadinskeSlike[];
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		ImenaZvukova=context.getResources().getStringArray(R.array.sound_names);
		final int N = appWidgetIds.length;
		String brZv=context.getResources().getString(R.string.br_zvukova);
    	// The sound count is parsed from a string resource; a non-numeric value throws
    	// NumberFormatException and aborts the whole update.
    	int br_zvukova = Integer.valueOf(brZv.toString());   	
    	//--------PRIPREMICU SLIKE PO STANJIMA DUGMETA-----------------------------------------
    	pozadinskeSlike=new int[br_zvukova];
    	
    	for (int i = 0; i < br_zvukova; i++) {
			String pozSlikeID="widget_btn_states_"+(i+1);
			// Resolves widget_btn_states_1 through widget_btn_states_N, so index i holds state
			// drawable i+1; a name with no matching drawable yields 0 from getIdentifier.
			int pozResID=context.getResources().getIdentifier(pozSlikeID, "drawable", context.getPackageName());
			pozadinskeSlike[i]=pozResID;
		}
    	
    	//---------------------------------------------
		Log.i("ExampleWidget", "Updating widgets " + Arrays.toString(appWidgetIds));
		DatabaseHandler db = new DatabaseHandler(context);
         
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];
            
            // Widgets without a stored row are skipped and keep whatever views they already show.
            if(db.getWidget(appWidgetId)==null)
            	continue;
            
            //-------prosledjujemo puni pozicioni id na osnovu ID-jeva widgeta----------
            String pozStr=db.getWidget(appWidgetId).getPozicija();
            // The position is a zero-based index into both arrays. For example, position 2 shows
            // the third sound name and widget_btn_states_3. It must stay below br_zvukova and
            // below the name array length.
            int position=Integer.valueOf(pozStr.toString());
            
            // Get the layout for the App Widget and attach an on-click listener
            // to the button
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);
            views.setTextViewText(R.id.widget1label, ImenaZvukova[position]);
            
            Intent intent =new Intent(context,WidgetSoundPlayReceiver.class);
            // ovaj posilje broadcast pri kliku
            intent.putExtra("BR_ZVUKA", position);
            // saljem ovu poziciju u intentu
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            views.setOnClickPendingIntent(R.id.button, pendingIntent);
            views.setImageViewResource(R.id.button, pozadinskeSlike[position]);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
		db.close();
    }

	//NA BRISANJE WIDGETA
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		DatabaseHandler db = new DatabaseHandler(context);
		final int m=appWidgetIds.length;
		Log.i("WidgetAction", "sadrzaj baze pre brisanja");
		// The full table is logged before any deletion and again after each deleted ID, so logcat
		// shows how the rows change.
		List<DatabaseElement> widgets = db.getAllWidgets();  
		for (DatabaseElement cn : widgets) {
		    String log = "Widget id: "+cn.getwidgetID()+" ,Position: " + 
		                    cn.getPozicija();
		    Log.d("WidgetAction: ", log);
		}
		
		for (int t=0;t<m;t++) {
			Log.i("WidgetAction", "sadrzaj baze pre brisanja");
			// IDs with no row are passed over, so unknown or repeated IDs cause no error.
			if(db.getWidget(appWidgetIds[t])!=null){
				db.deleteWidget(appWidgetIds[t]);
				 Log.i("WidgetAction","onDeleted widget with id: "+Integer.toString(appWidgetIds[t]));
			}
			
			Log.i("WidgetAction", "sadrzaj baze posle brisanja");
			List<DatabaseElement> widgets2 = db.getAllWidgets();  
			for (DatabaseElement cn : widgets2) {
			    String log = "Widget id: "+cn.getwidgetID()+" ,Position: " + 
			                    cn.getPozicija();
			    Log.d("WidgetAction: ", log);
			}
		}
		
		db.close();
		
	}
}
