/*
 * Inserts one weather row from a Weather object's resim and derece values, leaving the id to
 * SQLite and both timestamps to their column defaults.
 */
package com.lantatro.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lantatro.dbclass.Weather;

public class InsertHelper {
	private static final String	TAG	= "DBHELPER";
	
	SelectHelper slc;
	public void insertWeather(SQLiteDatabase myDataBase, Weather weather) {
		ContentValues values = new ContentValues();
		int i = 0;
		slc = new SelectHelper();
		String[] COLUMNS_WEATHER = slc.getCOLUMNS_WEATHER();
		// Pre-increment skips index 0 (id), so the values go to COLUMNS_WEATHER[1] and [2], the
		// resim and derece columns.
		values.put(COLUMNS_WEATHER[++i], weather.getResim());
		values.put(COLUMNS_WEATHER[++i], weather.getDerece());
		
		Log.d(TAG, values.toString());
		
		myDataBase.insert("weather", null, values);
	}
}
