/*
 * Deletes the row with a given id from a named table, logging an error when nothing matched.
 */
package com.lantatro.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DeleteHelper {

	private static final String	TAG	= "DBHELPER";

	public void deleteValue(SQLiteDatabase myDataBase, int pid, String table_name) {
		int result = myDataBase.delete(table_name, "id=?",
				new String[] { pid + "" });
		// delete returns the number of rows removed, so 0 means no row had that id.
		if (result < 1) {
			Log.e(TAG, "Board kayıt silinemedi");
		}
	}

}
