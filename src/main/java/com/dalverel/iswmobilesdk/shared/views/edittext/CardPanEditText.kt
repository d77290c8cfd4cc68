package com.dalverel.iswmobilesdk.shared.views.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The card number field. */
class CardPanEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** The number as typed, digits only. */
    fun getStringValue(): String = text.toString().filter { it.isDigit() }
}
