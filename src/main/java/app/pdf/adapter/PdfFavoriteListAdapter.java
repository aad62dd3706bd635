/*
 * Shows a filterable list of PDF files with a star toggle on each row and a popup menu for open,
 * rename, share and delete. The RecyclerView draws rows from items, while the Filter rebuilds
 * items from the allItems copy by a case-insensitive name match. Starred and recent paths live in
 * static lists on MainActivityTablayout, and each change this class makes to them is saved at once
 * through Preferences. Rename moves the file and updates the lists in an AsyncTask, then calls
 * onRenamed. Delete and rename act on the row index in items taken when the menu was opened.
 */
package app.pdf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ShareCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.R;

import app.model.FileRef;
import app.model.RecentFile;
import app.storage.FileUtils;
import app.storage.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PdfFavoriteListAdapter extends RecyclerView.Adapter<PdfFavoriteListAdapter.FavoriteViewHolder> implements Filterable
{
    public Activity activity;
    /**
     * Unfiltered copy that every filter pass searches; delete removes rows from it too, so a
     * deleted file does not come back when the filter text changes.
     */
    public ArrayList<RecentFile> allItems;
    /**
     * Rows currently shown. This is the same list object the caller passed in, so filtering and
     * deletion also change the caller's list.
     */
    public ArrayList<RecentFile> items;
    /**
     * May be null; row taps, every menu action and the rename callback then do nothing.
     */
    public FileActionListener actionListener;
    /**
     * Set separately through setCountListener and told the shown row count after each filter pass.
     */
    public CountListener countListener;
    /**
     * When true, the shorter popup menu resource is inflated.
     */
    public boolean shortMenu = false;

    /**
     * Positions given to onItemOpen index items, the filtered list, not allItems.
     */
    public interface FileActionListener {
        void onItemOpen(int position);
        /**
         * Called after each rename attempt, whether or not the file was moved, so the listener can
         * reload its data.
         */
        void onRenamed();
    }

    public interface CountListener {
        void onCountChanged(int count);
    }

    public PdfFavoriteListAdapter(Activity activity, ArrayList<RecentFile> items, FileActionListener actionListener, boolean shortMenu) {
        this.activity = activity;
        this.items = items;
        // A separate copy is needed because publishResults clears items in place; sharing the list
        // would empty the filter source on the first pass.
        this.allItems = new ArrayList(items);
        this.actionListener = actionListener;
        this.shortMenu = shortMenu;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_list, parent, false), this.actionListener);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        final RecentFile item = this.items.get(position);
        holder.nameText.setText(item.getName());
        // Size is read from the file on disk at each bind, not stored in the RecentFile.
        holder.sizeText.setText(FileUtils.getReadableFileSize(new File(item.getPath())));
        // Shows the date, a bullet, then the 24-hour time, both from item.getDate().
        holder.dateText.setText(new StringBuilder().append(DateFormat.format("MMM dd, yy", item.getDate()).toString()).append(" \u2022 ").append(DateFormat.format("HH:mm", item.getDate()).toString()).toString());

        // Both branches set every star view because recycled holders keep the previous row's
        // state. A starred row shows the animation held at its last frame (progress 1); an
        // unstarred row shows the static icon with the animation reset to 0, so a later play
        // starts from the beginning.
        if (MainActivityTablayout.starredList.contains(item.getPath())) {
            holder.favoriteAnimation.setVisibility(View.VISIBLE);
            holder.favoriteAnimation.setProgress(1);
            holder.favoriteIcon.setVisibility(View.GONE);
        } else {
            holder.favoriteAnimation.setProgress(0.0f);
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            holder.favoriteAnimation.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at click time rather than bind time, so rows that moved
                // since binding report their current index; NO_POSITION means the row is being
                // removed or is not laid out yet.
                if (PdfFavoriteListAdapter.this.actionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PdfFavoriteListAdapter.this.actionListener.onItemOpen(holder.getAdapterPosition());
                }
            }
        });

        holder.favoriteContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The view state is chosen before the list is toggled: for an unstarred path the
                // animation is rewound to 0 and played, and for a starred path the static icon
                // comes back at once.
                if (MainActivityTablayout.starredList.contains(item.getPath())) {
                    holder.favoriteAnimation.setVisibility(View.GONE);
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favoriteIcon.setVisibility(View.GONE);
                    holder.favoriteAnimation.setProgress(0.0f);
                    holder.favoriteAnimation.setVisibility(View.VISIBLE);
                    holder.favoriteAnimation.playAnimation();
                }
                // Membership toggles: a path already in starredList is removed, otherwise it is
                // appended at the end, and then the whole list is written back through
                // Preferences.
                String filePath = PdfFavoriteListAdapter.this.items.get(position).getPath();
                if (MainActivityTablayout.starredList.contains(filePath)) {
                    MainActivityTablayout.starredList.remove(filePath);
                } else {
                    MainActivityTablayout.starredList.add(filePath);
                }
                Preferences.getInstance(activity).setStarredList(activity, MainActivityTablayout.starredList);
            }
        });

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position may be NO_POSITION; the menu still opens but its actions are
                // ignored.
                showItemMenu(PdfFavoriteListAdapter.this.activity, view, holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the single shared Filter, so every pass writes into the same items list.
     */
    public Filter getFilter() {
        return this.filter;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
     * items is only changed on the UI thread.
     */
    public Filter filter = new Filter() {
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<RecentFile> filteredList = new ArrayList();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(PdfFavoriteListAdapter.this.allItems);
            } else {
                // The pattern is lower-cased and trimmed, so "Rep" matches "Annual report.pdf". A
                // constraint of only spaces trims to an empty string, which every name contains,
                // so all items match.
                String filterPattern = constraint.toString().toLowerCase().trim();
                Iterator it = PdfFavoriteListAdapter.this.allItems.iterator();
                while (it.hasNext()) {
                    RecentFile item = (RecentFile) it.next();
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        public void publishResults(CharSequence constraint, FilterResults results) {
            // items is refilled in place rather than replaced, so the caller's reference stays the
            // shown list.
            PdfFavoriteListAdapter.this.items.clear();
            PdfFavoriteListAdapter.this.items.addAll((List) results.values);
            if (PdfFavoriteListAdapter.this.countListener != null) {
                // The listener hears the new count before the views refresh.
                PdfFavoriteListAdapter.this.countListener.onCountChanged(PdfFavoriteListAdapter.this.items.size());
            }
            PdfFavoriteListAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Tapping favoriteContainer switches between favoriteIcon for unstarred and favoriteAnimation
     * for starred; bind keeps exactly one of the two visible.
     */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ImageView favoriteIcon;
        public LottieAnimationView favoriteAnimation;
        public ViewGroup favoriteContainer;
        public ImageView menuButton;
        public TextView nameText;
        public TextView sizeText;
        public ImageView thumbnail;

        public FavoriteViewHolder(View view, final FileActionListener actionListener) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_item_pdf_list);
            this.menuButton = (ImageView) view.findViewById(R.id.iv_item_pdf_list_menu);
            this.favoriteIcon = (ImageView) view.findViewById(R.id.iv_item_pdf_list_favorite);
            this.favoriteAnimation = (LottieAnimationView) view.findViewById(R.id.la_item_pdf_list_favorite);
            this.favoriteContainer = (ViewGroup) view.findViewById(R.id.iv_item_pdf_list_favorite_container);
            this.nameText = (TextView) view.findViewById(R.id.tv_item_pdf_list);
            this.sizeText = (TextView) view.findViewById(R.id.tv_item_pdf_list_size);
            this.dateText = (TextView) view.findViewById(R.id.tv_item_pdf_list_date);
        }
    }

    /**
     * position is captured when the menu opens and reused by every action, including the delete
     * and rename dialogs.
     */
    public final void showItemMenu(final Context context, View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        if (shortMenu) {
            popupMenu.inflate(R.menu.meun_item_list_short);
        } else {
            popupMenu.inflate(R.menu.meun_item_list);
        }

        popupMenu.setGravity(Gravity.RIGHT);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A null listener or NO_POSITION disables every action, not only menu_open.
                if (PdfFavoriteListAdapter.this.actionListener != null && position != RecyclerView.NO_POSITION) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_delete:
                            (new AlertDialog.Builder(context).setMessage(R.string.delete_confirm)).setPositiveButton(R.string.menu_delete, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Lists and rows change only when the file existed and
                                    // File.delete returned true; otherwise the dialog just closes.
                                    File deleteFile = new File(PdfFavoriteListAdapter.this.items.get(position).getPath());
                                    if (deleteFile.exists() && deleteFile.delete()) {
                                        // recentList is matched by a FileRef of the path and
                                        // starredList by the path; each is saved only when an
                                        // entry was removed.
                                        if (MainActivityTablayout.recentFiles.contains(new FileRef(PdfFavoriteListAdapter.this.items.get(position).getPath(), 0L))) {
                                            Log.d("XXXXXX", "delete contains recentList");
                                            MainActivityTablayout.recentFiles.remove(new FileRef(PdfFavoriteListAdapter.this.items.get(position).getPath(), 0L));
                                            Preferences.getInstance(context).setRecentList(context, MainActivityTablayout.recentFiles);
                                        }
                                        if (MainActivityTablayout.starredList.contains(PdfFavoriteListAdapter.this.items.get(position).getPath())) {
                                            Log.d("XXXXXX", "delete contains starredList");
                                            MainActivityTablayout.starredList.remove(PdfFavoriteListAdapter.this.items.get(position).getPath());
                                            Preferences.getInstance(context).setStarredList(context, MainActivityTablayout.starredList);
                                        }
                                        // The row is removed only after both lookups, since they
                                        // read items.get(position); the filter source loses it too.
                                        PdfFavoriteListAdapter.this.allItems.remove(PdfFavoriteListAdapter.this.items.remove(position));
                                        PdfFavoriteListAdapter.this.notifyDataSetChanged();
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                            break;
                        case R.id.menu_open:
                            actionListener.onItemOpen(position);
                            break;
                        case R.id.menu_rename:
                            showRenameDialog(position);
                            break;
                        case R.id.menu_share:
                            shareFile(position);
                            break;

                    }
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Opens a dialog prefilled with the current name, fully selected so typing replaces it.
     */
    public final void showRenameDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.menu_rename);
        LinearLayout layout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.layout_rename, null);
        final EditText nameInput = (EditText) layout.findViewById(R.id.etName);
        builder.setView(layout);
        nameInput.setText(this.items.get(position).getName());
        nameInput.selectAll();
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The item is looked up again when OK is pressed, using the position captured when
                // the menu opened.
                PdfFavoriteListAdapter.this.renameFile(PdfFavoriteListAdapter.this.items.get(position), nameInput.getText().toString());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Asks for the keyboard to open with the dialog.
        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    public final void renameFile(RecentFile recentFile, String newName) {
        // File work and the static list updates run in doInBackground; only the listener call runs
        // on the UI thread.
        new AsyncTask<Void, Void, String>() {
            // Holds the new name with the .pdf suffix.
            public String newFileName = "";

            public void onPreExecute() {
                super.onPreExecute();
            }

            public String doInBackground(Void... params) {
                // ".pdf" is appended when missing: "notes" and "notes.pdf" both become "notes.pdf".
                this.newFileName = newName.endsWith(".pdf") ? newName : newName + ".pdf";
                File oldFile = new File(recentFile.getPath());
                // The source file is rebuilt from the old path's directory and the item's name, so
                // the rename only works when getName matches the name on disk.
                File directory = new File(oldFile.getParent());
                File file = new File(directory.toString(), recentFile.getName());
                File renamedFile = new File(directory.toString(), this.newFileName);
                // An existing file of the new name is not replaced, and the lists below change only
                // when the rename succeeded.
                boolean renamed = !renamedFile.exists() && file.renameTo(renamedFile);
                Log.d("XXXXXX", "Rename: " + file.getAbsolutePath() +" "+renamedFile.getAbsolutePath());
                // Matched entries are updated in place with setPath and set, so their order in
                // both lists is kept.
                int recentIndex = MainActivityTablayout.recentFiles.indexOf(new FileRef(recentFile.getPath(), 0L));
                if (renamed && recentIndex >= 0) {
                    Log.d("XXXXXX", "Rename contains");
                    MainActivityTablayout.recentFiles.get(recentIndex).setPath(renamedFile.getAbsolutePath());
                    Preferences.getInstance(activity).setRecentList(activity, MainActivityTablayout.recentFiles);
                }
                int starredIndex = MainActivityTablayout.starredList.indexOf(recentFile.getPath());
                if (renamed && starredIndex >= 0) {
                    Log.d("XXXXXX", "Rename contains starredList");
                    MainActivityTablayout.starredList.set(starredIndex, renamedFile.getAbsolutePath());
                    Preferences.getInstance(activity).setStarredList(activity, MainActivityTablayout.starredList);
                }
                // The new path is returned even when the rename failed; onPostExecute does not use
                // it.
                return renamedFile.getAbsolutePath();
            }

            public void onPostExecute(String resultPath) {
                super.onPostExecute(resultPath);
                // onRenamed runs after success and failure alike.
                if (PdfFavoriteListAdapter.this.actionListener != null) {
                    PdfFavoriteListAdapter.this.actionListener.onRenamed();
                }
            }
        }.execute(new Void[0]);
    }

    public void setCountListenerUnused() {
    }

    /**
     * Builds a content Uri through FileProvider; getUriForFile throws IllegalArgumentException
     * when the file lies outside the provider's configured paths. The MIME type is then taken from
     * the content resolver for that Uri.
     */
    public final void shareFile(int position) {
        Uri documentUri = FileProvider.getUriForFile(this.activity, "com.prilaria.reader.pdfreader.pdf.fileprovider", new File(items.get(position).getPath()));
        Intent intent = ShareCompat.IntentBuilder.from(this.activity).setStream(documentUri).setType(this.activity.getContentResolver().getType(documentUri)).getIntent();
        // Lets the receiving app read the shared Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(intent);
    }
}
