/*
 * Inflates the activity_main_tablayout layout and keeps typed references to its LinearLayout root
 * and to seven children: app bar, coordinator container, ad placeholder, tab layout, toolbar,
 * toolbar container and view pager. inflate passes the new root to bind, which finds every child
 * by ID and only then constructs the binding; the one-argument inflate uses no parent. Unlike in
 * MainBottomMenuBinding, container here is a separate child found by ID rather than the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.reader.pdfreader.pdf.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainTabLayoutBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final CoordinatorLayout container;

	@NonNull
	public final FrameLayout adPlaceholder;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final FrameLayout toolbarContainer;

	@NonNull
	public final ViewPager viewPager;

	public MainTabLayoutBinding(@NonNull LinearLayout rootView,
			@NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout container,
			@NonNull FrameLayout adPlaceholder, @NonNull TabLayout tabLayout,
			@NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
			@NonNull ViewPager viewPager) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.container = container;
		this.adPlaceholder = adPlaceholder;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.toolbarContainer = toolbarContainer;
		this.viewPager = viewPager;
	}

	@NonNull
	public static MainTabLayoutBinding bind(@NonNull View rootView) {
		// Looks up each required child; the first missing one is reported by its resource name.
		int id;
		// Lookups run in field order, and each failure exits with id on the ID just tried; e.g. if
		// tablayout is absent, appBarLayout, container and fl_adplaceholder resolve first and the
		// exception names tablayout.
		missingId: {
			id = R.id.appBarLayout;
			AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.container;
			CoordinatorLayout container = (CoordinatorLayout) rootView.findViewById(id);
			if (container == null) {
				break missingId;
			}

			id = R.id.fl_adplaceholder;
			FrameLayout adPlaceholder = (FrameLayout) rootView.findViewById(id);
			if (adPlaceholder == null) {
				break missingId;
			}

			id = R.id.tablayout;
			TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = (Toolbar) rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.toolbar_container;
			FrameLayout toolbarContainer = (FrameLayout) rootView.findViewById(id);
			if (toolbarContainer == null) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager viewPager = (ViewPager) rootView.findViewById(id);
			if (viewPager == null) {
				break missingId;
			}

			// The root is cast only after all seven lookups succeed, so a root that has every
			// child but is not a LinearLayout fails here with ClassCastException.
			return new MainTabLayoutBinding((LinearLayout) rootView, appBarLayout, container,
					adPlaceholder, tabLayout, toolbar, toolbarContainer, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent and false, so the returned root is attached to nothing.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached keeps the returned view as the layout root that bind expects;
		// parent must be non-null when attachToParent is true, or addView throws.
		View root = inflater.inflate(R.layout.activity_main_tablayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
}
