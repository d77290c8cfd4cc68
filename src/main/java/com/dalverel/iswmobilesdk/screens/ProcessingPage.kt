/*
 * Shows a processing message for the VisaState given to render. The state is stored so
 * onViewCreated can draw it if render ran before the view existed.
 */
package com.dalverel.iswmobilesdk.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.payment.state.LoadingState
import app.payment.state.VisaState
import com.dalverel.iswmobilesdk.R

/** Shows the card check while the payment is confirmed. */
class ProcessingPage : BaseFragment() {
    private var state: VisaState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_processing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        state?.let { render(it) }
    }

    fun render(state: VisaState) {
        this.state = state
        val message = view?.findViewById<TextView>(R.id.processingMessage) ?: return
        // Uses the loading message only while loading is LoadingState.IsLoading; any other loading
        // value falls back to the default text.
        message.text = (state.loading as? LoadingState.IsLoading)?.message ?: "Processing your payment..."
    }
}
