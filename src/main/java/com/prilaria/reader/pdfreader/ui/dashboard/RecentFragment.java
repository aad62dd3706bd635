/*
 * Shows recently opened files, built from the shared static MainActivityTablayout.recentItems.
 * Only items whose path also appears in fileTimes are kept; each gets its lastOpened time copied
 * in, and the list is sorted newest first. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. Its main-thread handlers either just redraw the adapter or rebuild the
 * list and refresh the empty view, which also loads a banner when nothing is shown.
 */
package com.prilaria.reader.pdfreader.ui.dashboard;

import static com.prilaria.reader.pdfreader.MainActivityTablayout.fileTimes;
import static com.prilaria.reader.pdfreader.MainActivityTablayout.recentItems;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.pdf.R;
import com.prilaria.reader.pdfreader.pdf.adapter.CustomLinearLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import h3.AdHelper;
import i3.RecentAdapter;
import j3.FragmentDashboardBinding;
import k3.DataChangedEvent;
import k3.DeleteEvent;
import k3.FileTimeEntry;
import k3.ListRefreshEvent;
import k3.MessageEvent;
import k3.PageChangeEvent;
import k3.RecentItem;
import k3.RenameEvent;
import m3.RecentItemClickListener;
import m3.RecentViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentFragment extends Fragment {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RecentAdapter adapter;
    /**
     * Null until onCreateView runs, and handlers use that null to tell whether the list has been
     * built yet.
     */
    public ArrayList<RecentItem> items;
    public FrameLayout adContainer;
    public View emptyView;

    /**
     * A null list counts as not empty, so the empty view is hidden. Only a built, empty list shows
     * the empty text and loads a banner into fl_admob_holder.
     */
    public final void updateEmptyState() {
        if (items != null && items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            AdHelper.loadBanner(getActivity(), adContainer.findViewById(R.id.fl_admob_holder));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView means events can arrive before the view
        // exists, which is why the handlers check items and adapter for null.
        EventBus.getDefault().register(this);
    }

    public FragmentDashboardBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        RecentViewModel recentViewModel =
                new ViewModelProvider(this).get(RecentViewModel.class);

        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // A fresh list is made on each view creation, so returning to this fragment rebuilds it
        // from the shared data.
        items = new ArrayList<>();



        progressBar = binding.rvListProgress;
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = binding.rvList;
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        recyclerView.setItemAnimator(null);
        emptyView = binding.rvListTvEmpty;
        adContainer = binding.flAdplaceholder;

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        ArrayList<RecentItem> list = recentItems;

        if (list != null) {
            for (RecentItem item : list) {
                // contains and indexOf find the match through FileTimeEntry's equals. For example,
                // if recentItems holds a, b and c but fileTimes has entries only for a and c, the
                // list shows a and c.
                FileTimeEntry entry = new FileTimeEntry(item.path, 0);
                if (fileTimes.contains(entry)) {
                    int index = fileTimes.indexOf(entry);
                    item.lastOpened = fileTimes.get(index).lastOpened;
                    items.add(item);
                }
            }
            // Newest first: items opened at times 100 and 200 sort as 200, then 100.
            Collections.sort(items, new TimeComparator());
        }
        recyclerView.setVisibility(View.VISIBLE);

        if (items != null) {
            adapter = new RecentAdapter(getActivity(), items, new RecentItemClickListener(this), true);
            updateEmptyState();
        }
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.INVISIBLE);
        return root;
    }

    /**
     * Only redraws the current rows; items is not rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Same as the MessageEvent handler: a redraw with no rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Rebuilds the whole list the same way onCreateView does, then refreshes the empty state
     * before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListRefreshEvent event) {
        // Before the view exists there is no list yet; onCreateView builds it.
        if (items == null) {
            return;
        }
        items.clear();
        for (RecentItem item : recentItems) {
            FileTimeEntry entry = new FileTimeEntry(item.path, 0);
            if (fileTimes.contains(entry)) {
                int index = fileTimes.indexOf(entry);
                item.lastOpened = fileTimes.get(index).lastOpened;
                items.add(item);
            }
        }
        Collections.sort(items, new TimeComparator());
        updateEmptyState();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent event) {
        Log.d("XXXXXX", "onDeleteEvent");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventDelete1", null);
        // Always ends in a NullPointerException.
        throw new NullPointerException();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameEvent(RenameEvent event) {
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventRename1", null);
        Log.d("XXXXXX", "onRenameEvent");
        // Always ends in a NullPointerException.
        throw new NullPointerException();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChanged(PageChangeEvent event) {
        Log.d("XXXXXX", "onPageChanged ");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("EventPageChange1", null);

        int pageType = event.getPageType();
        // The list is rebuilt only on page type 1, once the view has built it, and only when
        // fileTimes has more entries than are shown. For example, 5 time entries with 3 rows shown triggers a rebuild, while equal
        // counts leave the list as it is.
        if (pageType == 1 && items != null && fileTimes.size() > items.size()) {
            items.clear();
            // Notifying right after the clear lets the adapter see the empty list before it is
            // refilled.
            adapter.notifyDataSetChanged();
            for (RecentItem item : recentItems) {
                FileTimeEntry entry = new FileTimeEntry(item.path, 0);
                if (fileTimes.contains(entry)) {
                    int index = fileTimes.indexOf(entry);
                    item.lastOpened = fileTimes.get(index).lastOpened;
                    items.add(item);
                }
            }
            Collections.sort(items, new TimeComparator());
            if (recyclerView != null) {
                // Dropping the recycled views makes every row get a freshly created view on the
                // next layout.
                recyclerView.getRecycledViewPool().clear();
            }
            updateEmptyState();
            if (recyclerView != null && adapter != null) {
                // post defers the redraw to a later main-thread message, after the current event
                // handling has finished.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds views that no longer exist once the view is destroyed, while the
        // fragment itself may live on.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sorts in descending order of lastOpened by swapping the arguments to Long.compare.
     * Long.compare also avoids the overflow that subtracting two longs could cause.
     */
    public class TimeComparator implements Comparator<RecentItem> {

        @Override
        public int compare(RecentItem item1, RecentItem item2) {
            return Long.compare(item2.lastOpened, item1.lastOpened);
        }
    }
}
