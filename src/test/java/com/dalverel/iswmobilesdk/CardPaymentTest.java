/*
 * Drives the card flow of the payment sheet end to end, using the sheet driver and gateway that
 * HostTestBase sets up. Each test starts a payment with choose and fills the card form through
 * enterCard. It then checks three things: what the sheet shows, which requests the gateway logged,
 * and what result the host activity received. The helpers wait for visible text before typing, so
 * each step runs only once the screen it needs is showing. The OTP tests reach into OtpFragment to
 * zero its resend countdown and run one OtpCountdownTask tick by hand instead of waiting out the
 * timer.
 */
package com.dalverel.iswmobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.ui.otp.timer.OtpCountdownTask;

import com.dalverel.iswmobilesdk.screens.OtpFragment;

import org.junit.Test;

public class CardPaymentTest extends HostTestBase {

    /**
     * Waits for the pay button label before typing, because the card form may not be showing yet
     * when choose returns. The label "Pay 2,500.00" follows from the 250000 amount that choose
     * passes, so changing that amount means changing every one of these texts.
     */
    private void enterCard(String pan, String expiry, String cvv) {
        sheet.waitForText("Pay 2,500.00");
        sheet.type(R.id.etPan, pan);
        sheet.type(R.id.etExpiry, expiry);
        sheet.type(R.id.etCvv, cvv);
        sheet.click("Pay 2,500.00");
    }

    /**
     * Carries a PIN card up to the OTP screen, which counts as reached once a Submit button shows.
     * Both resend tests start from this point.
     */
    private void payVerveUpToOtp() {
        choose("Pay with Card");
        enterCard("5060990580000217499", "12/30", "123");
        sheet.waitForText("Enter your card PIN");
        sheet.type(R.id.pinInputEditText, "1234");
        sheet.click("Pay");
        sheet.waitForText("Submit");
    }

    @Test
    public void cardWithoutPinIsPaidAndTheHostToldTheResult() {
        choose("Pay with Card");
        enterCard("5399 8300 0000 0008", "12/30", "123");
        sheet.waitForText("Payment successful");
        // Log lines read "METHOD path -> status" and may carry a further token. logged matches by
        // prefix, so "-> 200 00" also checks the token after the HTTP status.
        assertTrue(logged("POST /collections/api/v2/merchantbins -> 200"));
        assertTrue(logged("POST /collections/api/v2/pay -> 200 00"));

        sheet.click("Done");
        // The result reaches the host only after Done is tapped, and not at once, so this waits
        // for it to be non-null before reading it.
        sheet.waitUntil("the host to hear the result", () -> sheet.host.result != null);
        assertTrue(sheet.host.result.isSuccessful());
        // The reference is the one choose passed to pay, showing it comes back to the host
        // unchanged.
        assertEquals("ORDER-1001", sheet.host.result.getTransactionReference());
    }

    @Test
    public void wrongFieldsAreNamedAndNothingIsSent() {
        choose("Pay with Card");
        enterCard("5399830000000009", "12/30", "123");
        // This number differs from the accepted one only in its last digit, and the form refuses
        // it with a label. Retyping the accepted digits hides that label again.
        assertEquals("Invalid pan", sheet.<android.widget.TextView>view(R.id.errorLabel).getText().toString());
        sheet.type(R.id.etPan, "5399830000000008");
        assertEquals(View.GONE, sheet.view(R.id.errorLabel).getVisibility());

        // Two expiries are refused here: month 01 with year 20, and month 13. In both cases the
        // error text appears on the sheet.
        sheet.type(R.id.etExpiry, "01/20");
        sheet.click("Pay 2,500.00");
        assertTrue(sheet.texts().contains("Invalid expiry"));
        sheet.type(R.id.etExpiry, "13/30");
        sheet.click("Pay 2,500.00");
        assertTrue(sheet.texts().contains("Invalid expiry"));

        sheet.type(R.id.etExpiry, "12/30");
        sheet.type(R.id.etCvv, "12");
        sheet.click("Pay 2,500.00");
        assertTrue(sheet.texts().contains("Invalid cvv"));
        // None of the refused submits may reach the BIN lookup, which the first test shows is the
        // first request a valid card sends.
        assertFalse(logged("POST /collections/api/v2/merchantbins"));
    }

    @Test
    public void binOrNetworkFailureEndsAsAFailedResult() {
        // Makes the gateway fail its next merchantbins request. The card flow must then end in the
        // failed screen and hand the host an unsuccessful result.
        gateway.failNext("merchantbins");
        choose("Pay with Card");
        enterCard("5399830000000008", "12/30", "123");
        sheet.waitForText("Payment failed");

        sheet.click("Done");
        sheet.waitUntil("the host to hear the result", () -> sheet.host.result != null);
        assertFalse(sheet.host.result.isSuccessful());
    }

    @Test
    public void pinCardIsPaidAfterPinAndOtp() {
        choose("Pay with Card");
        enterCard("5060990580000217499", "12/30", "123");
        sheet.waitForText("Enter your card PIN");
        // A two-digit PIN is refused on the screen before any request; the four-digit one below is
        // accepted.
        sheet.type(R.id.pinInputEditText, "12");
        sheet.click("Pay");
        assertTrue(sheet.texts().contains("Please enter a valid pin"));

        sheet.type(R.id.pinInputEditText, "1234");
        sheet.click("Pay");
        sheet.waitForText("Enter the OTP sent to this email c***@example.com or this phone number 080****1234");
        assertEquals(View.VISIBLE, sheet.view(R.id.disableOtp).getVisibility());

        sheet.type(R.id.pinInputEditText, "123");
        sheet.click("Submit");
        assertTrue(sheet.texts().contains("Please enter a valid OTP"));

        // 1234 passes the local length check but is not the code the gateway issued, so the server
        // refuses it. gateway.lastOtp supplies the issued code for the final try.
        sheet.type(R.id.pinInputEditText, "1234");
        sheet.click("Submit");
        sheet.waitForText("Invalid OTP provided");

        sheet.type(R.id.pinInputEditText, gateway.lastOtp());
        sheet.click("Submit");
        sheet.waitForText("Payment successful");
    }

    @Test
    public void resendIsLockedThenSendsANewOtp() {
        payVerveUpToOtp();
        OtpFragment otp = fragment(OtpFragment.class);
        Button resend = sheet.view(R.id.retryBtn);
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().startsWith("Didn't get it? Resend new code in 00:"));

        // the 30 s countdown runs out
        otp.setResendCountdown(0);
        // Running one tick with the countdown at 0 makes the task switch the button to its enabled
        // "Resend new code" label without waiting real time. The two strings are the waiting
        // prefix and the ready label.
        new OtpCountdownTask(otp, "Didn't get it? Resend new code in", "Didn't get it? Resend new code").run();
        sheet.waitUntil("the resend button", resend::isEnabled);
        assertEquals("Didn't get it? Resend new code", resend.getText().toString());

        String first = gateway.lastOtp();
        sheet.click("Didn't get it? Resend new code");
        // A resend counts as done once the gateway has issued a different code. The countdown
        // label coming back shows the lock restarted.
        sheet.waitUntil("a new OTP", () -> !first.equals(gateway.lastOtp()));
        sheet.waitUntil("the countdown again", () -> resend.getText().toString().startsWith("Didn't get it? Resend new code in 00:"));
        assertNotEquals(first, gateway.lastOtp());
    }

    @Test
    public void failedResendShowsTheErrorColour() {
        payVerveUpToOtp();
        OtpFragment otp = fragment(OtpFragment.class);
        Button resend = sheet.view(R.id.retryBtn);
        otp.setResendCountdown(0);
        new OtpCountdownTask(otp, "Didn't get it? Resend new code in", "Didn't get it? Resend new code").run();
        sheet.waitUntil("the resend button", resend::isEnabled);

        // Failing the next authenticateToken request makes the resend fail. The button should then
        // show the error countdown in the resend_error colour.
        gateway.failNext("pay/authenticateToken");
        resend.performClick();
        sheet.waitUntil("the resend error", () -> resend.getText().toString().startsWith("An error occurred. Try again in 00:"));
        assertEquals(ContextCompat.getColor(sheet.host, R.color.resend_error), resend.getCurrentTextColor());
    }
}
