/*
 * Shows a list of PDF files handed over in the intent extra "mylist", ordered by name or by date
 * according to a stored preference. Each row can be opened, renamed, deleted, shared or searched.
 * Opening a file, from a row or from a URI the activity was started with, starts ViewPdfActivity
 * for a result, and an OK result offers a rating dialog until the "rate" preference is set. That
 * flag is shared by onActivityResult, onBackPressed and launchReviewFlow. Once it is set, rating
 * prompts stop and Back asks before leaving. Renaming runs in the background and then rescans
 * external storage through loadPdfFiles, which builds a fresh list and a new adapter with
 * setupAdapter.
 */
package com.prilaria.reader.pdfreader.pdf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.model.RecentFile;
import app.pdf.adapter.PdfSimpleListAdapter;
import app.storage.FileUtils;
import app.storage.Preferences;
import app.ui.ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * The list every position-based action indexes into: open, rename, delete and share all use
     * the adapter position against this list. onCreate and loadPdfFiles replace it as a whole
     * rather than editing it.
     */
    private ArrayList<RecentFile> pdfList;
    private PdfSimpleListAdapter adapter;
    private View emptyView;
    private MaterialSearchView searchView;
    private ArrayList<RecentFile> searchResults;
    /**
     * One request code used by both startActivityForResult calls. onActivityResult has a parameter
     * of the same name, so it reads this field as this.requestCode.
     */
    public static int requestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a viewer that returns RESULT_OK leads to the rating prompt. A cancelled or
        // different request falls straight through.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Once "rate" is true, set by either rating path here or by launchReviewFlow, no
            // rating prompt is built.
            if (Preferences.getInstance(MainActivity.this).getBoolean("rate", false)) {
                return;
            }
            new RatingDialog.Builder(MainActivity.this)
                    .threshold(5)
                    .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                        @Override
                        public void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared) {
                            // Both outcomes set "rate", so a low rating also ends the prompts.
                            Preferences.getInstance(MainActivity.this).putBoolean("rate", true);
                            Toast.makeText(MainActivity.this, "Thank you!", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }).onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                @Override
                public void onThresholdCleared(@NonNull RatingDialog dialog, float rating, boolean thresholdCleared) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    // With no app able to open the store link, ActivityNotFoundException is caught
                    // and ignored. The dialog is still dismissed and the flag still set.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException exception) {
                    }
                    dialog.dismiss();
                    Preferences.getInstance(MainActivity.this).putBoolean("rate", true);
                }
            }).build().show();
        }
    }

    @Override
    public void onBackPressed() {
        // Until 'rate' is true, back asks for an in-app review and leaves only when none can be
        // asked for.
        if (Preferences.getInstance(MainActivity.this).getBoolean("rate", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.exit_confirm))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MainActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();

            // The ad is requested while the exit dialog is showing, not after the user answers it.
            AdManager.showAd(MainActivity.this,null);

        } else {
            // Not rated yet: ask for an in-app review instead of leaving
            ReviewManager manager = ReviewManagerFactory.create(MainActivity.this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The listener runs whether the request succeeds or fails, and launchReviewFlow
            // decides between the review flow and leaving.
            request.addOnCompleteListener(task -> {
                launchReviewFlow(manager, task);
            });

        }
    }

    private void launchReviewFlow(ReviewManager manager, Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            // Set before the flow starts, so the next Back press goes to the exit dialog whatever
            // the flow shows. If the request failed the flag stays unset and Back leaves the screen.
            Preferences.getInstance(MainActivity.this).putBoolean("rate", true);
            // getResult is read only after isSuccessful returned true, so the ReviewInfo is
            // present.
            Task<Void> flow = manager.launchReviewFlow(MainActivity.this, request.getResult());
            // Nothing is done when the flow ends, so the activity stays open. Because the flag is
            // already set, the next Back press shows the exit dialog.
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pdfList = new ArrayList<>();
        progressBar = findViewById(R.id.rv_list_progress);
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.rv_list_tv_empty);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        // The empty list made above is replaced by the extra. The sort below expects "mylist" to
        // hold the list of RecentFile entries.
        pdfList = (ArrayList<RecentFile>) getIntent().getSerializableExtra("mylist");

        // Same order rule as loadPdfFiles and the sort menu: name ascending, or getDate()
        // descending.
        if (Preferences.getInstance(this).isSortByName()) {
            Collections.sort(pdfList, new NameComparator());
        } else {
            Collections.sort(pdfList, new DateComparator());
        }
        recyclerView.setVisibility(View.VISIBLE);
        // setupAdapter builds the adapter from pdfList, so sorting first fixes the order the rows
        // appear in.
        setupAdapter();
        progressBar.setVisibility(View.INVISIBLE);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only when a query is submitted. onQueryTextChange does
                // nothing, so typing alone leaves the rows as they are.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Keeps a copy of the full list as it was when the search opened.
                searchResults = new ArrayList<>(pdfList);
            }

            @Override
            public void onSearchViewClosed() {
                // The adapter's filter source holds the current list, with any delete or rename
                // made while searching.
                adapter.getFilter().filter("");
            }
        });

        // A data URI means the activity was started to open a file from another app. It is
        // resolved to a file system path; when resolving fails, the raw URI is logged as an
        // analytics event and the list simply stays on screen.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            FirebaseAnalytics.getInstance(this).logEvent("open_with",null);
            String selectedPath = FileUtils.resolvePath(this, intentUri);
            if(selectedPath == null || selectedPath.equals("")){
                Bundle logParam = new Bundle();
                logParam.putString("uri", intentUri.toString());
                FirebaseAnalytics.getInstance(this).logEvent("get_path_null",logParam);
            } else {
                File file = new File(selectedPath);
                String filename = file.getName();

                Intent intent = new Intent(MainActivity.this, ViewPdfActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a viewer already on top of the stack instead of
                // stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("KEY_SELECTED_FILE_URI", selectedPath);
                intent.putExtra("KEY_SELECTED_FILE_NAME", filename);
                intent.putExtra("KEY_SELECTED_FILE_DATE", file.lastModified());
                // The shared request code makes the viewer's OK result lead to the rating prompt
                // in onActivityResult.
                startActivityForResult(intent, requestCode);
            }
        }
        AdManager manager = new AdManager();
        manager.loadNativeBanner(this,false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meun_main_old, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // Links the search view to the toolbar's search action so that tapping it opens the search
        // bar.
        searchView.setMenuItem(item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_policy:
                try {
                    // Any failure to open the policy page is only printed, and the menu stays
                    // usable.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case R.id.menu_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared link uses a fixed package id, while the rating paths build it from
                // getPackageName().
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Pdf Reader: " + "https://play.google.com/store/apps/details?id=" + "com.prilaria.reader.pdfreader.pdf");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.menu_rate:
                // This dialog neither reads nor sets "rate", so it can be opened from the menu any
                // number of times. A five-star rating is handled by the dialog using the given
                // store URL.
                new RatingDialog.Builder(this)
                        .threshold(5)
                        .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                            @Override
                            public void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared) {
                                Toast.makeText(MainActivity.this, "Thank you!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        })
                        .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .build().show();
                break;
            case R.id.menu_sort:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.sort_by_title));
                String[] menu = {getString(R.string.sort_by_name), getString(R.string.sort_by_date)};
                // The preselected index follows the array order: 0 for name when isSortByName is
                // true, otherwise 1 for date.
                builder.setSingleChoiceItems(menu, (Preferences.getInstance(this).isSortByName()) ? 0 : 1, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            case 0:
                                // pdfList is sorted in place and the adapter is told to redraw.
                                // The saved choice is the one onCreate and loadPdfFiles apply next
                                // time.
                                Collections.sort(pdfList, new NameComparator());
                                adapter.notifyDataSetChanged();
                                Preferences.getInstance(MainActivity.this).setSortByName(true);
                                break;
                            case 1:
                                Collections.sort(pdfList, new DateComparator());
                                adapter.notifyDataSetChanged();
                                Preferences.getInstance(MainActivity.this).setSortByName(false);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                AlertDialog sortDialog = builder.create();
                sortDialog.show();
                break;
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class DateComparator implements Comparator<RecentFile> {
        @Override
        public int compare(final RecentFile first, final RecentFile second) {
            // Arguments are swapped, so a larger getDate() comes first: 300 sorts before 120.
            return Long.compare(second.getDate(), first.getDate());
        }
    }

    private class NameComparator implements Comparator<RecentFile> {
        @Override
        public int compare(final RecentFile first, final RecentFile second) {
            // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zeta.pdf"
            // sorts before "alpha.pdf" because 'Z' is 90 and 'a' is 97.
            return first.getName().compareTo(second.getName());
        }
    }

    /**
     * Builds a new adapter around pdfList, routes row clicks and row menu choices to the actions
     * below, and shows or hides the empty view.
     */
    private void setupAdapter() {
        if (pdfList != null) {
            // Every position the listener receives is used as an index into pdfList.
            adapter = new PdfSimpleListAdapter(MainActivity.this, pdfList, new PdfSimpleListAdapter.ItemListener() {
                @Override
                public void onItemClick(int position) {
                    openPdfViewer(position);
                }

                @Override
                public void onMenuItemSelected(int menuId, int position) {
                    switch (menuId) {
                        case R.id.menu_open:
                            openPdfViewer(position);
                            break;
                        case R.id.menu_rename:
                            showRenameDialog(position);
                            break;
                        case R.id.menu_delete:
                            new AlertDialog.Builder(MainActivity.this)
                                    .setMessage(R.string.delete_confirm)
                                    .setPositiveButton(R.string.menu_delete, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // position is the one the menu was opened for. The
                                            // entry is removed, from the rows and the filter
                                            // source, only when the file existed and delete()
                                            // succeeded, so a file already gone from disk stays
                                            // listed.
                                            File file = new File(pdfList.get(position).getPath());
                                            if (file.exists()) {
                                                if (file.delete()) {
                                                    // remove(int) returns the RecentFile it took out of
                                                    // pdfList, and that same object is then removed from
                                                    // adapter.allItems, so both lists lose the same
                                                    // entry.
                                                    adapter.allItems.remove(pdfList.remove(position));
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                            break;
                        case R.id.menu_share:
                            shareFile(position);
                            break;
                    }
                }
            });
            Log.d("PDF_READER", "PdfAdapter " + adapter.getItemCount());
            // The empty view is updated only inside the non-null branch. An empty list shows the
            // empty view in place of rows.
            if (pdfList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
        // Replaces whatever adapter the RecyclerView had, which is how a rescan's new list reaches
        // the screen.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rescans external storage on a background thread, hiding the list and the empty view while
     * the progress bar shows. The result is sorted and handed to setupAdapter.
     */
    private void loadPdfFiles() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Starts at the external storage root, and scanPdfFiles walks every readable
                // directory below it.
                File sdcard = new File(String.valueOf(Environment.getExternalStorageDirectory()));
                scanPdfFiles(sdcard);
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                // A new list for the background scan to fill, so the one the adapter shows stays
                // as it is until setupAdapter builds the next adapter.
                if (!pdfList.isEmpty() || pdfList.size() > 0) {
                    pdfList = new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Sorting happens on the UI thread after the scan, with the same rule as onCreate.
                if (Preferences.getInstance(MainActivity.this).isSortByName()) {
                    Collections.sort(pdfList, new NameComparator());
                } else {
                    Collections.sort(pdfList, new DateComparator());
                }
                // onPostExecute runs on the UI thread, so this Handler posts there. The rows
                // appear 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.VISIBLE);
                        setupAdapter();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, 100);
            }
        }.execute();
    }


    /**
     * Sends the entry's path, name and date under the same extra keys that onCreate uses for a
     * file opened from another app.
     */
    private void openPdfViewer(int position) {
        Intent intent = new Intent(MainActivity.this, ViewPdfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_SELECTED_FILE_URI", pdfList.get(position).getPath());
        intent.putExtra("KEY_SELECTED_FILE_NAME", pdfList.get(position).getName());
        intent.putExtra("KEY_SELECTED_FILE_DATE", pdfList.get(position).getDate());
        startActivityForResult(intent, requestCode);
        // The ad is requested right after the viewer is started.
        AdManager.showAd(MainActivity.this,null);
    }

    // Recursively collects the .pdf files below the given directory
    private void scanPdfFiles(File dir) {
        // listFiles returns null for a directory that cannot be read, and such a directory is
        // skipped.
        final File[] listFile = dir.listFiles();
        if (listFile != null) {
            Log.d("PDF_READER", "pdf file " + listFile.length);
            for (int i = 0; i < listFile.length; i++) {
                File file = listFile[i];
                if (file.isDirectory()) {
                    scanPdfFiles(file);
                } else {
                    // endsWith is case-sensitive, so "notes.PDF" is not collected.
                    if (file.getName().endsWith(".pdf")) {
                        if (!pdfList.contains(file)) {
                            RecentFile recentFile = new RecentFile(file.getName(), file.getAbsolutePath(), file.lastModified(), false);
                            pdfList.add(recentFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a dialog with a text field filled with the current name and fully selected, so typing
     * replaces it. OK passes the text to renameFile.
     */
    private void showRenameDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(R.string.menu_rename);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_rename, null);
        final EditText etName = (EditText) layout.findViewById(R.id.etName);
        builder.setView(layout);
        etName.setText(pdfList.get(position).getName());
        etName.selectAll();

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The entry is read from pdfList by position when OK is pressed, not when the
                // dialog opened.
                renameFile(pdfList.get(position), etName.getText().toString());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        // The window exists once create() has run, and asking for a visible soft input brings up
        // the keyboard as the dialog opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
    }

    private void renameFile(RecentFile recentFile, String name) {
        new AsyncTask<Void, Void, String>() {
            private String newFileName = "";

            @Override
            protected String doInBackground(Void... voids) {
                // '.pdf' is appended when missing: 'report' and 'report.pdf' both give 'report.pdf'.
                newFileName = name.endsWith(".pdf") ? name : name + ".pdf";
                File file = new File(recentFile.getPath());
                File directory = new File(file.getParent());
                // The source file is built from the entry's directory plus its listed name, not
                // from the file name at the end of its path.
                File from = new File(directory.toString(), recentFile.getName());
                File to = new File(directory.toString(), newFileName);
                // An existing file of the new name is not replaced; onPostExecute rescans in either
                // case.
                if (!to.exists()) from.renameTo(to);
                Log.d("XXXXXX", "Rename: " + from.getAbsolutePath() + " " + to.getAbsolutePath());
                return to.getAbsolutePath();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                // The whole list is rebuilt by a fresh scan, whether or not the rename took place.
                loadPdfFiles();
            }
        }.execute();
    }

    private void shareFile(int position) {
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(MainActivity.this, "com.prilaria.reader.pdfreader.pdf.fileprovider", new File(pdfList.get(position).getPath()));

        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setStream(uri)
                .setType(getContentResolver().getType(uri))
                .getIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

}
