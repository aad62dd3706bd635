/*
 * Lists PDF entries taken from the main screen and filters them by a submitted query. onCreate
 * copies MainActivityTablayout.allPdfFiles into pdfFiles, sorts it by the saved preference, and
 * binds it through setupAdapter. Submitting a query runs the adapter's filter, and its count
 * callback shows or hides the empty view. A rename from a row calls loadPdfFiles, which rescans
 * external storage on a background task into searchResults, sorts it the same way, and after a
 * short delay makes it the new pdfFiles with a freshly built adapter. openPdf reads rows by
 * adapter position from whatever pdfFiles holds at that moment.
 */
package com.prilaria.reader.pdfreader.pdf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.RecentFile;
import app.pdf.adapter.PdfFavoriteListAdapter;
import app.storage.Preferences;
import app.ui.ads.AdManager;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.adapter.CustomLinearLayoutManager;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows a copy of the PDF list in MainActivityTablayout.allPdfFiles and filters it by the
 * search query. Opening a row starts ViewPdfActivity and closes this screen.
 */
public class SearchActivity extends AppCompatActivity {
  public MaterialSearchView searchView;
  public ProgressBar progressBar;
  public RecyclerView recyclerView;
  public PdfFavoriteListAdapter adapter;
  /**
   * Target of the rescan: scanDirectory appends to it, and opening the search view resets it to a
   * copy of pdfFiles.
   */
  public ArrayList<RecentFile> searchResults = new ArrayList<>();
  /**
   * The list the adapter is built on; null when the main screen had no list, in which case
   * setupAdapter does nothing.
   */
  public ArrayList<RecentFile> pdfFiles;
  public View emptyView;
  /**
   * Request code for the viewer started by openPdf.
   */
  public static int REQUEST_CODE_VIEW_PDF = 100;

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Builds the adapter unless one exists, which it then reuses. Does nothing while pdfFiles is
   * null. The empty view first follows the list size, then the adapter's count callback after each
   * filter.
   */
  public final void setupAdapter() {

    if (pdfFiles != null) {
      if (adapter == null) {
        adapter =
            new PdfFavoriteListAdapter(
                this,
                pdfFiles,
                new PdfFavoriteListAdapter.FileActionListener() {
                  @Override
                  public void onRenamed() {
                    // A rename changes names on disk, so the whole list is rebuilt by a rescan
                    // rather than patched.
                    loadPdfFiles();
                  }

                  @Override
                  public void onItemOpen(int position) {
                    // openPdf looks this position up in pdfFiles, the list the adapter was built
                    // on.
                    openPdf(position);
                  }
                },
                false);
        adapter.setCountListener(
            new PdfFavoriteListAdapter.CountListener() {
              @Override
              public void onCountChanged(int count) {
                Log.d("XXXXXX", "onQueryTextChange " + count);

                // A count of 0 means the filter left no rows, so the empty view takes the list's
                // place.
                if (count == 0) {
                  emptyView.setVisibility(View.VISIBLE);
                } else {
                  emptyView.setVisibility(View.GONE);
                }
              }
            });

        if ((this.pdfFiles.isEmpty())) {
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter);
      } else {
        // An existing adapter already holds this same pdfFiles object, so a refresh is enough.
        adapter.notifyDataSetChanged();
      }
    }
  }

  public final void loadPdfFiles() {
    new AsyncTask<Void, Void, Void>() {
      @Override
      public Void doInBackground(Void... voids) {
        // Load the PDF files in the background
        File rootFolder = new File(String.valueOf(Environment.getExternalStorageDirectory()));
        // Runs off the main thread and walks the whole external storage tree recursively,
        // appending matches to searchResults.
        scanDirectory(rootFolder);
        return null;
      }

      @Override
      public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Uses the same preference as onCreate, so a rescan keeps the order the user chose.
        if (Preferences.getInstance(SearchActivity.this).isSortByName()) {
          Collections.sort(searchResults, new NameComparator());
        } else {
          Collections.sort(searchResults, new ModifiedDateComparator());
        }

        // onPostExecute runs on the main thread, so this Handler posts the swap back to the main
        // looper 100 ms later.
        new Handler()
            .postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // From here on, pdfFiles and searchResults are the same list object, and
                    // setupAdapter builds a new adapter on it in place of the one on the old list.
                    pdfFiles = searchResults;
                    adapter = null;
                    recyclerView.setVisibility(View.VISIBLE);
                    setupAdapter();
                    progressBar.setVisibility(View.INVISIBLE);
                  }
                },
                100);
      }

      @Override
      public void onPreExecute() {
        super.onPreExecute();

        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        // searchResults gets a fresh list only when pdfFiles has entries; with an empty pdfFiles
        // the scan appends to whatever searchResults already holds.
        if (!pdfFiles.isEmpty()
            || pdfFiles.size() > 0) {
          searchResults = new ArrayList<>();
        }
      }
    }.execute();
  }

  public final void openPdf(int position) {
    Intent targetIntent = new Intent(this, ViewPdfActivity.class);
    // With both flags, an existing ViewPdfActivity in the task is reused and the activities above
    // it are cleared, instead of a second viewer being stacked.
    targetIntent.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // The viewer receives the row's path, name and date under these three keys.
    targetIntent.putExtra("KEY_SELECTED_FILE_URI", pdfFiles.get(position).getPath());
    targetIntent.putExtra("KEY_SELECTED_FILE_NAME", pdfFiles.get(position).getName());
    targetIntent.putExtra("KEY_SELECTED_FILE_DATE", pdfFiles.get(position).getDate());
    startActivityForResult(targetIntent, REQUEST_CODE_VIEW_PDF);

    AdManager.showAd(this, null);

    // Finishing after the launch keeps this screen off the back stack, so Back from the viewer
    // does not return here.
    finish();
  }

  public final void scanDirectory(File dir) {
    // listFiles returns null for unreadable folders or on I/O errors; the check treats those as
    // empty.
    File[] files = dir.listFiles();
    if (files != null) {
      Log.d("PDF_READER", "pdf file " + files.length);
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          scanDirectory(files[i]);
        } else if (files[i].getName().endsWith(".pdf")) {
          if (!searchResults.contains(new RecentFile(files[i].getName(), files[i].getAbsolutePath(), 0, false))) {
            searchResults.add(
                new RecentFile(
                    files[i].getName(),
                    files[i].getAbsolutePath(),
                    files[i].lastModified(),
                    false));
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Placeholder only; the copy of the main screen's list replaces it below.
    pdfFiles = new ArrayList<>();
    // init views

    progressBar = findViewById(R.id.rv_list_progress);
    progressBar.setVisibility(View.INVISIBLE);

    recyclerView = findViewById(R.id.rv_list);
    recyclerView.setItemAnimator(null);

    emptyView = findViewById(R.id.rv_list_tv_empty);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
    searchView = findViewById(R.id.search_view);

    // Replaces the empty list made above with a copy of the main screen's list, which the filter
    // below clears and refills.
    pdfFiles = MainActivityTablayout.allPdfFiles == null ? null
        : new ArrayList<>(MainActivityTablayout.allPdfFiles);

    // finish() only schedules the close, so the code below still runs; setupAdapter then skips the
    // null list.
    if (pdfFiles == null) {
      finish();
    }

    // Sorting a null pdfFiles throws, and this catch absorbs it so onCreate can continue.
    try {
      if (Preferences.getInstance(this).isSortByName()) {
        Collections.sort(pdfFiles, new NameComparator());
      } else {
        Collections.sort(pdfFiles, new ModifiedDateComparator());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    recyclerView.setVisibility(View.VISIBLE);
    setupAdapter();
    progressBar.setVisibility(View.INVISIBLE);

    searchView.setOnQueryTextListener(
        new MaterialSearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            // Filtering happens only on submit; onQueryTextChange does nothing, so typing alone
            // leaves the list as it is.
            adapter.getFilter().filter(query);
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        });

    searchView.setOnSearchViewListener(
        new MaterialSearchView.SearchViewListener() {
          @Override
          public void onSearchViewShown() {
            // Each time the search view opens, searchResults becomes a snapshot of pdfFiles.
            searchResults = new ArrayList<>(pdfFiles);
          }

          @Override
          public void onSearchViewClosed() {
            // Closing the search view leaves this screen.
            finish();
          }
        });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.meun_search, menu);
    MenuItem item = menu.findItem(R.id.menu_search);
    searchView.setMenuItem(item);
    // Calling showSearch as soon as the menu is bound opens the search field right away, so the
    // screen starts in search mode.
    searchView.showSearch();
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.menu_search) {
      searchView.showSearch();
    }
    return super.onOptionsItemSelected(item);
  }

  public class NameComparator implements Comparator<RecentFile> {
    @Override
    public int compare(RecentFile t1, RecentFile t2) {
      // String.compareTo is case-sensitive: every uppercase letter sorts before every lowercase
      // one, so "Zeta.pdf" comes before "alpha.pdf".
      return t1.getName().compareTo(t2.getName());
    }
  }

  public class ModifiedDateComparator implements Comparator<RecentFile> {
    @Override
    public int compare(RecentFile t1, RecentFile t2) {
      // Sorts by getDate() with the largest first. Long.compare avoids the overflow that
      // subtracting would risk.
      return Long.compare(t2.getDate(), t1.getDate());
    }
  }
}
