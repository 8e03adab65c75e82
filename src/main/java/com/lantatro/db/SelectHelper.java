package com.lantatro.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantatro.dbclass.Weather;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class SelectHelper {
	static final String			TAG				= "DBHELPER";
	/**
	 * Order matters. getWeathers reads columns by position 0 to 4, and InsertHelper takes the
	 * names at indexes 1 and 2.
	 */
	private final String[]			COLUMNS_WEATHER = {
															"id", 												 	//1
															"resim", 												//2
															"derece",												//3
															"created_at", 											//4
															"updated_at"												//5
														};

	public String[] getCOLUMNS_WEATHER() {
		return COLUMNS_WEATHER;
	}
	
	public ArrayList<Weather> getWeathers(SQLiteDatabase myDataBase, String where) {
		ArrayList<Weather> vals = new ArrayList<Weather>();
		// where is raw SQL with no arguments. null or "1" returns every row.
		Cursor cursor = myDataBase.query(
				"weather",										// table
				COLUMNS_WEATHER, 										// columns to return
				where,										// columns for the WHERE clause
				null, 										// values for the WHERE clause
				null, 										// group the rows
				null, 										// filter by row groups
				null										// The sort order
				);
		int j;
		
		// Obtain Weather objects
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			
			j = 0;
			
			Weather val = new Weather();
			val.setId(cursor.getInt(j++));
			val.setResim(cursor.getString(j++));
			val.setDerece(cursor.getString(j++));
			val.setCreated_at(cursor.getString(j++));
			val.setUpdated_at(cursor.getString(j++));
			vals.add(val);
			cursor.moveToNext();
		}
		
		//close cursor
		cursor.close();
		
		return vals;
	}
	

	public boolean isThereTable(SQLiteDatabase myDataBase, String table_name, int id) {
		Cursor cursor = myDataBase.query(
				table_name, 											// table
				new String[] { "id" }, 					    // columns to return
				"id=?",														// columns for the WHERE clause
				new String[] { id + "" }, 											// values for the WHERE clause
				null, 														// group the rows
				null, 														// filter by row groups
				null														// The sort order
				);

		// True when at least one row has this id.
		boolean val = cursor.moveToFirst();
		//close cursor
		cursor.close();
		return val;
	}
	
	public boolean isThereTable(SQLiteDatabase myDataBase, String table_name, String whereClause) {
		Cursor cursor = myDataBase.query(
				table_name, 											// table
				new String[] { "id" }, 					    // columns to return
				whereClause,																// columns for the WHERE clause
				null, 																// values for the WHERE clause
				null, 														// group the rows
				null, 														// filter by row groups
				null														// The sort order
				);

		boolean val = cursor.moveToFirst();
		//close cursor
		cursor.close();
		return val;
	}
	
	public int totalTableCount(SQLiteDatabase myDataBase, String table_name, String[] columns, String whereClause,
			String[] selectionArgs) {
		Cursor cursor = myDataBase.query(
				table_name, 																// table
				columns, 																// columns to return
				whereClause,																// columns for the WHERE clause
				selectionArgs, 																// values for the WHERE clause
				null, 																		// group the rows
				null, 																		// filter by row groups
				null																		// The sort order
				);

		// Counts matching rows. A null columns array selects all columns.
		int val = cursor.getCount();
		//close cursor
		cursor.close();
		return val;
	}
	
	public int totalPublications(SQLiteDatabase myDataBase, String whereClause) {
		// whereClause must be a full SELECT statement.
		Cursor cursor = myDataBase.rawQuery(whereClause, null);

		int val = cursor.getCount();
		//close cursor
		cursor.close();
		return val;
	}
	
	public String lastUpdateValue(SQLiteDatabase myDataBase, String table_name) {
		// Returned as-is into the parser only when the table has no rows.
		String lastvaluedate = "0000-00-00 00:00:00";
		Cursor cursor = myDataBase.query(
				table_name, 										// table
				new String[] { "updated_at" }, 					// columns to return
				null,																// columns for the WHERE clause
				null, 																// values for the WHERE clause
				null, 														// group the rows
				null, 														// filter by row groups
				"updated_at DESC",										// The sort order
				"1" 															// count
				);
		
		
		// The limit of 1 makes this loop run at most once, taking the newest updated_at.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			lastvaluedate = cursor.getString(0);
			cursor.moveToNext();
		}

		//close cursor
		cursor.close();
		
		// CURRENT_TIMESTAMP stores UTC, so the text is parsed as UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// strict, so the empty table's 0000-00-00 fails to parse instead of landing in 1 BC
		sdf.setLenient(false);
		// Stays at epoch 0 if parsing fails.
		Date date= new Date(0);
			try {
				date = sdf.parse(lastvaluedate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		// Turns milliseconds into seconds by dropping a trailing 000, e.g. 1700000000000 becomes
		// "1700000000". Epoch 0 gives "0", which has no 000 to drop.
		return ((date.getTime()) + "").replaceFirst("000$", "");

	}
	
}
