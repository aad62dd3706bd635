/*
 * Two groups of static helpers with no shared state. The first turns a file or content URI into a
 * filesystem path and formats a file's length for display. The second passes an event name to
 * Firebase Analytics, either bare or with one string parameter in a Bundle.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File path and size helpers, and analytics event logging.
 */
public class FileUtils {

    /**
     * A file URI gives its path; a content URI the path in its provider's _data column. Null when
     * neither gives one.
     */
    public static String resolvePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the _data column is requested. A provider that lacks it yields index -1
                // below, and the method ends with null.
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } finally {
                // This runs even after the return inside the try, so the cursor is closed on every
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * The file's length in B, KB, MB or GB, for example "1.5 MB".
     */
    public static String getReadableFileSize(File file) {
        long size = file.length();
        // Below 1024 bytes the count is shown whole, for example 1023 B. From 1024 on, the loop
        // divides by 1024 once per unit step.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // The loop stops at GB, so larger sizes stay in GB. For example, 1,572,864 bytes gives
        // 1536.0 KB, and one more division gives 1.5, shown as 1.5 MB. Exactly 1024 bytes gives "1
        // KB", because the #.# pattern drops a zero decimal.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.#").format(value) + " " + units[unit];
    }

    public static void logEvent(Context context, String event) {
        // No parameters are attached to the event.
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    public static void logEventWithParam(Context context, String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
