/*
 * Hosts the app's three-page tabbed home screen and fills static lists shared with the rest of the
 * program. onCreate loads the file, recent and starred lists from the launching intent or
 * Preferences, links the TabLayout and ViewPager so each follows the other, and, when started with
 * a data URI, resolves it to a path and opens it in ViewPdfActivity. Tab changes and sort choices
 * are broadcast over EventBus as IntHolder and BooleanHolder events. A back press either asks for
 * a rating or confirms exit, depending on the stored "rate" flag, and onStop writes the starred
 * and recent lists back to Preferences.
 */
package com.prilaria.reader.pdfreader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilaria.reader.pdfreader.pdf.R;
import com.prilaria.reader.pdfreader.pdf.SearchActivity;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;
import com.prilaria.reader.pdfreader.ui.dashboard.DashboardFragment;
import com.prilaria.reader.pdfreader.ui.home.HomeFragment;
import com.prilaria.reader.pdfreader.ui.notifications.NotificationsFragment;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.ads.AdManager;
import app.ui.ads.ConsentManager;
import app.ui.binding.MainTabLayoutBinding;
import app.model.BooleanHolder;
import app.model.FileRef;
import app.model.IntHolder;
import app.model.RecentFile;
import app.storage.FileUtils;
import app.storage.Preferences;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivityTablayout extends AppCompatActivity {
    public MainTabLayoutBinding binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static, so these lists outlive any one instance; every onCreate reassigns them, so code
     * still holding an older list object will not see the new one.
     */
    public static ArrayList<RecentFile> allPdfFiles;
    public static ArrayList<String> starredList;
    public static ArrayList<FileRef> recentFiles;
    /**
     * Request code passed to startActivityForResult when opening a file handed in by another app.
     */
    public static int requestCode = 100;

    /**
     * Opens this app's store page using the runtime package name; if no app can handle the VIEW
     * intent, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public final void openPlayStore(Context context) {

        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();

        }
    }

    @Override

    public void onBackPressed() {
        // The "rate" flag is stored after a rating below five or when the in-app review task
        // completes; until then, every back press shows the rating dialog instead of the exit
        // prompt.
        boolean rated = Preferences.getInstance(this).getBoolean("rate",false);
        if(rated){
            AlertDialog.Builder b = new AlertDialog.Builder(MainActivityTablayout.this);
            b.setMessage(getString(R.string.exit_confirm)).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass back handling, which finishes the activity; calling
                    // this class's onBackPressed here would show the dialog again.
                    MainActivityTablayout.super.onBackPressed();
                }
            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = b.create();
            dialog.show();
            // The ad is requested as soon as the dialog is shown, not after the user answers it.
            AdManager.showAd(this,null);
        }
        else{
            // With threshold 5, only a five-star rating clears it and any lower rating goes to
            // onThresholdFailed; for example, 4 stars shows the thank-you toast and stores
            // rate=true, so the next back press shows the exit prompt.
            new RatingDialog.Builder(MainActivityTablayout.this)
                    .threshold(5f)
                    .onCancel(new RatingDialog.Builder.RatingDialogCancelListener() {
                        @Override
                        public void onCancel(RatingDialog dialog) {
                            // Cancelling the rating dialog finishes the activity directly,
                            // skipping the exit confirmation and leaving the rate flag unset.
                            finish();
                        }
                    })
                    .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                        @Override
                        public void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared) {
                            Toast.makeText(MainActivityTablayout.this, "Thank you!", Toast.LENGTH_SHORT).show();
                            Preferences.getInstance(MainActivityTablayout.this).putBoolean("rate", true);
                            dialog.dismiss();

                        }
                    })
                    .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                        @Override
                        public void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared) {

                            dialog.dismiss();
                            // Five stars requests the Play in-app review; onComplete below runs
                            // whether the launch task succeeded or failed, so the flag is stored
                            // in both cases, and on failure the store page is opened as well.
                            ReviewManager manager = ReviewManagerFactory.create(MainActivityTablayout.this);
                            Task<ReviewInfo> request = manager.requestReviewFlow();
                            request.addOnCompleteListener(task -> {
                                // Launch the in-app review when the request succeeded, otherwise fall back to the store page
                                if (task.isSuccessful()) {
                                    ReviewInfo reviewInfo = task.getResult();
                                    manager.launchReviewFlow(MainActivityTablayout.this, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> result) {
                                            Preferences.getInstance(MainActivityTablayout.this).putBoolean("rate", true);
                                            Log.d("XXXXXX", "onComplete");
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.d("XXXXXX", "onFailure");
                                            openPlayStore(MainActivityTablayout.this);
                                        }
                                    });
                                } else {
                                    openPlayStore(MainActivityTablayout.this);
                                }
                            });


                        }

                    })
                    .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                    .build()
                    .show();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allPdfFiles = new ArrayList<RecentFile>();
        // This replaces the list created on the line above. Without a "mylist" extra the stored
        // list is taken, as the splash does.
        allPdfFiles = (ArrayList<RecentFile>) getIntent().getSerializableExtra("mylist");
        if (allPdfFiles == null) allPdfFiles = Preferences.getInstance(this).getAllFilePaths();
        // These two lists are written back in onStop, so changes made to them while the activity
        // runs are kept.
        recentFiles = Preferences.getInstance(this).getRecentList(this);
        starredList = Preferences.getInstance(this).getStarredList(this);
       binding = MainTabLayoutBinding.inflate(getLayoutInflater());
       View root = binding.getRoot();
       setContentView(root);

        tabLayout = binding.tabLayout;
        // The tab order must match the adapter: position 0 is Home, 1 Dashboard, 2 Notifications,
        // because the tab index is used directly as the page index.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_home));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_dashboard));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_notifications));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // The pager and toolbar are looked up by id after setContentView rather than through the
        // binding.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab and posts its index so subscribers learn which
                // page is visible; reselecting the current tab posts nothing.
                viewPager.setCurrentItem(tab.getPosition());
                EventBus.getDefault().post(new IntHolder(tab.getPosition()));

            }
        });



        // Keeps the tab indicator in step with swipes; a swipe selects the matching tab, which
        // runs onTabSelected above, so the IntHolder event is posted for swipes too.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is
        // called only the first time each position is needed.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        //for open with
        Uri uri = getIntent().getData();
        if(uri != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("open_with",null);
            // Converts the incoming URI to a filesystem path; a null or empty result opens nothing
            // and logs get_path_null with the URI instead.
            String path = FileUtils.resolvePath(this, uri);
            Log.d(ConsentManager.consentTag, "path main " + path);
            if(path != null && !path.equals("")) {
                File file = new File(path);
                String fileName = file.getName();
                Intent pdfIntent = new Intent(this, ViewPdfActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a ViewPdfActivity already on top of the task
                // instead of stacking another.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pdfIntent.putExtra("KEY_SELECTED_FILE_URI", path);
                pdfIntent.putExtra("KEY_SELECTED_FILE_NAME", fileName);
                // Last-modified time in milliseconds; File.lastModified gives 0 when the file
                // cannot be read.
                pdfIntent.putExtra("KEY_SELECTED_FILE_DATE", file.lastModified());
                startActivityForResult(pdfIntent, requestCode);
            }
            else{
                Bundle params = new Bundle();
                params.putString("uri",uri.toString());
                FirebaseAnalytics.getInstance(this).logEvent("get_path_null",params);
            }
        }

        new AdManager().loadNativeBanner(this, false);

    }


    /**
     * Fixed three-page adapter. PAGE_COUNT, the cases in getItem and the three tabs must stay in step.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Public, static and mutable; any value above 3 makes getItem return null for the extra
         * positions.
         */
        public static int PAGE_COUNT = 3;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);


        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; positions outside 0 to 2 fall through to null.
            switch (position) {

                case 0:
                    HomeFragment tab1 = new HomeFragment();
                    return tab1;
                case 1:
                    DashboardFragment tab2 = new DashboardFragment();
                    return tab2;
                case 2:
                    NotificationsFragment tab3 = new NotificationsFragment();
                    return tab3;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The visible tab labels come from the tabs added in onCreate, because the TabLayout
            // is never set up from this adapter.
            return "Page " + position;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meun_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort:
                AlertDialog.Builder b = new AlertDialog.Builder(MainActivityTablayout.this);
                b.setTitle(getString(R.string.sort_by_title));
                String[] types = {getString(R.string.sort_by_name),getString(R.string.sort_by_date)};
                // Preselected index: 0 for name, 1 for date, matching the order of types.
                int sort_type = Preferences.getInstance(MainActivityTablayout.this).isSortByName()? 0:1;
                b.setSingleChoiceItems(types, sort_type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Subscribers receive the new order first, true meaning sort by
                                // name, and the choice is stored afterwards.
                                EventBus.getDefault().post(new BooleanHolder(true));
                                Preferences.getInstance(MainActivityTablayout.this).setSortByName(true);
                                break;
                            case 1:
                                EventBus.getDefault().post(new BooleanHolder(false));
                                Preferences.getInstance(MainActivityTablayout.this).setSortByName(false);
                                break;

                        }
                        dialog.dismiss();
                    }

                });

                AlertDialog alertDialog = b.create();
                alertDialog.show();
                break;

            case R.id.menu_policy:
                try {
                    // Any failure to open the policy link, including having no browser, is only
                    // printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.menu_rate:
                // Uses the same five-star threshold as the back-press dialog, but no handler here
                // stores the rate flag and none is given for a cleared threshold.
                new RatingDialog.Builder(this)
                        .threshold(5f)
                        .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                            @Override
                            public void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared) {
                                Toast.makeText(MainActivityTablayout.this, "Thank you!", Toast.LENGTH_SHORT).show();

                                dialog.dismiss();

                            }
                        })
                        .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .build()
                        .show();
                break;

            case R.id.menu_search:
                Intent i = new Intent(MainActivityTablayout.this, SearchActivity.class);
                startActivity(i);
                break;
            case R.id.menu_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text names a fixed package id rather than getPackageName().
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Pdf Reader: https://play.google.com/store/apps/details?id=com.prilaria.reader.pdfreader.pdf");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;

        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Saving on every stop, not only on destroy, keeps the lists if the process is later
        // killed in the background.
        Preferences.getInstance(this).setStarredList(this, starredList);
        Preferences.getInstance(this).setRecentList(this, recentFiles);

    }
}
