/*
 * Shows a vertical list of languages from LanguageAdapter and, when the done button is tapped,
 * saves the adapter's current selection as the app language. The same tap clears the first-launch
 * flag, opens MainActivityTablayout and calls finish(), so this screen leaves the back stack. A
 * native banner is loaded only when PdfApplication.isBuy is true; otherwise the ad placeholder is
 * hidden.
 */
package com.prilaria.reader.pdfreader.languagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.reader.pdfreader.MainActivityTablayout;
import com.prilaria.reader.pdfreader.pdf.PdfApplication;
import com.prilaria.reader.pdfreader.pdf.R;

import app.storage.Preferences;
import app.ui.ads.AdManager;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Opens this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageActivity.class);
        context.startActivity(starter);
    }

    public AdManager adManager = new AdManager();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        RecyclerView rvLanguage = findViewById(R.id.rvLanguage);
        LanguageAdapter adapter = new LanguageAdapter(LanguageActivity.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvLanguage.setLayoutManager(layoutManager);
        rvLanguage.setAdapter(adapter);

        // When isBuy is false, the placeholder is set to GONE so it takes up no space in the
        // layout.
        if (PdfApplication.isBuy) {
            adManager.loadNativeBanner(this, true );
        } else {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        }

        findViewById(R.id.ivDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from the adapter at tap time, so it is whatever the user
                // last chose in the list.
                Preferences.getInstance(LanguageActivity.this).setLanguage(adapter.selectedLanguage);
                Preferences.getInstance(LanguageActivity.this).setFirstLaunch(false);
                startActivity(new Intent(LanguageActivity.this, MainActivityTablayout.class));
                finish();
            }
        });

    }
}
