package com.dalverel.iswmobilesdk;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class UssdQrPaymentTest extends HostTestBase {

    private String text(int id) {
        return sheet.<TextView>view(id).getText().toString();
    }

    private Spinner banksLoaded() {
        sheet.waitForText("Choose your bank to get its code");
        Spinner banks = sheet.view(R.id.banks);
        // The count of 4 includes the "Select bank" entry at position 0, which is selected by
        // default, so selection 1 is the first real bank.
        sheet.waitUntil("the banks", () -> banks.getCount() == 4);
        assertTrue(logged("GET /collections/api/v1/ussd/issuers/NG -> 200"));
        return banks;
    }

    private long polls() {
        // Counts only status polls logged with 200 and 09; the pending-poll bounds in
        // pollUntilPaid rely on this count.
        return gateway.log().stream().filter(line -> line.startsWith("GET /collections/api/v1/gettransaction.json -> 200 09")).count();
    }

    /** Answers the storage permission dialog as the system does, which ends that request. */
    private void answerPermissionDialog(int result) {
        // Reads back the last request the activity made, so the answer carries its real request
        // code and permission names.
        PermissionsRequest asked = shadowOf(sheet.host).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        // Calling dispatchRequestPermissionsResult with the extras the system sends delivers the
        // result through the activity's normal path. That also ends the pending request, so the
        // next Save tap can ask again.
        ReflectionHelpers.callInstanceMethod(Activity.class, sheet.host, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, answer));
    }

    /** Runs the looper for that many seconds while the gateway answers. */
    private void runFor(int seconds) throws InterruptedException {
        // seconds * 10 steps of 100 ms cover the looper time asked for; for example, runFor(20)
        // runs 200 steps. Each 10 ms sleep gives work on other threads real time to post its
        // replies.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * The first poll runs by itself; a tap while pending shows the message and starts no second
     * loop (one poll per 5 s goes on), even when the automatic poll goes out while the tap's is
     * asked; once paid, the next automatic poll shows the result.
     */
    private void pollUntilPaid() throws InterruptedException {
        sheet.waitUntil("the first poll", () -> polls() == 1);
        runFor(1);
        // the automatic poll falls due, and runs only after the tap has sent its own
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The tap sends its own poll while the automatic one is already due, so only one loop may
        // carry on afterwards.
        sheet.click("I have paid");
        sheet.waitUntil("the pending message", () -> text(R.id.tvSubtitle).equals("Payment not yet received"));
        assertEquals("Hello, Ada Obi", text(R.id.tvTitle));

        long before = polls();
        runFor(20);
        long automatic = polls() - before;
        // At one poll per 5 s, 20 s allows about four. A range of 1 to 4 absorbs timing drift but
        // fails if the tap started a second loop, which would roughly double the count.
        assertTrue(automatic + " polls in 20 s", automatic >= 1 && automatic <= 4);

        gateway.markReceived("ORDER-1001");
        sheet.waitForText("Payment successful"); // the automatic poll, asked again after 5 s
        sheet.click("Done");
        sheet.waitUntil("the host to hear the result", () -> sheet.host.result != null);
        assertTrue(sheet.host.result.isSuccessful());
    }

    @Test
    public void ussdCodeOfTheChosenBankIsDialledAndPolledUntilPaid() throws Exception {
        choose("Pay with USSD");
        Spinner banks = banksLoaded();
        assertEquals("Select bank", ((TextView) banks.getSelectedView()).getText().toString());

        banks.setSelection(1);
        sheet.waitUntil("the USSD code", () -> text(R.id.tvUssd).startsWith("*"));
        assertTrue(logged("POST /collections/api/v1/sdk/ussd/generate -> 200"));

        String code = text(R.id.tvUssd);
        sheet.view(R.id.ussdContainer).performClick();
        Intent dial = shadowOf(sheet.host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" plus the URI-encoded code, so the exact code shown is
        // what gets dialled.
        assertEquals("tel:" + Uri.encode(code), dial.getData().toString());

        pollUntilPaid();
    }

    @Test
    public void failedBankListIsRetried() {
        gateway.failNext("ussd/issuers/NG");
        choose("Pay with USSD");
        sheet.waitForText("Unable to retrieve banks, please try again");
        sheet.click("Retry");
        banksLoaded();
    }

    @Test
    public void qrCodeIsShownSavedAndPolledUntilPaid() throws Exception {
        choose("Pay with QR code");
        sheet.waitForText("Scan the code with your bank app");
        sheet.waitUntil("the QR image", () -> sheet.<ImageView>view(R.id.qrCodeImage).getDrawable() != null);
        assertTrue(logged("POST /collections/api/v1/sdk/qr/generate -> 200"));

        // denied: the permission is asked for, and a refusal is explained
        sheet.view(R.id.btnSave).performClick();
        // The denial must end in a toast explaining why the image was not saved.
        answerPermissionDialog(PackageManager.PERMISSION_DENIED);
        sheet.waitUntil("the refusal toast", () -> "You need to grant access to external storage to save qr image."
                .equals(ShadowToast.getTextOfLatestToast()));

        // granted in the dialog on the next try: the PNG lands in Downloads
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes sure the Downloads folder exists, so the saved image has a folder to land in.
        downloads.mkdirs();
        sheet.view(R.id.btnSave).performClick();
        // Granting on the application as well means the permission check made after the dialog
        // sees the permission as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        answerPermissionDialog(PackageManager.PERMISSION_GRANTED);
        String toast = ShadowToast.getTextOfLatestToast();
        // The file name starts with a varying part and ends with the order reference in lower case
        // ("order-1001"), so only its fixed ending is checked; exactly one such non-empty file
        // must exist.
        assertTrue(toast, toast.startsWith("Picture saved as: ") && toast.endsWith("_qr_image_order-1001.png in Downloads folder."));
        File[] saved = downloads.listFiles((dir, name) -> name.endsWith("_qr_image_order-1001.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        pollUntilPaid();
    }
}
