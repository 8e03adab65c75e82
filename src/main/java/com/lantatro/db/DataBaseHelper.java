package com.lantatro.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lantatro.dbclass.Weather;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps one SQLite file. openDataBase must be called before the select, insert and delete methods,
 * which all use the handle it stores.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String	TAG				= "DBHELPER";

	private static final String	DB_NAME			= "ihlas.db";
	public static final int		DB_VERSION		= 1;
	private SQLiteDatabase		myDataBase;
	private Context				myContext;

	private InsertHelper		inserthelper;
	private DeleteHelper		deletehelper;
	private SelectHelper		selecthelper;
	private CreateHelper		createhelper;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public DataBaseHelper(Context context) {

		// Schema version 1. Raising it runs onUpgrade, which drops and recreates the weather
		// table.
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
		this.inserthelper = new InsertHelper();
		this.deletehelper = new DeleteHelper();
		this.selecthelper = new SelectHelper();
		this.createhelper = new CreateHelper();
	}

	/*
	 * Open the database object for reading or writing. if isReadable equal true
	 * open the database object otherwise writing
	 */
	public void openDataBase(boolean isReadable) throws SQLException {
		// Either handle is kept in myDataBase and closed again by close().
		if (isReadable) {
			myDataBase = this.getReadableDatabase();
		} else {
			myDataBase = this.getWritableDatabase();
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// An existing file is never replaced. Only a missing one is filled from the asset.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// By calling this method an empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase().close();
			try {
				copyDataBase();
				// The return value is not used. The call makes sure the copied file has the
				// weather table.
				checkDataBase();
			} catch (IOException e) {
				// Copy failures surface as an Error, not as the declared IOException.
				throw new Error("Error copying database");
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createhelper.createWeather(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All weather rows are lost on any version change.
		Log.d(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS weather;");
		// Create tables again
		onCreate(db);
	}

	/**
	 * Check if the database already exist to avoid re-creating it and file
	 * management from getting messed up.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		// Opening read-write throws SQLiteException when the file is missing, so checkDB stays
		// null and false is returned.
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			Log.d(TAG, e.getLocalizedMessage());
		}
		if (checkDB != null) {
			try {
				// Opening the file also creates the weather table if it is absent, so this check
				// writes to an existing file.
				createhelper.createWeather(checkDB);
			} catch (SQLException e) {
				// A failed create is only logged. The method still returns true.
				Log.d(TAG, e.getLocalizedMessage() + " " + e.getMessage());
				e.printStackTrace();
			}
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring ByteStream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// The asset must carry the same name as DB_NAME. Whatever file is at this path is
		// overwritten.
		File outFileName = myContext.getDatabasePath(DB_NAME);
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);

		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	@Override
	public synchronized void close() {
		// myDataBase is null until openDataBase runs, so close() may be called before opening.
		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();

	}

	// select methods

	public ArrayList<Weather> getWeathers(String where) {
		return selecthelper.getWeathers(myDataBase, where);
	}

	public String lastUpdateValue(String table_name) {
		return selecthelper.lastUpdateValue(myDataBase, table_name);
	}

	public int totalTableCount(String table_name,
			String[] columns,
			String whereClause,
			String[] selectionArgs
			) {
		return selecthelper.totalTableCount(myDataBase, table_name,
				columns,
				whereClause,
				selectionArgs);
	}

	/**
	 * whereClause is a complete SQL statement run as a raw query, not a condition.
	 */
	public int totalPublications(String whereClause) {
		return selecthelper.totalPublications(myDataBase, whereClause);
	}

	public boolean isThereTable(String table_name, int id) {
		return selecthelper.isThereTable(myDataBase, table_name, id);
	}

	public boolean isThereTable(String table_name, String whereClause) {
		return selecthelper.isThereTable(myDataBase, table_name, whereClause);
	}

	// insert methods

	public void insertWeather(Weather weather) {
		inserthelper.insertWeather(myDataBase, weather);
	}

	// delete methods

	public void deleteValue(int pid, String table_name) {
		deletehelper.deleteValue(myDataBase, pid, table_name);
	}
}
