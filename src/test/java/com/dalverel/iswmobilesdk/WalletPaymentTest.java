/*
 * Covers wallet payment: sign in, pick a saved card from a RecyclerView, fill only the fields that
 * card needs, and pay. Picking a card shows its form and locks the list's scrolling through
 * DisablingLayoutManager. Tapping the same card again hides and clears the form and unlocks
 * scrolling. The card at position 0 needs only a CVV and pays directly, while the one at position
 * 1 needs expiry and PIN and goes through OTP.
 */
package com.dalverel.iswmobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverel.iswmobilesdk.modules.wallet.utils.DisablingLayoutManager;

import org.junit.Test;

public class WalletPaymentTest extends HostTestBase {

    private void signIn(String password) {
        sheet.type(R.id.etUsername, "ada@example.com");
        sheet.type(R.id.etPassword, password);
        sheet.click("Sign in");
    }

    /**
     * Scrolls first because a RecyclerView only has views for positions on screen.
     * findViewByPosition stays null until layout has run, so this waits for it.
     */
    private View card(int position) {
        RecyclerView cards = sheet.view(R.id.rvCards);
        cards.scrollToPosition(position);
        sheet.waitUntil("the wallet's card " + position, () -> cards.getLayoutManager().findViewByPosition(position) != null);
        return cards.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void wrongPasswordIsRefusedThenTheWalletsCardPays() {
        choose("Pay with Wallet");
        sheet.waitForText("Sign in to your wallet");
        signIn("wrong");
        sheet.waitForText("Invalid username or password");

        signIn("wallet-pass");
        sheet.waitForText("Choose a card to pay with");
        // Pay before a card is chosen does nothing and stays usable
        sheet.click("Pay 2,500.00");
        // The Pay button must still be enabled after the ignored tap.
        assertTrue(sheet.view(R.id.btnPay).isEnabled());
        View mastercard = card(0);
        ImageView icon = mastercard.findViewById(R.id.cardIcon);
        // getCreatedFromResId shows which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_card_mastercard, shadowOf(icon.getDrawable()).getCreatedFromResId());

        mastercard.performClick();
        sheet.waitUntil("the card's form", () -> sheet.view(R.id.walletCardFormContainer).getVisibility() == View.VISIBLE);
        RecyclerView cards = sheet.view(R.id.rvCards);
        assertTrue(((DisablingLayoutManager) cards.getLayoutManager()).isScrollDisabled());
        // the card has its expiry and takes no PIN: only the CVV is asked
        assertEquals(View.GONE, sheet.view(R.id.etExpiryContainer).getVisibility());
        assertEquals(View.VISIBLE, sheet.view(R.id.etCvvContainer).getVisibility());
        assertEquals(View.GONE, sheet.view(R.id.etPinContainer).getVisibility());

        sheet.type(R.id.etCvv, "12");
        sheet.click("Pay 2,500.00");
        // A two-digit CVV is refused on the form before any request.
        assertTrue(sheet.texts().contains("Invalid cvv"));
        sheet.type(R.id.etCvv, "123");
        sheet.click("Pay 2,500.00");
        sheet.waitForText("Payment successful");
    }

    @Test
    public void cardWithoutExpiryAsksExpiryAndPinThenGoesToOtp() {
        choose("Pay with Wallet");
        sheet.waitForText("Sign in to your wallet");
        signIn("wallet-pass");
        sheet.waitForText("Choose a card to pay with");
        View verve = card(1);
        verve.performClick();
        sheet.waitUntil("the card's form", () -> sheet.view(R.id.walletCardFormContainer).getVisibility() == View.VISIBLE);
        // a second tap lets the card go: the form hides and clears, the list scrolls again
        sheet.type(R.id.etExpiry, "12/30");
        verve.performClick();
        sheet.waitUntil("the form to hide", () -> sheet.view(R.id.walletCardFormContainer).getVisibility() == View.GONE);
        assertEquals("", sheet.<EditText>view(R.id.etExpiry).getText().toString());
        RecyclerView cards = sheet.view(R.id.rvCards);
        assertFalse(((DisablingLayoutManager) cards.getLayoutManager()).isScrollDisabled());

        verve.performClick();
        sheet.waitUntil("the card's form", () -> sheet.view(R.id.walletCardFormContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sheet.view(R.id.etExpiryContainer).getVisibility());
        assertEquals(View.GONE, sheet.view(R.id.etCvvContainer).getVisibility());
        assertEquals(View.VISIBLE, sheet.view(R.id.etPinContainer).getVisibility());

        sheet.type(R.id.etExpiry, "12/30");
        sheet.type(R.id.pinInputEditText, "12");
        sheet.click("Pay 2,500.00");
        // The wallet form's PIN error reads "Invalid pin", unlike the card PIN screen's message.
        assertTrue(sheet.texts().contains("Invalid pin"));

        sheet.type(R.id.pinInputEditText, "1234");
        sheet.click("Pay 2,500.00");
        sheet.waitForText("Submit");
        // The OTP screen reuses the pinInputEditText id, and the code typed is the one the gateway
        // last issued.
        sheet.type(R.id.pinInputEditText, gateway.lastOtp());
        sheet.click("Submit");
        sheet.waitForText("Payment successful");
    }
}
