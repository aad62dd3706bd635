/*
 * Drives one complete app start inside a single Robolectric test method and reports what it
 * reaches on standard output. start keeps one current activity and steps the main looper in a
 * loop. On each step it answers the newest alert dialog once, grants all-files access when the app
 * asks for it, and builds each explicitly started activity in turn. The loop ends when
 * MainActivityTablayout is current or after 200 steps. The helpers then print the visible texts,
 * draw the window to a PNG and, if the list has rows, open the first one in ViewPdfActivity.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import com.prilaria.reader.pdfreader.pdf.R;
import com.prilaria.reader.pdfreader.pdf.ViewPdfActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Not a test: the app's start under Robolectric. Copies the PDFs of -Dstart.pdfs=FOLDER into external storage,
 * launches the launcher activity through the manifest (PdfApplication runs), does the host's part (providers,
 * starting the activities the app asks for) and the user's part (grants all-files access, answers the consent
 * form), lets the splash run out, prints the screen it reaches and saves a PNG where native graphics work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // the host creates the manifest's providers
    Robolectric.setupContentProvider(FileProvider.class);
    // Only names ending in .pdf are taken. listFiles returns null when the folder is missing, and
    // both the copy loop and the printed count treat that as no files.
    File[] pdfs = new File(System.getProperty("start.pdfs", "pdfs")).listFiles((d, n) -> n.endsWith(".pdf"));
    File storage = Environment.getExternalStorageDirectory();
    ShadowEnvironment.addExternalDir(storage.getPath()); // the device's external storage volume
    for (File pdf : pdfs == null ? new File[0] : pdfs) {
      Files.copy(pdf.toPath(), new File(storage, pdf.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    System.out.println("copied " + (pdfs == null ? 0 : pdfs.length) + " PDFs into " + storage);

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    System.out.println("application: " + app.getClass().getName() + ", launcher: " + launch.getComponent().getClassName());
    // setup() takes the activity through create, start, post-create, resume and visible, so its
    // first screen is laid out before the loop starts.
    Activity activity = Robolectric.buildActivity(launcherClass(launch), launch).setup().get();
    Dialog answered = null;
    // Each step advances the main looper's clock by 100 ms, so the start gets at most 20 seconds
    // of simulated time to reach MainActivityTablayout.
    for (int step = 0; step < 200 && !activity.getClass().getSimpleName().equals("MainActivityTablayout"); step++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20); // the scan runs on an AsyncTask thread
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Remembering the answered dialog stops a dialog that stays showing from being clicked again
      // on every step.
      if (dialog != null && dialog != answered && dialog.isShowing() && dialog instanceof AlertDialog) {
        answered = dialog; // the user's part: the consent form, first choice
        System.out.println("answering dialog: " + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      }
      // getNextStartedActivity removes the intent it returns, so each started intent is handled
      // once.
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next == null) continue;
      if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
        System.out.println("granting all-files access");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Delivers RESULT_OK to the activity that asked, as the settings screen would when the
        // user comes back.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
      } else if (next.getComponent() != null) {
        System.out.println("starting " + next.getComponent().getShortClassName());
        activity = Robolectric.buildActivity(launcherClass(next), next).setup().get();
      }
    }
    // One more simulated second lets the work still queued on the main looper run before the views
    // are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    View decor = activity.getWindow().getDecorView();
    System.out.println("---- screen texts: " + activity.getClass().getSimpleName() + " ----");
    dump(decor);
    System.out.println("----------------------");
    screenshot(decor);

    // The user opens the first row: the viewer loads the file through the PDF view.
    RecyclerView list = activity.findViewById(R.id.rv_list);
    // Stops here when the screen has no list or the list has no rows, for example when no PDF was
    // copied.
    if (list == null || list.getChildCount() == 0) return;
    list.getChildAt(0).performClick();
    // The row click only records the intent, so the viewer has to be built from it here.
    Intent view = shadowOf(activity).getNextStartedActivity();
    ViewPdfActivity viewer = Robolectric.buildActivity(ViewPdfActivity.class, view).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    System.out.println("viewer: " + ((TextView) viewer.findViewById(R.id.tvTitle)).getText() + ", "
        + viewer.pdfView.getPageCount() + " pages, page " + (viewer.currentPage + 1));
  }

  private static void screenshot(View decor) throws Exception {
    GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
    // Only native graphics mode draws real pixels, so in any other mode the PNG is skipped and the
    // reason is printed.
    if (mode != GraphicsMode.Mode.NATIVE) {
      System.out.println("graphics mode " + mode + ": no screenshot (needs -Drobolectric.graphicsMode=NATIVE)");
      return;
    }
    // The bitmap matches the decor view's laid-out size. For example, 411x731 dp at xhdpi's factor
    // of 2 gives 822x1462 px.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("start.screenshot", "target/start/screen.png"));
    // Creates the output folder, target/start by default, before the file is opened.
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("screenshot: " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> launcherClass(Intent intent) throws ClassNotFoundException {
    // Unchecked cast: it assumes the component names an Activity subclass, as launcher intents and
    // started-activity intents do.
    return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
  }

  private static void dump(View v) {
    // A hidden or off-screen view ends the walk for its whole subtree, not only for itself.
    if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return; // skips off-screen pages too
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }
}
