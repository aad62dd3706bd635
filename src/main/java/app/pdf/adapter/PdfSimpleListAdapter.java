/*
 * Shows recent PDF files as rows with name, size and date, and passes row taps and popup menu
 * choices to an ItemListener instead of acting on files itself. Filtering uses the same
 * case-insensitive name match as the favorite list, but this class has no count callback and no
 * star control.
 */
package app.pdf.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.model.RecentFile;
import app.storage.FileUtils;

import com.prilaria.reader.pdfreader.pdf.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists recent files with a name filter. items is the list the RecyclerView shows. allItems is a
 * copy taken at construction or by updateItems, and every filter pass searches it.
 */
public class PdfSimpleListAdapter extends RecyclerView.Adapter<PdfSimpleListAdapter.PdfViewHolder> implements Filterable {
    public Activity activity;
    public ArrayList<RecentFile> allItems;
    public ArrayList<RecentFile> items;
    /**
     * May be null; taps and menu choices are then dropped.
     */
    public ItemListener listener;

    public interface ItemListener {
        void onItemClick(int position);

        /**
         * Receives the chosen menu item id and the row's index in items; all file actions are left
         * to the listener.
         */
        void onMenuItemSelected(int menuId, int position);
    }

    public PdfSimpleListAdapter(Activity activity, ArrayList<RecentFile> items, ItemListener listener) {
        this.activity = activity;
        this.items = items;
        // Copied so that publishResults, which clears items in place, does not empty the filter
        // source.
        this.allItems = new ArrayList(items);
        this.listener = listener;
    }

    /**
     * Replaces the shown rows and the filter source. The argument must not be the same list object
     * as items, since items is cleared before the copy.
     */
    public void updateItems(ArrayList<RecentFile> items) {
        // allItems is replaced first so later filter passes search the new data. Filter text
        // already entered is not reapplied, so all new rows show until the filter runs again.
        this.allItems = new ArrayList(items);
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PdfViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_list, parent, false), this.listener);
    }

    @Override
    public void onBindViewHolder(final PdfViewHolder holder, int position) {
        RecentFile item = this.items.get(position);
        holder.nameText.setText(item.getName());
        holder.sizeText.setText(FileUtils.getReadableFileSize(new File(item.getPath())));
        // HH is a 24-hour hour.
        holder.dateText.setText(new StringBuilder().append(DateFormat.format("MMM dd yy", item.getDate()).toString()).append(" ").append(this.activity.getString(R.string.at)).append(" ").append(DateFormat.format("HH:mm", item.getDate()).toString()).toString());
        // This list has no star control, so the favorite icon is always hidden.
        holder.favoriteIcon.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at click time; taps on a row being removed (NO_POSITION)
                // are ignored.
                if (PdfSimpleListAdapter.this.listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    PdfSimpleListAdapter.this.listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // May pass NO_POSITION; the menu still opens but the choice is then not forwarded.
                PdfSimpleListAdapter.this.showItemMenu(PdfSimpleListAdapter.this.activity, view, holder.getAdapterPosition());
            }
        });
    }

    public final void showItemMenu(Context context, View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.meun_item_list_old);
        popupMenu.setGravity(Gravity.RIGHT);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (PdfSimpleListAdapter.this.listener != null && position != RecyclerView.NO_POSITION) {
                    // Forwards the raw menu id; the handler must index items, the filtered list.
                    PdfSimpleListAdapter.this.listener.onMenuItemSelected(menuItem.getItemId(), position);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Filter filter = new Filter() {
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<RecentFile> filteredList = new ArrayList();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(PdfSimpleListAdapter.this.allItems);
            } else {
                // Lower-cased and trimmed; a constraint of only spaces trims to empty and matches
                // every name.
                String filterPattern = constraint.toString().toLowerCase().trim();
                Iterator it = PdfSimpleListAdapter.this.allItems.iterator();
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
            // Refilled in place so the list object passed to the constructor stays the shown list.
            PdfSimpleListAdapter.this.items.clear();
            PdfSimpleListAdapter.this.items.addAll((List) results.values);
            PdfSimpleListAdapter.this.notifyDataSetChanged();
        }
    };

    public static class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ImageView favoriteIcon;
        public ImageView menuButton;
        public TextView nameText;
        public TextView sizeText;
        public ImageView thumbnail;

        public PdfViewHolder(View view, final ItemListener listener) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_item_pdf_list);
            this.menuButton = (ImageView) view.findViewById(R.id.iv_item_pdf_list_menu);
            this.favoriteIcon = (ImageView) view.findViewById(R.id.iv_item_pdf_list_favorite);
            this.nameText = (TextView) view.findViewById(R.id.tv_item_pdf_list);
            this.sizeText = (TextView) view.findViewById(R.id.tv_item_pdf_list_size);
            this.dateText = (TextView) view.findViewById(R.id.tv_item_pdf_list_date);
        }
    }
}
