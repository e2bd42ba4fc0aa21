/*
 * Launches SetupActivity with BackendStandIn running, prints each visible screen's texts and saves
 * it as a PNG. It then taps, in order, the controls named in the taps system property and shows
 * the screen after each tap. show prints through print and renders the decor view. find picks the
 * first visible TextView whose text equals the name, searching depth-first.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backendstandin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app at SetupActivity, prints the visible texts and
 * controls of each screen and saves it as target/screens/screen-N.png. -Dtaps="A,B" taps the
 * controls with those texts one after another, showing the screen after each tap. Not a test: its
 * name keeps it out of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn.start();
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        show(root, 0);
        // An empty property splits into one empty token, which is skipped, so with no taps only
        // screen 0 is shown; "A, B" yields "A" and " B", both trimmed.
        String taps = System.getProperty("taps", "");
        int screen = 0;
        for (String text : taps.split(",")) {
            if (text.trim().isEmpty()) continue;
            View control = find(root, text.trim());
            // The run stops at the first name with no matching visible control.
            if (control == null) throw new AssertionError("no control \"" + text.trim() + "\" on the screen");
            System.out.println("tap \"" + text.trim() + "\"");
            control.performClick();
            ShadowLooper.idleMainLooper();
            // The first screen is 0, the screen after the first tap is screen-1.png, and so on.
            show(root, ++screen);
        }
    }

    private static void show(View root, int n) throws Exception {
        System.out.println("---- screen " + n);
        print(root);
        // Uses the decor view's laid-out size; under native graphics mode, draw paints real pixels
        // into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/screen-" + n + ".png");
        // Creates target/screens when absent; the result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // An EditText counts as a field even when clickable.
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "control" : "text";
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty non-field text with no hint prints nothing; an empty field prints its hint
            // in parentheses, or "(empty)".
            if (text.length() > 0 || hint != null || view instanceof EditText) {
                System.out.println(kind + ": " + (text.length() > 0 ? text : "(" + (hint != null ? hint : "empty") + ")"));
            }
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println("control: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // A match is only a TextView's own text, so a control known only by content description
        // cannot be tapped by name.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
