/*
 * Shows a dialog with one file's name, path, date and readable size. All values come from the
 * constructor and are put into the dialog_details views in onCreate.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.prilaria.reader.pdfreader.pdf.R;

import app.storage.FileUtils;

import java.io.File;

public class FileDetailsDialog extends Dialog {
    public String name, path;
    public long date;

    /**
     * The values are only stored here and nothing is read from disk until onCreate. There, path
     * must be non-null, because it is wrapped in a File to work out the size.
     */
    public FileDetailsDialog(Context context, String name, long date, String path) {
        super(context);

        this.name = name;
        this.date = date;
        this.path = path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below. The date line joins two DateFormat patterns with the
        // localized R.string.at; "HH:mm" is a 24-hour time.
        setContentView(R.layout.dialog_details);

        ((TextView) findViewById(R.id.tvName)).setText(name);
        ((TextView)findViewById(R.id.tvPath)).setText(path);
        ((TextView)findViewById(R.id.tvDate)).setText(DateFormat.format("MMM dd yy", date).toString() + " " + getContext().getString(R.string.at) + " " + DateFormat.format("HH:mm", date));
        ((TextView)findViewById(R.id.tvSize)).setText(FileUtils.getReadableFileSize(new File(path)));
    }
}
