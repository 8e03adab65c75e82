/*
 * Defines the weather table: an integer key, two short text columns, and two timestamps that
 * SQLite fills with the current time.
 */
package com.lantatro.db;

import android.database.sqlite.SQLiteDatabase;

public class CreateHelper {
	
	public void createWeather(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run again on a database that already has the table without an
		// error.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS weather (" +
					      "id INTEGER PRIMARY KEY," +
					      "resim VARCHAR(5) DEFAULT NULL," +
					      "derece VARCHAR(5) DEFAULT NULL," +
					      "created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP," +
					      "updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP" +
					      ");"
				);
	}
	
}
