/*
 * Inflates the fragment_dashboard layout and keeps typed references to its root, a list, a
 * progress bar and an empty-state container. inflate hands the new root to bind, which resolves
 * every child by ID before the constructor stores them, so an instance returned by bind has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.pdf.R;

public final class DashboardBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final RecyclerView rvList;

	@NonNull
	public final ProgressBar rvListProgress;

	@NonNull
	public final LinearLayout rvListEmpty;

	public DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
			@NonNull ProgressBar rvListProgress, @NonNull LinearLayout rvListEmpty) {
		this.rootView = rootView;
		this.rvList = rvList;
		this.rvListProgress = rvListProgress;
		this.rvListEmpty = rvListEmpty;
	}

	@NonNull
	public static DashboardBinding bind(@NonNull View rootView) {
		// Looks up each required child; the first missing one is reported by its resource name.
		int id;
		// A failed lookup leaves this block with id still set to the ID just tried; e.g. if
		// rv_list and rv_list_progress resolve but rv_list_tv_empty does not, the exception names
		// rv_list_tv_empty.
		missingId: {
			id = R.id.rv_list;
			RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}

			id = R.id.rv_list_progress;
			ProgressBar rvListProgress = (ProgressBar) rootView.findViewById(id);
			if (rvListProgress == null) {
				break missingId;
			}

			id = R.id.rv_list_tv_empty;
			LinearLayout rvListEmpty = (LinearLayout) rootView.findViewById(id);
			if (rvListEmpty == null) {
				break missingId;
			}

			return new DashboardBinding((ConstraintLayout) rootView, rvList, rvListProgress,
					rvListEmpty);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached returns the layout's own root for bind; parent must be non-null
		// when attachToParent is true, or addView throws.
		View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
