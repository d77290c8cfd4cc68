/*
 * Builds one button for each enabled merchant option whose providerCode names a PaymentChannel, in
 * list order, and each button dispatches that channel's first action; Cancel dispatches Dismiss.
 * Options must be set before the view is created, because the buttons are built only once.
 */
package com.dalverel.iswmobilesdk.modules.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.payment.state.CardAction
import app.payment.state.CredentialEvent
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.QrAction
import app.payment.state.UssdAction
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.screens.BaseFragment
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantPaymentOption

/** The home page: one button for each payment option the merchant has enabled. */
class PaymentOptionsFragment : BaseFragment() {
    private var options: List<MerchantPaymentOption> = emptyList()

    /**
     * Only stores the list; calling it after onViewCreated changes no buttons.
     */
    fun setPaymentOptions(options: List<MerchantPaymentOption>) {
        this.options = options
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val buttons = view.findViewById<LinearLayout>(R.id.optionsContainer)
        for (option in options.filter { it.enabled }) {
            // Matching is exact and case-sensitive against the enum names: a providerCode of
            // "CARD" gives a button, while "card" or an unknown code is skipped.
            val channel = PaymentChannel.values().firstOrNull { it.name == option.providerCode } ?: continue
            // The when covers all four channels, so each matched option gets a label and its
            // channel's first action.
            val (label, action) = when (channel) {
                PaymentChannel.CARD -> "Pay with Card" to PaymentAction.Card(CardAction.Init.INSTANCE)
                PaymentChannel.WALLET -> "Pay with Wallet" to PaymentAction.VerveWallet(CredentialEvent.Reset.instance)
                PaymentChannel.USSD -> "Pay with USSD" to PaymentAction.UssdCode(UssdAction.UssdReset.INSTANCE)
                PaymentChannel.QR -> "Pay with QR code" to PaymentAction.QrCode(QrAction.QrIdle.INSTANCE)
            }
            buttons.addView(Button(requireContext()).apply {
                text = label
                // Each button captures its own action, so every click dispatches that same action
                // instance again.
                setOnClickListener { paymentStateManager.dispatch(OptionsAction.ProcessSelectedOption(action)) }
            })
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            paymentStateManager.dispatch(OptionsAction.Dismiss.INSTANCE)
        }
    }
}
