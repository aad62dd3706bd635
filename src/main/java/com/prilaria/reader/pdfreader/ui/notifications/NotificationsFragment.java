/*
 * Lists starred PDFs by reusing the shared entries of the main list. loadFiles filters
 * MainActivityTablayout.allPdfFiles by MainActivityTablayout.starredList into the same files list
 * the adapter was built on, so every reload must be followed by notifyDataSetChanged. Reloads come
 * from IntHolder events on EventBus, received on the main thread while the fragment is started.
 * They are acted on only for page 2 and only while a view exists. Opening a row starts
 * ViewPdfActivity with the file's path, name and date as extras.
 */
package com.prilaria.reader.pdfreader.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;
import com.prilaria.reader.pdfreader.pdf.adapter.CustomLinearLayoutManager;

import app.model.IntHolder;
import app.model.RecentFile;
import app.pdf.adapter.PdfFavoriteListAdapter;
import app.ui.ads.AdManager;
import app.ui.binding.NotificationsBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The starred tab: entries of MainActivityTablayout.allPdfFiles whose path is in starredList,
 * in the order of the main list. Reloaded each time its tab (index 2) is selected.
 */
public class NotificationsFragment extends Fragment {
    public NotificationsBinding binding;
    public View emptyView;
    public ArrayList<RecentFile> files = new ArrayList<>();
    public RecyclerView recyclerView;
    public PdfFavoriteListAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so page events reach the fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsBinding.inflate(inflater, container, false);
        binding.rvListProgress.setVisibility(View.INVISIBLE);
        recyclerView = binding.rvList;
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        emptyView = binding.rvListEmpty;
        // Runs after emptyView is assigned, because loadFiles toggles it. It runs before the
        // adapter is made, so the first layout already shows the starred rows.
        loadFiles();
        // The adapter receives the files list itself, and later reloads change that same list in
        // place.
        adapter = new PdfFavoriteListAdapter(getActivity(), files, new PdfFavoriteListAdapter.FileActionListener() {
            @Override
            public void onItemOpen(int position) {
                openFile(files.get(position));
            }

            @Override
            public void onRenamed() {
            }
        }, true);
        recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onPageChanged can tell no view exists and skip the reload.
        binding = null;
    }

    /**
     * Refills the list the adapter holds and shows the empty view when no file is starred.
     */
    public void loadFiles() {
        // The list is cleared and refilled rather than replaced, because the adapter holds a
        // reference to this list object.
        files.clear();
        for (RecentFile file : MainActivityTablayout.allPdfFiles) {
            // Row order follows the main list, not the starred list. With allPdfFiles [a, b] and
            // starredList [b, a], the rows are a, b.
            if (MainActivityTablayout.starredList.contains(file.getPath())) {
                files.add(file);
            }
        }
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openFile(RecentFile file) {
        Intent intent = new Intent(getActivity(), ViewPdfActivity.class);
        // If a ViewPdfActivity already runs in the task, the activities above it are closed and
        // that instance receives this intent instead of a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_SELECTED_FILE_URI", file.getPath());
        intent.putExtra("KEY_SELECTED_FILE_NAME", file.getName());
        intent.putExtra("KEY_SELECTED_FILE_DATE", file.getDate());
        startActivity(intent);
        AdManager.showAd(getActivity(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChanged(IntHolder page) {
        // The binding check skips events that arrive while the view is destroyed.
        if (page.getValue() == 2 && binding != null) {
            loadFiles();
            adapter.notifyDataSetChanged();
        }
    }
}
