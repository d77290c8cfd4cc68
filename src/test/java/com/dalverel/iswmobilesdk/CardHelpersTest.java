/*
 * Checks that CardBrandResolver maps card numbers to brand icons. A masked number matches by its
 * prefix only when the second argument is true; otherwise it falls back to the generic icon.
 */
package com.dalverel.iswmobilesdk;

import static org.junit.Assert.assertEquals;

import app.network.callback.CardBrandResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs this on the JVM with the app's resources, so R.drawable ids compare as they do
 * in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHelpersTest {

    @Test
    public void brandIconFromWholeNumberOrPrefix() {
        CardBrandResolver resolver = CardBrandResolver.INSTANCE;
        assertEquals(R.drawable.ic_card_visa, resolver.detectCardType("4111111111111111", false));
        assertEquals(R.drawable.ic_card_mastercard, resolver.detectCardType("5399830000000008", false));
        assertEquals(R.drawable.ic_card_verve, resolver.detectCardType("5060990580000217499", false));
        assertEquals(R.drawable.ic_card_amex, resolver.detectCardType("378282246310005", false));
        // a masked wallet number matches by its prefix only
        assertEquals(R.drawable.ic_card_verve, resolver.detectCardType("506099******7499", true));
        assertEquals(R.drawable.ic_card_generic, resolver.detectCardType("506099******7499", false));
        // Even with the flag set, a prefix that matches no brand gives the generic icon.
        assertEquals(R.drawable.ic_card_generic, resolver.detectCardType("9999", true));
    }
}
