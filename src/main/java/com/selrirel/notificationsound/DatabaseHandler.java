/*
 * Keeps an SQLite table, widgets, that maps each widget id to its chosen sound position. Rows are
 * written, looked up, listed, deleted and counted through DatabaseElement objects. addWidget and
 * deleteWidget close the database after use, while the query methods close only their cursor.
 */
package com.selrirel.notificationsound;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper 
{
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "widgetUpdate";
	private static final String TABLE_WIDGETS = "widgets";
	private static final String KEY_ID = "id";
	private static final String KEY_WIDGET_ID = "widgetid";
	private static final String KEY_POZICIJA = "pozicija";

	public DatabaseHandler(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Columns, in order, are an integer primary key id, then widgetid and pozicija as TEXT;
		// the read methods rely on this order, using indexes 1 and 2.
		String CREATE_WIDGETS_TABLE = "CREATE TABLE " + TABLE_WIDGETS + "(" + 
		KEY_ID + " INTEGER PRIMARY KEY," + 
		KEY_WIDGET_ID + " TEXT," + 
		KEY_POZICIJA + " TEXT" + ")";
		
		db.execSQL(CREATE_WIDGETS_TABLE);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Upgrading drops the table and recreates it empty, so every stored widget mapping is
		// lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_WIDGETS);
		
		onCreate(db); 
	}

	/**
	 * Inserts without checking for an existing row, so adding the same widget id twice leaves two
	 * rows.
	 */
	void addWidget(DatabaseElement widget)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_WIDGET_ID, widget.getwidgetID());
		values.put(KEY_POZICIJA, widget.getPozicija());

		db.insert(TABLE_WIDGETS, null, values);
		db.close();
	}

	/**
	 * Matches the widgetid column against the decimal string of the int, for example 42 against
	 * "42". Returns the first matching row, or null when none match.
	 */
	DatabaseElement getWidget(int widgetid)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_WIDGETS, new String[] { KEY_ID, KEY_WIDGET_ID, KEY_POZICIJA }, KEY_WIDGET_ID + "=?", new String[] { String.valueOf(widgetid) }, null, null, null, null);
		DatabaseElement widget = null;

		if (cursor != null)
		{
			cursor.moveToFirst();
		}

		if (cursor.getCount() != 0)
		{	
			widget = new DatabaseElement(cursor.getString(1), cursor.getString(2));
		}
		cursor.close();

		return widget;
	}

	/**
	 * Returns every row in table order, or an empty list when the table is empty.
	 */
	public List<DatabaseElement> getAllWidgets()
	{
		
		List<DatabaseElement> widgetList = new ArrayList<DatabaseElement>();
		
		String selectQuery = "SELECT  * FROM " + TABLE_WIDGETS;
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				DatabaseElement widget = new DatabaseElement();
				widget.setwidgetID(cursor.getString(1));
				widget.setPozicija(cursor.getString(2));
				
				widgetList.add(widget);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return widgetList;
	}

			
	/**
	 * Removes every row whose widgetid equals the given id, including duplicates.
	 */
	public void deleteWidget(int widgetID)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_WIDGETS, KEY_WIDGET_ID + " = ?", new String[] { String.valueOf(widgetID) });
		db.close();
	}	

	/**
	 * Counts the rows by fetching all of them and reading the cursor's count.
	 */
	public int getWidgetsCount()
	{
		String countQuery = "SELECT  * FROM " + TABLE_WIDGETS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		return count;
	}	
}
