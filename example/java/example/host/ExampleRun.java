package example.host;

import com.dalverel.iswmobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

/**
 * The example: the host starts a payment against the gateway stand-in, the customer pays by card,
 * and each step prints what the sheet shows. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void payByCard() {
        GatewayStandIn gateway = new GatewayStandIn(SheetDriver.CLIENT_ID, SheetDriver.CLIENT_SECRET, SheetDriver.MERCHANT_CODE);
        SheetDriver sheet = SheetDriver.start(gateway.start());
        try {
            sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
            sheet.waitForText("Pay with Card");
            System.out.println("The sheet shows: " + sheet.texts());

            sheet.click("Pay with Card");
            sheet.waitForText("Pay 2,500.00");
            sheet.type(R.id.etPan, "5399 8300 0000 0008");
            sheet.type(R.id.etExpiry, "12/30");
            sheet.type(R.id.etCvv, "123");
            System.out.println("The sheet shows: " + sheet.texts());

            sheet.click("Pay 2,500.00");
            sheet.waitForText("Done");
            System.out.println("The sheet shows: " + sheet.texts());

            sheet.click("Done");
            sheet.waitUntil("the host to hear the result", () -> sheet.host.result != null);
            System.out.println("The host got: " + sheet.host.result);
        } finally {
            gateway.stop();
        }
    }
}
