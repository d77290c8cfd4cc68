/*
 * Shows whether the payment succeeded and the result's description, reading an IswPaymentResult
 * from the fragment arguments; Done dispatches Dismiss to the state manager.
 */
package com.dalverel.iswmobilesdk.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.payment.state.OptionsAction
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult

/** The outcome of the payment; Done closes the sheet and hands the result to the host. */
class ResultPage : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The result must be put in the arguments under getResultKey before the page is shown;
        // without it the !! throws here.
        val result = requireArguments().getParcelable<IswPaymentResult>(getResultKey())!!
        view.findViewById<TextView>(R.id.resultTitle).text = if (result.isSuccessful) "Payment successful" else "Payment failed"
        view.findViewById<TextView>(R.id.resultMessage).text = result.responseDescription
        view.findViewById<View>(R.id.btnDone).setOnClickListener {
            paymentStateManager.dispatch(OptionsAction.Dismiss.INSTANCE)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ResultPage.getResultKey() without going through
         * Companion.
         */
        @JvmStatic
        fun getResultKey(): String = "payment_result_key"
    }
}
