/*
 * Shows the strings of R.array.languages as single-line rows and keeps one of them chosen. Binding
 * paints a row light gray when its text equals selectedLanguage. A tap stores that row's text and
 * rebinds every row, which moves the highlight.
 */
package com.prilaria.reader.pdfreader.languagelibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.pdf.R;

/**
 * One row per entry of R.array.languages. A tap selects the row into selectedLanguage and
 * highlights it; the first entry is selected at the start.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public String[] languages;
    public String selectedLanguage;

    public LanguageAdapter(Context context) {
        languages = context.getResources().getStringArray(R.array.languages);
        // Starts as the first entry, so a choice exists before any tap.
        selectedLanguage = languages[0];
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        final String language = languages[position];
        holder.name.setText(language);
        holder.itemView.setBackgroundColor(language.equals(selectedLanguage) ? Color.LTGRAY : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLanguage = language;
                // Rebinds all rows, not only the tapped one, so the row highlighted before loses
                // its gray background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public LanguageHolder(View itemView) {
            super(itemView);
            // The cast holds because simple_list_item_1 inflates a lone TextView as the row's
            // root.
            name = (TextView) itemView;
        }
    }
}
