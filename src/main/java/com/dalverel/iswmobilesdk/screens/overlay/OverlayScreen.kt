/*
 * Shows either a loader with a message, or an error message with Retry and Close buttons, chosen
 * by the Content given to setContent. The content is kept in shown. Content set before the view
 * exists is drawn in onViewCreated, and content set later is drawn at once.
 */
package com.dalverel.iswmobilesdk.screens.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.payment.state.OptionsAction
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.screens.BaseFragment

/** Covers the sheet while something loads, or shows an error with Retry and Close. */
class OverlayScreen : BaseFragment() {

    /**
     * Loading shows only the message; Error also carries the action Retry dispatches and the
     * function Close runs.
     */
    sealed class Content {
        class Loading(val message: String) : Content()
        class Error(val message: String, val close: () -> Unit, val retry: OptionsAction) : Content()
    }

    private var shown: Content? = null

    fun setContent(content: Content) {
        shown = content
        view?.let { show(it, content) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_overlay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shown?.let { show(view, it) }
    }

    /**
     * Each Error redraw installs new listeners that replace the previous Error's. A Loading hides
     * the buttons but leaves their old listeners attached.
     */
    private fun show(view: View, content: Content) {
        val loading = content is Content.Loading
        view.findViewById<View>(R.id.overlayLoader).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.overlayButtons).visibility = if (loading) View.GONE else View.VISIBLE
        val message = view.findViewById<TextView>(R.id.overlayMessage)
        when (content) {
            is Content.Loading -> message.text = content.message
            is Content.Error -> {
                message.text = content.message
                view.findViewById<View>(R.id.btnRetry).setOnClickListener { paymentStateManager.dispatch(content.retry) }
                view.findViewById<View>(R.id.btnClose).setOnClickListener { content.close() }
            }
        }
    }
}
