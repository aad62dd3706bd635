/*
 * Inflates the activity_main_bottom_menu layout and keeps typed references to its root and to its
 * app bar, ad placeholder, bottom navigation, toolbar, toolbar container and view pager. inflate
 * passes the new root to bind, which looks each child up by ID and only then builds the binding.
 * The one-argument inflate uses no parent. container is not looked up, because it is the root
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.reader.pdfreader.pdf.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBottomMenuBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final FrameLayout adPlaceholder;

	@NonNull
	public final BottomNavigationView navView;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final FrameLayout toolbarContainer;

	@NonNull
	public final ViewPager viewPager;

	public MainBottomMenuBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout container,
			@NonNull FrameLayout adPlaceholder, @NonNull BottomNavigationView navView,
			@NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer,
			@NonNull ViewPager viewPager) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.container = container;
		this.adPlaceholder = adPlaceholder;
		this.navView = navView;
		this.toolbar = toolbar;
		this.toolbarContainer = toolbarContainer;
		this.viewPager = viewPager;
	}

	@NonNull
	public static MainBottomMenuBinding bind(@NonNull View rootView) {
		// Looks up each required child; the first missing one is reported by its resource name.
		int id;
		// A failed lookup leaves id on the ID just tried, so the exception names the first absent
		// view; e.g. if appBarLayout and fl_adplaceholder resolve but nav_view is absent, the
		// exception names nav_view and toolbar is never searched.
		missingId: {
			id = R.id.appBarLayout;
			AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
			if (appBarLayout == null) {
				break missingId;
			}

			// container reuses the root, so it and rootView refer to the same object; a root that
			// is not a ConstraintLayout fails here with ClassCastException, after the appBarLayout
			// lookup but before any later one.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = R.id.fl_adplaceholder;
			FrameLayout adPlaceholder = (FrameLayout) rootView.findViewById(id);
			if (adPlaceholder == null) {
				break missingId;
			}

			id = R.id.nav_view;
			BottomNavigationView navView = (BottomNavigationView) rootView.findViewById(id);
			if (navView == null) {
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

			return new MainBottomMenuBinding((ConstraintLayout) rootView, appBarLayout, container,
					adPlaceholder, navView, toolbar, toolbarContainer, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static MainBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent and false, so the returned root is attached to nothing.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MainBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating unattached keeps the returned view as the layout root that bind expects;
		// parent must be non-null when attachToParent is true, or addView throws.
		View root = inflater.inflate(R.layout.activity_main_bottom_menu, parent, false);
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
