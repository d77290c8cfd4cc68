/*
 * Drives the example host the way a user would, under Robolectric. start configures the SDK
 * singleton and builds the activity, and click, type and the waits then act on the live view tree
 * of the host's window. The main looper does not run by itself here, so every wait and tap pushes
 * it forward in simulated time. texts, the visible labels in tree order, is also what each failure
 * message reports.
 */
package example.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverel.iswmobilesdk.IswMobileSdk;
import com.dalverel.iswmobilesdk.shared.models.core.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the example host under Robolectric and does what a user does on the sheet: read, type, tap.
 */
public final class SheetDriver {
    /**
     * The same three values go into the SDK config below and, in the example, into the gateway it
     * runs against, so both sides agree on the merchant.
     */
    public static final String CLIENT_ID = "IKIA-CLIENT";
    public static final String CLIENT_SECRET = "secret";
    public static final String MERCHANT_CODE = "MX1234";

    public final HostActivity host;

    private SheetDriver(HostActivity host) {
        this.host = host;
    }

    /** Sets the SDK up against the gateway at gatewayUrl and opens the host activity. */
    public static SheetDriver start(String gatewayUrl) {
        // The SDK is set up before the activity is built, so it is ready before any pay call
        // reaches IswMobileSdk.getInstance().
        IswMobileSdk.initialize(new IswMobileSdk.Config(CLIENT_ID, CLIENT_SECRET, MERCHANT_CODE, "566", Environment.SANDBOX, gatewayUrl));
        // the device's id, which Robolectric's device leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist for the lookups below.
        return new SheetDriver(Robolectric.buildActivity(HostActivity.class).setup().get());
    }

    /** Lets the main thread, its clock and the network move on until the condition holds. */
    public void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time. Each pass advances the main looper by 50
        // ms of simulated time and sleeps 5 ms of real time so answers from other threads can
        // land. A 5 second poll delay therefore takes about 100 passes.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; the sheet shows " + texts());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the condition holds, another 400 ms of looper time lets work posted as a
        // consequence run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    public void waitForText(String text) {
        waitUntil("\"" + text + "\"", () -> texts().contains(text));
    }

    /** The texts the sheet shows, top to bottom. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(host.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view ends the walk for its whole branch, so nothing off screen is listed.
        // EditText contents and empty texts are left out, so the list holds labels and buttons
        // rather than typed values.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view with that text, or the clickable view around it. */
    public void click(String text) {
        View view = find(host.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the sheet, which shows " + texts());
        }
        // A label inside a clickable row is not clickable itself, so the walk climbs parents until
        // one is. If none is, performClick runs on the topmost view reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // 100 ms of looper time lets the work posted by the click run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first. When two shown views carry the same text, the
            // later one in the hierarchy, which is drawn on top, wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the shown field with that id. */
    public void type(int id, String text) {
        EditText field = view(id);
        // setText replaces the whole content at once and goes through the field's text watchers,
        // but not through key events.
        field.setText(text);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // Unlike find, findViewById matches the first view with that id in the whole window,
        // whether shown or not. The cast is unchecked, so a wrong T fails only at the caller's
        // assignment with a ClassCastException.
        View view = host.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on the sheet, which shows " + texts());
        }
        return (T) view;
    }
}
