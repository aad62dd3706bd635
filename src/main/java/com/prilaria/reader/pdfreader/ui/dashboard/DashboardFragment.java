/*
 * Shows the PDFs that have been opened before, most recent first. At view creation it keeps each
 * entry of MainActivityTablayout.allPdfFiles whose path is found in
 * MainActivityTablayout.recentFiles, copies that entry's timestamp onto it, sorts the result and
 * hands it to a PdfFavoriteListAdapter through initAdapter. A tap on an item goes to openFile,
 * which starts ViewPdfActivity. While the fragment is started, a page change event with value 1
 * rebuilds the list through reloadFiles when recentFiles has grown past what is shown.
 */
package com.prilaria.reader.pdfreader.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;
import com.prilaria.reader.pdfreader.pdf.adapter.CustomLinearLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.pdf.adapter.PdfFavoriteListAdapter;
import app.ui.ads.AdManager;
import app.ui.binding.DashboardBinding;
import app.model.BaseModel;
import app.model.EmptyModel;
import app.model.FileRef;
import app.model.IntHolder;
import app.model.RecentFile;
import app.reader.core.shared.viewmodel.dashboard.DashboardViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardFragment extends Fragment {
    public ProgressBar progressBar;
    public View emptyView;
    public DashboardViewModel viewModel;
    public DashboardBinding binding;
    public ArrayList<RecentFile> files;
    public RecyclerView recyclerView;
    public PdfFavoriteListAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the subscriber methods below get events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the adapter only when files is non-null, then attaches whatever adapter is held. It
     * also sets the empty view from the list size, so it must run after emptyView and the layout
     * manager are set, as onCreateView does.
     */
    public final void initAdapter() {
        if (files != null) {
            adapter = new PdfFavoriteListAdapter(getActivity(), files, new PdfFavoriteListAdapter.FileActionListener() {
                @Override
                public void onItemOpen(int position) {
                    openFile(files.get(position));
                }

                @Override
                public void onRenamed() {
                }
            }, true);
            if (files.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        recyclerView.setAdapter(adapter);
    }

    public void openFile(RecentFile file) {
        Intent intent = new Intent(getActivity(), ViewPdfActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a ViewPdfActivity already in the task and finishes any
        // activities above it. The extras then arrive through onNewIntent instead of a second
        // viewer being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_SELECTED_FILE_URI", file.getPath());
        intent.putExtra("KEY_SELECTED_FILE_NAME", file.getName());
        intent.putExtra("KEY_SELECTED_FILE_DATE", file.getDate());
        startActivity(intent);
        AdManager.showAd(getActivity(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding = DashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        files = new ArrayList<>();
        // Each kept RecentFile is the same object that allPdfFiles holds, so setLastOpened also
        // changes the shared list's entries. The lookup relies on contains and indexOf, so a match
        // depends on how FileRef defines equality for a path paired with 0.
        for (RecentFile file : MainActivityTablayout.allPdfFiles) {
            FileRef fileRef = new FileRef(file.getPath(), 0);
            if (MainActivityTablayout.recentFiles.contains(fileRef)) {
                int index = MainActivityTablayout.recentFiles.indexOf(fileRef);
                file.setLastOpened(MainActivityTablayout.recentFiles.get(index).getTimestamp());
                files.add(file);
            }
        }
        Collections.sort(files, new DescendingOpenedComparator());
        progressBar = binding.rvListProgress;
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = binding.rvList;
        recyclerView.setItemAnimator(null);
        emptyView = binding.rvListEmpty;
        // Tells RecyclerView that adapter changes never resize the list view itself, so it need
        // not request a new layout on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerView.setVisibility(View.VISIBLE);
        initAdapter();
        progressBar.setVisibility(View.INVISIBLE);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped with the view. Fields such as recyclerView and emptyView
        // still point at the old views until onCreateView runs again.
        binding = null;
    }

    /**
     * Assumes initAdapter has already created the adapter, since the adapter is notified without a
     * null check. This first notify announces the empty list. The refilled list is announced later
     * by the caller's posted notifyDataSetChanged.
     */
    public final void reloadFiles() {
        files.clear();
        adapter.notifyDataSetChanged();
        for (RecentFile file : MainActivityTablayout.allPdfFiles) {
            FileRef fileRef = new FileRef(file.getPath(), 0);
            if (MainActivityTablayout.recentFiles.contains(fileRef)) {
                int index = MainActivityTablayout.recentFiles.indexOf(fileRef);
                file.setLastOpened(MainActivityTablayout.recentFiles.get(index).getTimestamp());
                files.add(file);
            }
        }
        Collections.sort(files, new DescendingOpenedComparator());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChanged(IntHolder page) {
        Log.d("XXXXXX", "onPageChanged ");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventPageChange1", null);
        if (page.getValue() == 1) {
            // Reloads only when recentFiles has more entries than files. files keeps only recent
            // entries that also appear in allPdfFiles, so with 5 recent entries of which 3 match a
            // file, the list shows 3. The test then stays true, and every value-1 event rebuilds
            // the list.
            if( MainActivityTablayout.recentFiles.size() > files.size()) {
                reloadFiles();
                if (recyclerView != null) {
                    // Clearing the recycled view pool makes rows be created anew instead of being
                    // rebound from cached views after the list changes.
                    recyclerView.getRecycledViewPool().clear();
                }
                if (files.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (recyclerView != null && adapter != null) {
                    // Posting defers the refresh to a later pass of the main message queue, after
                    // the current event handling completes.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(BaseModel event) {
        Log.d("XXXXXX", "onDeleteEvent");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventDelete1", null);
        // Always ends with a NullPointerException.
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameEvent(EmptyModel event) {
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventRename1", null);

        Log.d("XXXXXX", "onRenameEvent");
        // Always ends with a NullPointerException.
        throw null;
    }

    /**
     * Orders by lastOpened, newest first. Long.compare with the arguments swapped puts 200 before
     * 100, and it avoids the overflow that subtracting two longs could cause.
     */
    public class DescendingOpenedComparator implements Comparator<RecentFile> {
        @Override
        public int compare(RecentFile first, RecentFile second) {
            return Long.compare(second.getLastOpened(), first.getLastOpened());
        }
    }

}
