// Small working replacement for an outside rating-dialog library that is not served here (its obfuscated names
// kept): a dialog with a rating bar, a submit and a cancel button. A submitted rating below the threshold goes to
// the E listener; one at or over it to the D listener, or without one the store URL opens.
package d.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class f_2 extends Dialog {
    public c_2 builder;
    public RatingBar ratingBar;
    public Button submitButton, cancelButton;

    public f_2(Context context, c_2 builder) {
        super(context);
        this.builder = builder;
        setTitle("How would you rate this app?");
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (builder.cancelListener != null) builder.cancelListener.a(this);
        });
        submitButton = new Button(context);
        submitButton.setText("Submit");
        submitButton.setOnClickListener(v -> submit());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        layout.addView(cancelButton);
        layout.addView(submitButton);
        setContentView(layout);
    }

    public void submit() {
        float rating = ratingBar.getRating();
        if (rating < builder.threshold) {
            builder.belowListener.a(this, rating, false);
        } else if (builder.overListener != null) {
            builder.overListener.a(this, rating, true);
        } else {
            builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl)));
            dismiss();
        }
    }

    // the builder
    public static class c_2 {
        public Context context;
        public float threshold;
        public e_2 belowListener;
        public d_2 overListener;
        public a cancelListener;
        public String storeUrl;

        public c_2(Context context) {
            this.context = context;
        }

        // threshold
        public c_2 G(float threshold) {
            this.threshold = threshold;
            return this;
        }

        // listener for a rating below the threshold
        public c_2 E(e_2 listener) {
            belowListener = listener;
            return this;
        }

        // listener for a rating at or over the threshold
        public c_2 D(d_2 listener) {
            overListener = listener;
            return this;
        }

        // cancel listener
        public c_2 C(a listener) {
            cancelListener = listener;
            return this;
        }

        // store URL
        public c_2 F(String url) {
            storeUrl = url;
            return this;
        }

        // build()
        public f_2 A() {
            return new f_2(context, this);
        }

        public interface a {
            void a(f_2 dialog);
        }

        public interface e_2 {
            void a(f_2 dialog, float rating, boolean thresholdCleared);
        }

        public interface d_2 {
            void a(f_2 dialog, float rating, boolean thresholdCleared);
        }
    }
}
