/*
 * Holds one stored widget record, the widget id and the chosen sound position, both as strings, as
 * written and read by DatabaseHandler.
 */
package com.selrirel.notificationsound;

public class DatabaseElement
{

	String _widgetID;
	String _pozicija;

	public DatabaseElement()
	{

	}

	public DatabaseElement(String widgetID, String pozicija)
	{
		this._widgetID = widgetID;
		this._pozicija = pozicija;
	}

	public String getwidgetID()
	{
		return _widgetID;
	}

	public void setwidgetID(String widgetID)
	{
		this._widgetID = widgetID;
	}

	public String getPozicija()
	{
		return _pozicija;
	}

	public void setPozicija(String pozicija)
	{
		this._pozicija = pozicija;
	}	
}
