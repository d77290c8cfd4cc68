/*
 * Checks the sheet's own behaviour rather than a payment method: its slide-in from below the
 * screen, dismissal by Close, Cancel or a drag on the handle, and the handle's height on different
 * pages. Robolectric's main looper is paused, so the helpers advance it by hand. idle runs queued
 * work for a given time, handleHeight waits out the resize animation, and touch sends one
 * synthetic motion event and then lets it settle.
 */
package com.dalverel.iswmobilesdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;

public class PaymentSheetTest extends HostTestBase {

    private static int dp(int value) {
        // Converts dp to pixels with the system display metrics, so the expected handle heights
        // match whatever density the test runs at.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int handleHeight() {
        idle(400); // the 350 ms grow/shrink animation
        return sheet.view(R.id.dragHandle).getLayoutParams().height;
    }

    private void touch(View view, long downTime, int action, float y) {
        // Every event of one gesture shares downTime, as in a real gesture. x stays at 100 and
        // only y changes.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle(10);
    }

    @Test
    public void sheetSlidesUpFromBelowTheScreen() {
        // A one-element array lets the anonymous callback store the position it saw, since a
        // captured local must be effectively final.
        float[] start = {Float.NaN};
        sheet.host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                // Reads the sheet's Y as soon as its view is created, before any animation runs.
                // The assertions then require it to start at or below the screen height and end at
                // 0.
                start[0] = view.findViewById(R.id.bottomSheet).getY();
            }
        }, false);
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Pay with Card");
        assertTrue("starts at " + start[0], start[0] >= sheet.host.getResources().getDisplayMetrics().heightPixels);
        assertEquals(0f, sheet.view(R.id.bottomSheet).getY(), 0f);
    }

    @Test
    public void closeOnAnErrorGoesBackToTheOptionsWhoseCancelDismissesTheSheet() {
        gateway.failNext("ussd/issuers/NG");
        choose("Pay with USSD");
        sheet.waitForText("Unable to retrieve banks, please try again");

        sheet.click("Close");
        sheet.waitForText("Pay with Card");
        assertFalse(sheet.texts().contains("Retry"));
        assertFalse(sheet.texts().contains("Unable to retrieve banks, please try again"));
        assertFalse(sheet.host.cancelled);

        View bottomSheet = sheet.view(R.id.bottomSheet);
        sheet.click("Cancel");
        sheet.waitUntil("the host to hear the cancel", () -> sheet.host.cancelled);
        // A dismissed sheet ends slid down by exactly its own height.
        assertEquals(bottomSheet.getHeight(), bottomSheet.getY(), 0f);
        assertNull(sheet.host.result);
        sheetLeavesTheHost();

        // the next payment shows one sheet
        sheet.host.pay("Ada Obi", "ORDER-1002", 250000);
        sheet.waitForText("Pay with Card");
        // Counting the heading catches a sheet from the cancelled payment still being attached
        // alongside the new one.
        assertEquals(1, sheet.texts().stream().filter("Choose a payment method"::equals).count());
    }

    @Test
    public void closeOnTheStartUpErrorDismissesTheSheet() {
        gateway.failNext("sdk/merchant-details");
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Unable to load payment options, please try again");

        sheet.click("Close");
        sheet.waitUntil("the host to hear the cancel", () -> sheet.host.cancelled);
        sheetLeavesTheHost();
    }

    private void sheetLeavesTheHost() {
        sheet.waitUntil("the sheet to leave the host", () -> sheet.host.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(sheet.texts().contains("Retry"));
    }

    @Test
    public void swipeDownOnTheDragHandleDismissesTheSheet() {
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Pay with Card");
        View handle = sheet.view(R.id.dragHandle);
        View bottomSheet = sheet.view(R.id.bottomSheet);

        long down = SystemClock.uptimeMillis();
        touch(handle, down, MotionEvent.ACTION_DOWN, 10f);
        // Moves through y = 60, 110, 160, 210, 260 and 310 after the down at 10, a 300-pixel drag
        // in six steps.
        for (int y = 60; y <= 310; y += 50) {
            touch(handle, down, MotionEvent.ACTION_MOVE, y);
        }
        // The sheet must follow the finger during the drag; the release at 310 is what leads to
        // the dismissal.
        assertTrue("dragged to " + bottomSheet.getY(), bottomSheet.getY() > 0f);
        touch(handle, down, MotionEvent.ACTION_UP, 310f);

        sheet.waitUntil("the host to hear the cancel", () -> sheet.host.cancelled);
        assertEquals(bottomSheet.getHeight(), bottomSheet.getY(), 0f);
    }

    @Test
    public void dragHandleShrinksOffTheOptionsPageAndGrowsBackOnIt() {
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Pay with Wallet");
        // The handle is 50 dp tall on the options page and 25 dp on the wallet page, and it
        // returns to 50 dp when the user goes back.
        assertEquals(dp(50), handleHeight());

        sheet.click("Pay with Wallet");
        sheet.waitForText("Sign in to your wallet");
        assertEquals(dp(25), handleHeight());

        sheet.click("Cancel");
        sheet.waitForText("Pay with Wallet");
        assertEquals(dp(50), handleHeight());
    }
}
