/*
 * Covers a card path with a check step. After the card is entered, the sheet posts to the cardinal
 * authenticate endpoint, shows a confirming message, and polls the payment status until it
 * settles. A declined check ends in failure without any status poll, and a failed poll also ends
 * in failure.
 */
package com.dalverel.iswmobilesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VisaCheckTest extends HostTestBase {

    private void payWithVisa() {
        choose("Pay with Card");
        sheet.waitForText("Pay 2,500.00");
        sheet.type(R.id.etPan, "4111111111111111");
        sheet.type(R.id.etExpiry, "12/30");
        sheet.type(R.id.etCvv, "123");
        sheet.click("Pay 2,500.00");
    }

    @Test
    public void visaCardIsCheckedThenPolledUntilPaid() {
        payWithVisa();
        sheet.waitForText("Confirming your payment...");
        assertTrue(logged("POST /collections/api/v2/pay/cardinal/authenticate -> 200 T0"));

        sheet.waitForText("Payment successful");
        // the first status answer was still pending, so the status was asked again
        assertTrue(gateway.log().stream().filter(line -> line.startsWith("GET /collections/api/v2/pay/status")).count() >= 2);
    }

    @Test
    public void refusedCheckEndsAsAFailedResult() {
        // The decline is registered before payWithVisa runs, for the same card number it enters.
        gateway.declineCardCheck("4111111111111111");
        payWithVisa();
        sheet.waitForText("Payment failed");
        assertFalse(logged("GET /collections/api/v2/pay/status"));
    }

    @Test
    public void failedStatusPollEndsAsAFailedResult() {
        payWithVisa();
        sheet.waitForText("Confirming your payment...");
        // failNext is armed only after the confirming text appears, so only a status poll made
        // after that point fails.
        gateway.failNext("pay/status");
        sheet.waitForText("Payment failed");
    }
}
