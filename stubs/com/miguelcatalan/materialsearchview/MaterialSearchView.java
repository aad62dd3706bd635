// Stand-in for MaterialSearchView (an outside library, not served here): a small working search bar built in
// code, an EditText and a close button, hidden until its menu item is tapped or showSearch() shows it.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {
    public EditText editText;
    public TextView closeButton;
    public OnQueryTextListener queryTextListener;
    public SearchViewListener searchViewListener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // The listener's result is ignored, so the bar stays open; a missing listener throws
            // here, where the library checks for one.
            queryTextListener.onQueryTextSubmit(editText.getText().toString());
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                queryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        closeButton = new TextView(context);
        closeButton.setText("\u00d7");
        closeButton.setTextSize(24);
        closeButton.setPadding(24, 0, 24, 0);
        closeButton.setOnClickListener(v -> closeSearch());
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    // Shows the bar; does nothing while it is already shown.
    public void showSearch() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        editText.requestFocus();
        searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        setVisibility(GONE);
        // Runs even while hidden and keeps the typed text, unlike the library, which returns early
        // then and clears the text.
        searchViewListener.onSearchViewClosed();
    }
}
