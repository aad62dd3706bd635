/*
 * Runs the launch sequence: ad consent, storage access, a PDF scan when no saved list exists, then
 * an ad and the main screen. onCreate requests consent info and also posts a splashDelay fallback.
 * timedOut and consentDone ensure that whichever of these two comes first is the one that calls
 * proceedToNext. proceedToNext either asks for storage access, schedules goToMain after
 * splashDelay when Preferences already holds a list, or starts scanInBackground. The scan saves
 * the found paths and waits out what is left of splashDelay. handler and timeoutRunnable hold the
 * pending goToMain so onDestroy can cancel it.
 */
package com.prilaria.reader.pdfreader.pdf;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.model.RecentFile;
import app.storage.Preferences;
import app.ui.ads.AdCloseListener;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobUtils;
import app.ui.ads.ConsentManager;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.io.File;
import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {

  /**
   * Milliseconds used three ways: as the consent timeout, as the wait when a saved list exists,
   * and as the target duration of a scan.
   */
  public int splashDelay = 3500;
  /**
   * Set when a scan starts; onPostExecute subtracts the elapsed time from splashDelay to find the
   * wait still owed.
   */
  public long startTime;
  public boolean timedOut = false;
  public boolean consentDone = false;
  /**
   * Either the scan results or the list from Preferences; it is passed to the main screen as the
   * "mylist" extra.
   */
  public ArrayList<RecentFile> pdfFiles = new ArrayList<>();
  /**
   * Absolute paths kept in step with pdfFiles during a scan, for saving to Preferences.
   */
  public ArrayList<String> pdfPaths = new ArrayList<>();
  /**
   * Data of an ACTION_VIEW launch that carries a MIME type, forwarded to the main screen.
   */
  public Uri intentUri;

  /**
   * Shared by the runtime permission request and the all-files settings screen, so both result
   * callbacks match on it.
   */
  public static int requestCode = 111;
  public Handler handler;
  public Runnable timeoutRunnable;

  public boolean hasStoragePermission() {
    // Android 11+ needs all-files access, Android 6 to 10 need WRITE_EXTERNAL_STORAGE granted at
    // run time, and older versions grant it at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return Environment.isExternalStorageManager();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    } else {
      return true;
    }
  }

  public final void scanInBackground() {
    new AsyncTask<Void, Void, Void>() {

      @Override
      public Void doInBackground(Void... voids) {
        // Load the PDF files in the background
        File rootFolder = new File(String.valueOf(Environment.getExternalStorageDirectory()));
        scanDirectory(rootFolder);
        return null;
      }

      @Override
      public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Example: with splashDelay 3500 and a scan of 1200 ms, timeoutTime is 2300 and goToMain
        // waits 2300 ms; a 4000 ms scan gives -500, and goToMain runs at once.
        long timeoutTime = splashDelay - (System.currentTimeMillis() - startTime);
        Log.d(ConsentManager.consentTag, "onPostExecute " + timeoutTime);

        // An empty scan result is not saved, so it never replaces a stored list.
        if (!pdfPaths.isEmpty()) {
          Preferences.getInstance(SplashScreenActivity.this).setAllFileList(pdfPaths);
        }
        // A splash the user has left opens nothing.
        if (isDestroyed()) {
          return;
        }

        if (timeoutTime <= 0) {
          goToMain();
        } else {
          handler = new Handler();
          timeoutRunnable =
              new Runnable() {
                @Override
                public void run() {
                  goToMain();
                }
              };
          handler.postDelayed(timeoutRunnable, timeoutTime);
        }
      }

      @Override
      public void onPreExecute() {
        super.onPreExecute();
        Log.d(ConsentManager.consentTag, "onPreExecute ");
        startTime = System.currentTimeMillis();
        // Both lists are cleared so that a repeated scan, for example after a permission retry,
        // starts from nothing.
        if (!pdfFiles.isEmpty() || pdfFiles.size() > 0) {
          pdfFiles.clear();
          pdfPaths.clear();
        }
      }
    }.execute();
  }

  public void proceedToNext(int delay) {
    Log.d(ConsentManager.consentTag, "next ");
    // The interstitial is loaded here, before the wait, and goToMain shows it later.
    AdManager.loadInterstitial(SplashScreenActivity.this);

    if (!hasStoragePermission()) {
      requestStoragePermission();
    } else {

      // A saved list skips the scan entirely; the splash then waits the full splashDelay.
      pdfFiles = Preferences.getInstance(this).getAllFilePaths();
      Log.d(ConsentManager.consentTag, "DataUtils " + pdfFiles.size());
      if (pdfFiles.size() <= 0) {
        scanInBackground();
      } else {
        handler = new Handler();
        timeoutRunnable =
            new Runnable() {
              @Override
              public void run() {
                goToMain();
              }
            };
        handler.postDelayed(timeoutRunnable, splashDelay);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("PDF_READER", "onActivityResult " + requestCode + " " + resultCode);
    // Only on Android 11+ does the all-files settings screen return here; older versions answer
    // through onRequestPermissionsResult.
    if (requestCode == SplashScreenActivity.requestCode
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (Environment.isExternalStorageManager()) {
        scanInBackground();
      } else {
        // permission denied.
        showPermissionDialog();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    final Intent intent = getIntent();

    if (intent != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
      if (intent.getType() != null) {
        intentUri = intent.getData();
      }
    }

    ConsentInformation.getInstance(this).addTestDevice(AdmobUtils.testDeviceId);
    ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

    String[] publisherIds = {"pub-0000000000000000"};
    ConsentInformation.getInstance(this).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
          @Override
          public void onFailedToUpdateConsentInfo(String errorDescription) {
            Log.d(ConsentManager.consentTag, "onFailedToUpdateConsentInfo " + errorDescription);
            // The fallback in onCreate has already moved on, so a late answer is dropped.
            if (timedOut) {
              return;
            } else {
              consentDone = true;
              proceedToNext(500);
            }
          }

          @Override
          public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            if (timedOut) {
              return;
            } else {
              consentDone = true;
            }

            Log.d(ConsentManager.consentTag, "onConsentInfoUpdated " + consentStatus.toString());
            ConsentInformation.getInstance(SplashScreenActivity.this).setConsentStatus(consentStatus);

            if (ConsentInformation.getInstance(SplashScreenActivity.this).isRequestLocationInEeaOrUnknown()) {
              // The form is shown only for a request in the EEA or an unknown location with
              // UNKNOWN status; both an error and a close continue the sequence.
              if (consentStatus == ConsentStatus.UNKNOWN) {
                ConsentManager.showConsentForm(
                    SplashScreenActivity.this,
                    new ConsentManager.ConsentCallback() {
                      @Override
                      public void onConsentFormError()

                      {
                        proceedToNext(1000);
                      }

                      @Override
                      public void onConsentFormClosed(ConsentStatus consentStatus) {
                        proceedToNext(1000);
                      }
                    });
              } else {
                proceedToNext(splashDelay);
              }
            } else {
              proceedToNext(splashDelay);
            }
          }
        });

    // If no consent callback has arrived within splashDelay, the sequence goes on anyway; setting
    // timedOut first makes a later callback return early.
    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                timedOut = true;
                Log.d(ConsentManager.consentTag, "timeOut " + consentDone);
                if (!consentDone) {
                  proceedToNext(splashDelay);
                }
              }
            },
            splashDelay);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A splash the user has left with Back does not go on to the main screen.
    if (handler != null) {
      handler.removeCallbacks(timeoutRunnable);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode
        == SplashScreenActivity.requestCode
    ) {
      // An empty grantResults, which means the request was interrupted, is treated as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Permission granted, scan for PDF files
        scanInBackground();
      } else {
        // Permission denied.
        showPermissionDialog();
      }
    }
  }

  public final void scanDirectory(File dir) {
    File[] files = dir.listFiles();
    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          scanDirectory(files[i]);
        } else if (files[i].getName().endsWith(".pdf")) {
          if (!pdfFiles.contains(files[i])) {
            pdfFiles.add(
                new RecentFile(
                    files[i].getName(),
                    files[i].getAbsolutePath(),
                    files[i].lastModified(),
                    false));
            // Kept in step with pdfFiles so that the two lists have matching entries.
            pdfPaths.add(files[i].getAbsolutePath());
          }
        }
      }
    }
  }

  public final void requestStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

      try {
        // Tries the per-app all-files page first; if starting it throws, the general all-files
        // list is opened instead.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
        startActivityForResult(intent, requestCode);
      } catch (Exception e) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        startActivityForResult(intent, requestCode);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Asks at run time only when the permission is not yet granted; below Android 6 nothing is
      // requested.
      if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[] {WRITE_EXTERNAL_STORAGE}, requestCode);
      }
    }
  }

  public final void goToMain() {

    AdManager.showAd(
        this,
        new AdCloseListener() {
          @Override
          public void onAdClosed() {
            // The main screen starts from the ad's close callback, then the splash finishes so
            // that Back does not return to it.
            Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivityTablayout.class);
            mainIntent.putExtra("mylist", pdfFiles);
            if (intentUri != null) mainIntent.setData(intentUri);
            startActivity(mainIntent);
            finish();
          }
        });
  }

  public final void showPermissionDialog() {
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setMessage(getString(R.string.dialog_permission_title));

    alertDialog.setButton(
        DialogInterface.BUTTON_NEUTRAL,
        getString(R.string.dialog_permission_button),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The single button dismisses the dialog and makes the same request again.
            requestStoragePermission();
          }
        });

    alertDialog.show();
  }
}
