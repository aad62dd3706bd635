/*
 * Helpers the Robolectric tests share: pdf writes real PDF files with PDFBox under the emulated
 * external storage root, fileProvider and playStore set up the host and device sides that sharing
 * and review requests need, sharedUri checks a share intent, and idle advances the main looper.
 * Tests call fileProvider or playStore before they start the screen that needs them. They call
 * idle after each action so that queued work and background results land before any assertion.
 */
package com.prilaria.reader.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared by the tests: real PDF files in external storage, and the main looper run on. */
public final class TestSupport {
    /** Writes a PDF of the given pages into external storage; a non-null password encrypts it. */
    public static File pdf(String name, int pages, String password) throws Exception {
        // The file sits directly under the external storage root, so a second call with the same
        // name writes to the same path.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (PDDocument document = new PDDocument()) {
            // The pages count sets only how many pages there are; every page is blank.
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            if (password != null) {
                // The given string becomes the user password needed to open the file, while the
                // owner password is fixed.
                document.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            // The save runs inside the try block, before try-with-resources closes the document.
            document.save(file);
        }
        return file;
    }

    /** The host's part: creates the manifest's FileProvider; a new process caches no storage roots. */
    public static void fileProvider() {
        // The static cache is replaced through reflection before the provider is set up, so the
        // provider built next does not reuse path settings cached by an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** The device's part: the Play Store app is installed, so in-app review requests succeed. */
    public static void playStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        // The package goes into this test's shadow package manager, so a test that skips this call
        // sees no store installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    /** Checks a share intent: a PDF sent through the app's FileProvider with read access; gives its URI. */
    public static Uri sharedUri(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The mask check passes when the read grant is one of several flags set on the intent.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's own provider authority, which is the one fileProvider
        // registers.
        assertEquals("com.prilaria.reader.pdfreader.pdf.fileprovider", uri.getAuthority());
        return uri;
    }

    /** Runs the main looper on, with a little real time for AsyncTask threads. */
    public static void idle(long millis) throws InterruptedException {
        // For example, idle(300) makes three passes, each sleeping 10 ms of real time and then
        // running 100 ms of queued looper work. Any millis from 1 to 100 makes one pass, and 0
        // makes none.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
