/*
 * Keeps the app's settings and three path lists in one private SharedPreferences file, reached
 * through a per-application instance. Booleans and ints are stored directly. The all-files, recent
 * and starred lists are written as JSON array strings and parsed again on every read through
 * readArray. Every write uses apply, so later reads see the new value at once while the disk write
 * happens afterwards.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import app.model.FileRef;
import app.model.RecentFile;

/**
 * The app's stored settings and lists, kept in one SharedPreferences file. Lists are stored as
 * JSON arrays, so they survive a restart.
 */
public class Preferences {
    /**
     * Set by getInstance, which replaces it whenever it was made for a different application
     * context.
     */
    public static Preferences instance;
    public Context appContext;
    public SharedPreferences prefs;

    public Preferences(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences("pdf_reader_prefs", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (a restart) gets a new one.
     */
    public static synchronized Preferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The contexts are compared by identity, so a different Application object, even of the
        // same class, gets a fresh instance bound to it.
        if (instance == null || instance.appContext != appContext) {
            instance = new Preferences(appContext);
        }
        return instance;
    }

    public JSONArray readArray(String key) {
        try {
            // A key never written reads as "[]" and gives an empty array. A stored value that does
            // not parse as a JSON array also gives an empty array instead of failing.
            return new JSONArray(prefs.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void setAllFileList(ArrayList<String> paths) {
        // Only plain path strings are stored; getAllFilePaths rebuilds the entries from them.
        prefs.edit().putString("all_files", new JSONArray(paths).toString()).apply();
    }

    /**
     * The stored paths whose file still exists, as list entries built the way the scans build them.
     */
    public ArrayList<RecentFile> getAllFilePaths() {
        ArrayList<RecentFile> files = new ArrayList<>();
        JSONArray array = readArray("all_files");
        for (int i = 0; i < array.length(); i++) {
            // Paths of files deleted or moved since the last save are dropped from the result. The
            // stored array keeps them until the next setAllFileList.
            File file = new File(array.optString(i));
            if (file.exists()) files.add(new RecentFile(file.getName(), file.getAbsolutePath(), file.lastModified(), false));
        }
        return files;
    }

    public ArrayList<FileRef> getRecentList(Context context) {
        ArrayList<FileRef> list = new ArrayList<>();
        JSONArray array = readArray("recent_list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // A missing or non-numeric time reads as 0 through optLong.
            list.add(new FileRef(item.optString("path"), item.optLong("time")));
        }
        return list;
    }

    public void setRecentList(Context context, ArrayList<FileRef> list) {
        JSONArray array = new JSONArray();
        try {
            for (FileRef ref : list) {
                array.put(new JSONObject().put("path", ref.getPath()).put("time", ref.getTimestamp()));
            }
        } catch (JSONException e) {
            // On this failure nothing is written, so the list stored before stays.
            return;
        }
        prefs.edit().putString("recent_list", array.toString()).apply();
    }

    public ArrayList<String> getStarredList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = readArray("starred_list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public void setStarredList(Context context, ArrayList<String> list) {
        prefs.edit().putString("starred_list", new JSONArray(list).toString()).apply();
    }

    public boolean isSortByName() {
        return prefs.getBoolean("sort_by_name", false);
    }

    public void setSortByName(boolean sortByName) {
        prefs.edit().putBoolean("sort_by_name", sortByName).apply();
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean("night_mode", nightMode).apply();
    }

    public boolean isSwipeMode() {
        return prefs.getBoolean("swipe_mode", false);
    }

    public void setSwipeMode(boolean swipeMode) {
        prefs.edit().putBoolean("swipe_mode", swipeMode).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getIntOrZero(String key) {
        return prefs.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setLanguage(String language) {
        prefs.edit().putString("language", language).apply();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean("first_launch", firstLaunch).apply();
    }
}
