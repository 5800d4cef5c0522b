/*
 * Wraps one private SharedPreferences file, named after the app_name string resource, with get and
 * set methods for String, float, int and boolean. Each type has a String-key overload and an
 * int-key overload. The int form is a string resource ID resolved through the stored Context, so
 * both forms reach the same entry when the resource text equals the raw key. Every setter writes
 * through one shared Editor and calls apply, so getters see the new value at once while the disk
 * write happens in the background.
 */
package com.example.adsmodule.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.adsmodule.R;

public class PreferencesClass {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    public PreferencesClass(Context context){
        this.context=context;
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // Created once and reused by every setter; each apply commits only the change made just
        // before it, because each setter applies immediately.
        editor = sharedPreferences.edit();
    }

    public void setPref(String key, String string){
        editor.putString(key,string).apply();
    }
    /**
     * key must be a string resource ID such as R.string.something; any other int makes getString
     * throw Resources.NotFoundException.
     */
    public void setPref(int key, String string){
        editor.putString(context.getString(key),string).apply();
    }
    public String getPref(String key, String defaultValue){
        return sharedPreferences.getString(key,defaultValue);
    }
    public String getPref(int key, String defaultValue){
        return sharedPreferences.getString(context.getString(key),defaultValue);
    }
    public void setPref(String key, float float_value){
        editor.putFloat(key,float_value).apply();
    }
    public void setPref(int key, float float_value){
        editor.putFloat(context.getString(key),float_value).apply();
    }
    public float getPref(String key, float defaultValue){
        return sharedPreferences.getFloat(key,defaultValue);
    }
    public float getPref(int key, float defaultValue){
        return sharedPreferences.getFloat(context.getString(key),defaultValue);
    }

    public void setPref(String key, int value){
        editor.putInt(key,value).apply();
    }
    public void setPref(int key, int value){
        editor.putInt(context.getString(key),value).apply();
    }
    /**
     * SharedPreferences throws ClassCastException if the entry holds another type. For example, a
     * value stored with setPref(key, "5") cannot be read through this int getter.
     */
    public int getPref(String key, int defaultValue){
        return sharedPreferences.getInt(key,defaultValue);
    }
    public int getPref(int key, int defaultValue){
        return sharedPreferences.getInt(context.getString(key),defaultValue);
    }

    public void setPref(String key, boolean value){
        editor.putBoolean(key,value).apply();
    }
    public void setPref(int key, boolean value){
        editor.putBoolean(context.getString(key),value).apply();
    }
    public boolean getPref(String key, boolean defaultValue){
        return sharedPreferences.getBoolean(key,defaultValue);
    }
    public boolean getPref(int key, boolean defaultValue){
        return sharedPreferences.getBoolean(context.getString(key),defaultValue);
    }
}
