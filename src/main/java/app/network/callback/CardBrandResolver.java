/*
 * Picks a card-brand drawable for a card number by testing it against one regular expression per
 * brand. Each pattern is keyed by its brand's icon id, and the method returns the id of the first
 * pattern that matches. If nothing matches, it returns the generic card icon. Prefix mode checks
 * only the leading digits, for numbers that are still being typed. Full mode anchors both ends, so
 * the digit count must also fit.
 */
package app.network.callback;

import android.util.SparseArray;

import com.dalverel.iswmobilesdk.R;

import java.util.regex.Pattern;

public final class CardBrandResolver {
    public static final CardBrandResolver INSTANCE = new CardBrandResolver();

    // With prefixOnly set, only the leading digits are matched; otherwise the whole number must fit the brand's format
    public final int detectCardType(String pan, boolean prefixOnly) {
        int result = -1;
        // A SparseArray keeps its keys in ascending order, so patterns are tried in icon-id order,
        // not the order they are put. Some prefixes overlap: 6304 fits both Discover's 6[2345]xx
        // and Maestro, and 62 fits both Discover and UnionPay. Which brand wins therefore depends
        // on the resource ids.
        SparseArray<Pattern> patterns = new SparseArray<>();
        if (prefixOnly) {
            patterns.put(R.drawable.ic_card_mastercard, Pattern.compile("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)"));
            patterns.put(R.drawable.ic_card_visa, Pattern.compile("^4"));
            patterns.put(R.drawable.ic_card_amex, Pattern.compile("^3[47]"));
            patterns.put(R.drawable.ic_card_diners, Pattern.compile("^3(?:0[0-5]|[68][0-9])"));
            patterns.put(R.drawable.ic_card_jcb, Pattern.compile("^(?:2131|1800|35\\d{3})"));
            patterns.put(R.drawable.ic_card_unionpay, Pattern.compile("^62"));
            patterns.put(R.drawable.ic_card_discover, Pattern.compile("^6(?:011|[2345][0-9]{2})"));
            patterns.put(R.drawable.ic_card_maestro, Pattern.compile("^(?:5018|5020|5038|5612|5893|6304|6759|6761|6762|6763|0604|6390|67\\d\\d)"));
            patterns.put(R.drawable.ic_card_verve, Pattern.compile("^506"));
        } else {
            // Visa here takes 4 plus up to 12 digits plus an optional 3, so "4111111111111111"
            // (1+12+3 = 16 digits) matches, while a 17-digit number does not.
            patterns.put(R.drawable.ic_card_mastercard, Pattern.compile("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{0,12}$"));
            patterns.put(R.drawable.ic_card_visa, Pattern.compile("^4[0-9]{0,12}(?:[0-9]{3})?$"));
            patterns.put(R.drawable.ic_card_amex, Pattern.compile("^3[47][0-9]{0,13}$"));
            patterns.put(R.drawable.ic_card_diners, Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{0,11}$"));
            patterns.put(R.drawable.ic_card_jcb, Pattern.compile("^(?:2131|1800|35\\d{3})\\d{0,11}$"));
            patterns.put(R.drawable.ic_card_unionpay, Pattern.compile("^62[0-9]{14,17}$"));
            patterns.put(R.drawable.ic_card_discover, Pattern.compile("^6(?:011|[2345][0-9]{2})[0-9]{0,12}$"));
            patterns.put(R.drawable.ic_card_maestro, Pattern.compile("^(?:5018|5020|5038|5612|5893|6304|6759|6761|6762|6763|0604|6390|67\\d\\d)[0-9]{8,15}$"));
            patterns.put(R.drawable.ic_card_verve, Pattern.compile("^506[0-9]{0,16}$"));
        }
        int size = patterns.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                break;
            }
            int next = index + 1;
            int iconId = patterns.keyAt(index);
            // find() on these anchored patterns means a match must start at the first character.
            // An empty string matches nothing and ends up generic.
            if (patterns.get(iconId).matcher(pan).find()) {
                result = iconId;
                break;
            }
            index = next;
        }
        // -1 is the "no match" marker. For example, "9999" in either mode matches no pattern and
        // yields ic_card_generic.
        return result == -1 ? R.drawable.ic_card_generic : result;
    }
}
