/*
 * Wraps SharedPreferences with typed getters and batched setters. Every setter, remove and clear
 * goes through one editor that startEdit creates on first use, and nothing is stored until
 * synchronize commits it and drops the editor. The getters read the stored preferences, so they
 * don't see uncommitted changes. Missing keys read as false, 0, 0.0 or null.
 */
package com.mimevia.lib;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Defaults {

	public SharedPreferences.Editor editor;

	public final SharedPreferences prefs;

	public Defaults(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public void clear() {
		startEdit();
		// On commit the editor applies clear() before any puts, whatever order they were called
		// in.
		editor.clear();
	}
	
	public boolean getBoolValue(String key) {
		return prefs.getBoolean(key, false);
	}

	public float getFloatValue(String key) {
		return prefs.getFloat(key, 0.0F);
	}
	
	public int getIntValue(String key) {
		return prefs.getInt(key, 0);
	}
	
	public String getStringValue(String key) {
		return prefs.getString(key, null);
	}
	
	public String[] getStringsValue(String key) {
		if (has(key)) {
			Set<String> set = prefs.getStringSet(key, null);
			return set.toArray(new String[set.size()]);
		}
		else 
			return null;
	}

	public boolean has(String key) {
		return prefs.contains(key);
	}

	public void remove(String key) {
		startEdit();
		editor.remove(key);
	}

	public void setValue(String key, boolean value) {
		startEdit();
		editor.putBoolean(key, value);
	}

	public void setValue(String key, float value) {
		startEdit();
		editor.putFloat(key, value);
	}
	
	public void setValue(String key, int value) {
		startEdit();
		editor.putInt(key, value);
	}
	
	public void setValue(String key, String value) {
		startEdit();
		editor.putString(key, value);
	}
	
	public void setValue(String key, String[] value) {
		startEdit();
		// String arrays are stored as a set, so order and duplicates are lost: {"a","b","a"} reads
		// back as two strings in no fixed order. A null array throws here before anything is
		// written.
		Set<String> set = new HashSet<String>(Arrays.asList(value));
		editor.putStringSet(key, set);
	}

	public void startEdit() {
		if (editor == null)
			editor = prefs.edit();
	}

	public void synchronize() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
