package com.dalverel.iswmobilesdk.modules.wallet.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A horizontal list that stops scrolling while [isScrollDisabled] is set. */
class DisablingLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    var isScrollDisabled = false

    override fun canScrollHorizontally(): Boolean = !isScrollDisabled && super.canScrollHorizontally()
}
