/*
 * Reads a typed card expiry as digits, splits it into month and year, and checks that it is a real
 * month that has not already passed.
 */
package com.dalverel.iswmobilesdk.shared.views.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Calendar

/** The card expiry field, MM/YY. */
class CardExpiryEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val digits: String
        get() = text.toString().filter { it.isDigit() }

    val cardExpiryMonth: String
        get() = digits.take(2)

    val cardExpiryYear: String
        get() = digits.drop(2).take(2)

    /** A month 01-12 and a date not before this month. */
    fun isValid(): Boolean {
        // Accepts "1225" or "12/25" after trimming, and rejects anything else before toInt can
        // throw.
        if (!Regex("""\d{2}/?\d{2}""").matches(text.toString().trim())) return false
        val month = cardExpiryMonth.toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val year = 2000 + cardExpiryYear.toInt()
        val thisYear = now.get(Calendar.YEAR)
        // Calendar months start at 0, hence the +1, so a card expiring in the current month still
        // passes.
        return year > thisYear || year == thisYear && month >= now.get(Calendar.MONTH) + 1
    }

    fun hasValidExpiry(): Boolean = isValid()
}
