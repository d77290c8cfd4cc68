/*
 * Collects a card PIN and hands it to the enclosing card payment flow. The card arrives through
 * handleCardState, which must deliver a value before the process button is pressed. The process
 * button then checks the PIN, stores it on that card and dispatches a process-payment action,
 * together with the device's Android ID, through the parent CardPaymentFragment's
 * paymentStateManager. Cancel is likewise passed to that parent.
 */
package com.dalverel.iswmobilesdk.screens

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.payment.state.CardAction
import app.payment.state.CardState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.Resource
import app.ui.text.CardTextErrorWatcher
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.modules.card.CardPaymentFragment
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard

class CardPinFragment : Fragment(), View.OnClickListener {

    private lateinit var pinEditText: EditText
    private lateinit var errorLabel: TextView
    /**
     * Set only by handleCardState; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card: IswCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pinEditText = view.findViewById(R.id.pinInputEditText)
        errorLabel = view.findViewById(R.id.errorLabel)
        pinEditText.addTextChangedListener(CardTextErrorWatcher(errorLabel))

        val cancelBtn = view.findViewById<CardView>(R.id.cancelBtn)
        val processBtn = view.findViewById<CardView>(R.id.processBtn)
        processBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_card_pin, container, false)
    }

    /**
     * The clicked button is disabled at once to block repeated taps and only an invalid PIN
     * re-enables it, so after a dispatch or cancel it stays disabled. Both branches cast
     * parentFragment to CardPaymentFragment, which throws if the fragment is hosted anywhere else.
     */
    override fun onClick(view: View) {
        view.isEnabled = false
        view.isClickable = false

        // handle submit button
        if (view.id == R.id.processBtn) {
            val pin = pinEditText.text.toString().trim()
            // After trimming, 4 to 6 characters pass: " 12345 " is accepted, while "123" and
            // "1234567" are not.
            val isValidPin = pin.isNotEmpty() && (pin.length in 4..6)

            if (!isValidPin) {
                errorLabel.text = "Please enter a valid pin"
                errorLabel.visibility = View.VISIBLE

                view.isEnabled = true
                view.isClickable = true
                return
            }

            // set pin to card object
            card.cardPin = pin

            // process the pin
            val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

            (parentFragment as CardPaymentFragment).paymentStateManager.dispatch(
                OptionsAction.ProcessSelectedOption(PaymentAction.Card(CardAction.ProcessPayment(card, deviceId)))
            )

        } else if (view.id == R.id.cancelBtn) {
            // handle cancel button
            (parentFragment as CardPaymentFragment).onCancel()
        }
    }

    /**
     * Keeps the card only when the state holds a Resource.Value; any other resource leaves card as
     * it was, unset if none came before, and shows a toast instead.
     */
    fun handleCardState(state: CardState) {
        if (state.card is Resource.Value) {
            card = state.card.value
        } else {
            Toast.makeText(requireContext(), "No card available", Toast.LENGTH_LONG).show()
        }
    }

}
