package com.lantatro.sondakika;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
	private SharedPreferences _prefs = null;
	private SharedPreferences.Editor _editor = null;

	/**
	 * creates the editor for the SharedPreferences
	 * 
	 * @param context
	 */
	public Prefs(Context context) {
		_prefs = PreferenceManager.getDefaultSharedPreferences(context);
		_editor = _prefs.edit();
	}

	/**
	 * liest einen SharedPreferences Wert
	 * 
	 * @param key
	 * @param defaultvalue
	 * @return
	 */
	public String getValue(String key, String defaultvalue) {
		// With no preferences object this returns "Unknown", not defaultvalue.
		String result = "Unknown";
		if (_prefs != null) {
			result = _prefs.getString(key, defaultvalue);
		}
		return result;
	}

	/**
	 * Setzt einen SharedPreferences Wert
	 * 
	 * @param key
	 * @param value
	 */
	public void setValue(String key, String value) {
		// Only stages the value; nothing is written until save().
		if (_editor != null) {
			_editor.putString(key, value);
		}
	}

	/**
	 * speichert die Parameter in dei SharedPreferences ab
	 */
	public void save() {
		if (_editor != null) {
			// commit() writes synchronously on the calling thread.
			_editor.commit();
		}
	}
}
