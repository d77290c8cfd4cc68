/*
 * Covers the start of a payment. The sheet shows a loading text, gets a token and the merchant's
 * details, then lists the options in a fixed order with Cancel last. When the details request
 * fails, Retry fetches again and the list follows the options the gateway was set to return.
 */
package com.dalverel.iswmobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PaymentStartTest extends HostTestBase {

    @Test
    public void sheetShowsTheMerchantsOptions() {
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Loading payment options...");
        sheet.waitForText("Pay with Card");
        assertEquals(Arrays.asList("Choose a payment method", "Pay with Card", "Pay with Wallet", "Pay with USSD", "Pay with QR code", "Cancel"), sheet.texts());
        assertTrue(logged("POST /passport/oauth/token -> 200"));
        assertTrue(logged("GET /collections/api/v1/sdk/merchant-details -> 200"));
    }

    @Test
    public void failedFetchShowsTheErrorAndRetryFetchesAgain() {
        gateway.failNext("sdk/merchant-details");
        // Only CARD and USSD are set, so the list after the retry must leave out Wallet. The
        // setting is made before pay, so the retried fetch picks it up.
        gateway.setPaymentOptions("CARD", "USSD");
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText("Unable to load payment options, please try again");

        sheet.click("Retry");
        sheet.waitForText("Pay with Card");
        assertTrue(sheet.texts().contains("Pay with USSD"));
        assertFalse(sheet.texts().contains("Pay with Wallet"));
        assertFalse(sheet.texts().contains("Retry"));
    }
}
