/*
 * Lists every PDF found on external storage. At view creation it adopts
 * MainActivityTablayout.allPdfFiles itself as allFiles, so its in-place sorts and refills change
 * the shared list that DashboardFragment reads. A pull to refresh or an adapter rename callback
 * calls reloadFiles, an AsyncTask that walks storage in the background through scanDirectory into
 * scannedFiles and scannedPaths. It sorts the result and saves the paths to Preferences; then,
 * back on the main thread, it copies the result into allFiles and refreshes the adapter through
 * updateAdapter. While the fragment is started, a BooleanHolder event re-sorts the list by name or
 * by date.
 */
package com.prilaria.reader.pdfreader.ui.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;
import com.prilaria.reader.pdfreader.pdf.adapter.CustomLinearLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.pdf.adapter.PdfFavoriteListAdapter;
import app.ui.ads.AdManager;
import app.ui.binding.HomeBinding;
import app.model.BooleanHolder;
import app.model.RecentFile;
import app.storage.Preferences;
import app.reader.core.shared.viewmodel.home.HomeViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

    /**
     * Passed to startActivityForResult in openFile; onActivityResult only forwards to super.
     */
    public static int requestCode = 100;
    public ArrayList<RecentFile> allFiles;
    public HomeViewModel viewModel;
    public HomeBinding binding;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public PdfFavoriteListAdapter adapter;
    public View emptyView;
    /**
     * Scan buffers filled by scanDirectory on the background thread. scannedPaths keeps discovery
     * order, while scannedFiles is sorted afterwards.
     */
    public ArrayList<String> scannedPaths = new ArrayList<>();
    public ArrayList<RecentFile> scannedFiles = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing while allFiles is null. Otherwise the empty view follows the size of allFiles
     * on every call.
     */
    public final void updateAdapter() {
        if (allFiles != null) {
            // The adapter is built only once. Later calls just update the empty view and call
            // adapter.notifyDataSetChanged(). The new adapter is attached by the caller, not here.
            if (adapter == null) {
                adapter = new PdfFavoriteListAdapter(getActivity(), allFiles, new PdfFavoriteListAdapter.FileActionListener() {
                    @Override
                    public void onRenamed() {
                        // A rename triggers a full storage rescan rather than an update of the one
                        // entry.
                        reloadFiles();
                    }

                    @Override
                    public void onItemOpen(int position) {
                        // Guards against positions past the end of allFiles.
                        if(position < allFiles.size()){
                            openFile(allFiles.get(position));
                        }
                    }
                }, false);
                if (allFiles.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (allFiles.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void reloadFiles() {
        AsyncTask<Void, Void, Void> scanTask = new AsyncTask<Void, Void, Void>() {

            // Runs on the main thread before the scan and hides the list and the empty view behind
            // the progress bar.
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                // On the first refresh this drops the copy of allFiles seeded in onCreateView, so
                // the scan result holds only the files found now.
                if (!scannedFiles.isEmpty() || scannedFiles.size() > 0) {
                    scannedFiles = new ArrayList<>();
                    scannedPaths.clear();
                }
            }

            // AsyncTask runs this on a worker thread, between onPreExecute and onPostExecute.
            @Override
            public Void doInBackground(Void... voids) {
                File rootDirectory = new File(String.valueOf(Environment.getExternalStorageDirectory()));
                scanDirectory(rootDirectory);
                if (Preferences.getInstance(getActivity()).isSortByName()) {
                    Collections.sort(scannedFiles, new NameComparator());
                } else {
                    Collections.sort(scannedFiles, new DateDescComparator());
                }
                // The paths are saved only when the scan found at least one PDF, so an empty scan
                // leaves the stored list as it was.
                if (!scannedPaths.isEmpty()) {
                    Preferences.getInstance(getActivity()).setAllFileList(scannedPaths);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                recyclerView.setVisibility(View.VISIBLE);
                // allFiles stays the list the adapter shows (the shared list), refilled from the
                // scan.
                allFiles.clear();
                allFiles.addAll(scannedFiles);
                updateAdapter();
                progressBar.setVisibility(View.INVISIBLE);
                // Re-enabled only here, which pairs with the disable in onRefresh so that another
                // pull cannot start a second scan while one is running.
                swipeRefresh.setEnabled(true);
            }
        };
        scanTask.execute();
    }

    public void openFile(RecentFile file) {
        Intent intent = new Intent(getActivity(), ViewPdfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_SELECTED_FILE_URI", file.getPath());
        intent.putExtra("KEY_SELECTED_FILE_NAME", file.getName());
        intent.putExtra("KEY_SELECTED_FILE_DATE", file.getDate());
        startActivityForResult(intent, requestCode);

        AdManager.showAd(getActivity(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding = HomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // allFiles is the shared list object, not a copy, while scannedFiles receives a copy of
        // its entries.
        allFiles = MainActivityTablayout.allPdfFiles;
        scannedFiles.addAll(allFiles);
        Log.d("XXXXXX", "itemsList " + allFiles.size());
        progressBar = binding.rvListProgress;
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = binding.rvList;
        recyclerView.setItemAnimator(null);
        swipeRefresh = binding.rvListSwipe;
        emptyView = binding.rvListEmpty;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because progressBar shows the scan's
                // progress. The gesture stays disabled until onPostExecute.
                swipeRefresh.setEnabled(false);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("onRefresh", null);
                swipeRefresh.setRefreshing(false);
                reloadFiles();
            }
        });
        recyclerView.setVisibility(View.VISIBLE);
        updateAdapter();
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.INVISIBLE);
        // The sort runs after the adapter is attached, but on the same list the adapter holds, so
        // the rows are already sorted when the list is first laid out.
        if (Preferences.getInstance(getActivity()).isSortByName()) {
            Collections.sort(allFiles, new NameComparator());
        } else {
            Collections.sort(allFiles, new DateDescComparator());
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Walks the tree depth first, recursing into each subdirectory as it is met. listFiles returns
     * null for a directory that cannot be read, and such a directory is skipped. The suffix check
     * is case-sensitive, so report.pdf matches but REPORT.PDF does not. Each match adds a
     * RecentFile with the file's name, absolute path and lastModified time, and adds the path to
     * scannedPaths.
     */
    public final void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            Log.d("PDF_READER", "pdf file " + files.length);

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    scanDirectory(files[i]);
                } else {
                    if (files[i].getName().endsWith(".pdf")) {
                        if (!scannedFiles.contains(files[i])) {
                            scannedFiles.add(new RecentFile(files[i].getName(), files[i].getAbsolutePath(), files[i].lastModified(), false));
                            scannedPaths.add(files[i].getAbsolutePath());
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BooleanHolder sortByName) {
        Log.d("XXXXXX", "onMessageEvent");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventSort0", null);
        // true sorts by name and false by date, newest first, both in place on the shared list.
        if (sortByName.getValue()) {
            Collections.sort(allFiles, new NameComparator());
        } else {
            Collections.sort(allFiles, new DateDescComparator());
        }
        if (recyclerView != null) {
            // Cached rows are dropped so every visible row is rebound in the new order.
            recyclerView.getRecycledViewPool().clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares names with String.compareTo, which is case-sensitive by character code: Zeta sorts
     * before alpha because 'Z' is 90 and 'a' is 97.
     */
    public class NameComparator implements Comparator<RecentFile> {
        public int compare(RecentFile left, RecentFile right) {
            return left.getName().compareTo(right.getName());
        }
    }

    /**
     * Sorts newest first by getDate, so dates 300 and 100 come out as 300, then 100.
     */
    public class DateDescComparator implements Comparator<RecentFile> {

        @Override
        public int compare(RecentFile o1, RecentFile o2) {
            return Long.compare(o2.getDate(), o1.getDate());
        }
    }
}
