/*
 * Wraps SharedPreferences for string and boolean values. The preferences file and its editor are
 * fetched lazily on first use and then cached, so the name passed to later calls is ignored. Every
 * method keeps using the file named on the first call.
 */
package com.branetec.bean;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class LocalStore {
    private Context context;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public LocalStore(Context context) {
	this.context = context;
    }


    /**
     * Returns every entry of the file as a raw Map.
     */
    public final Map getAllPrefs(String name) {
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	return prefs.getAll();
    }


    public final void remove(String key, String name) {
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	if (editor == null) {
	    editor = prefs.edit();
	}
	editor.remove(key);
	editor.commit();
    }

    public final void save(String key, String value, String name) {
	Logger.log("InfoControl setContent key = " + key + " value = " + value
		+ " fileName =" + name);
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	if (editor == null) {
	    editor = prefs.edit();
	}
	editor.putString(key, value);
	// commit writes synchronously on the calling thread, and its boolean result is discarded.
	editor.commit();
    }
    
    public final void setBoolean(String key, boolean value, String name) {
	Logger.log("InfoControl setContent key = " + key + " value = " + value
		+ " fileName =" + name);
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	if (editor == null) {
	    editor = prefs.edit();
	}
	editor.putBoolean(key, value);
	editor.commit();
    }

    public final String getString(String key, String name) {
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	// A missing key reads as an empty string here; getBoolean defaults to false.
	return prefs.getString(key, "");
    }

    public final boolean getBoolean(String key, String name) {
	if (prefs == null) {
	    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	return prefs.getBoolean(key,false);
    }
}
