/*
 * Shows a wallet's payment methods in a RecyclerView with a center snap helper, lets the user pick
 * one, collects whichever of expiry, CVV and PIN that method needs, and dispatches a payment
 * action. State arrives through renderState; if the fragment is not attached yet, the state is
 * kept and rendered later in onActivityCreated. Once a card adapter exists, later states are
 * ignored. Picking a card fades in the input form, collapses the subtitle and locks scrolling, and
 * clearing the pick reverses all three. onPayClicked validates through validateCardInputs, builds
 * an IswCard and sends it with the device's ANDROID_ID to the payment state manager.
 */
package com.dalverel.iswmobilesdk.modules.checkout.forms

import android.animation.ValueAnimator
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.payment.state.CredentialEvent
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.Resource
import app.payment.state.VerveWalletState
import app.ui.text.CardTextErrorWatcher
import app.ui.cardform.animation.ExpiryCvvPinHideListener
import app.ui.cardform.animation.FormContainerHideListener
import app.ui.cardform.animation.SubtitleHeightListener
import app.ui.cardform.animation.SubtitleHeightTrackingListener
import app.ui.cardform.snap.CenterSnapHelper
import app.ui.cardform.snap.WalletCardAdapter
import com.google.android.material.textfield.TextInputLayout
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.modules.wallet.utils.DisablingLayoutManager
import com.dalverel.iswmobilesdk.screens.BaseFragment
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import com.dalverel.iswmobilesdk.shared.views.edittext.CardExpiryEditText
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard

internal class WalletCardFragment : BaseFragment() {

    private lateinit var cardsView: RecyclerView
    private lateinit var payButtonText: TextView
    private lateinit var payButton: CardView
    private lateinit var errorText: TextView
    private lateinit var expiryEditText: CardExpiryEditText
    private lateinit var cvvEditText: EditText
    private lateinit var pinEditText: EditText
    /**
     * These views are not private, and the companion object also returns them, so code outside
     * this class can reach them. They are only valid after onViewCreated has run; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var expiryContainer: TextInputLayout
    lateinit var cvvContainer: TextInputLayout
    lateinit var pinContainer: TextInputLayout
    lateinit var subtitleLabel: TextView
    lateinit var formContainer: LinearLayout

    // track the selected wallet method
    private var selectedMethod: WalletPaymentMethod? = null
    /**
     * Stays null until renderWallet builds an adapter. renderState checks it so that a wallet is
     * never set up twice.
     */
    private var cardAdapter: WalletCardAdapter? = null

    // cache the subtitle height
    var subtitleHeight = 0
    /**
     * Holds a state that arrived before the fragment was added, so onActivityCreated can render
     * it.
     */
    private var viewState = VerveWalletState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.isw_fragment_wallet_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Overlay Views
        cardsView = view.findViewById(R.id.rvCards)
        payButton = view.findViewById(R.id.btnPay)
        payButtonText = view.findViewById(R.id.btnPayText)
        errorText = view.findViewById(R.id.errorLabel)
        subtitleLabel = view.findViewById(R.id.walletSubTitle)
        // Form Views
        expiryContainer = view.findViewById(R.id.etExpiryContainer)
        cvvContainer = view.findViewById(R.id.etCvvContainer)
        pinContainer = view.findViewById(R.id.etPinContainer)
        formContainer = view.findViewById(R.id.walletCardFormContainer)
        // Edit Views
        expiryEditText = view.findViewById(R.id.etExpiry)
        cvvEditText = view.findViewById(R.id.etCvv)
        pinEditText = view.findViewById(R.id.pinInputEditText)

        // Add Listeners
        expiryEditText.addTextChangedListener(CardTextErrorWatcher(errorText))
        cvvEditText.addTextChangedListener(CardTextErrorWatcher(errorText))
        pinEditText.addTextChangedListener(CardTextErrorWatcher(errorText))

        // Capture Subtitle Container height
        subtitleLabel.post { captureSubtitleHeight() }
        // get cancel button and attach listener
        view.findViewById<View?>(R.id.btnCancel)?.setOnClickListener(this::onCancelClicked)
    }

    /**
     * Records the label's laid-out height in subtitleHeight, a public field on this fragment.
     */
    private fun captureSubtitleHeight() {
        subtitleHeight = subtitleLabel.height
    }

    /**
     * Sets the pay button label and ends the flow if there is no user or no payment method.
     * Otherwise it builds the adapter, snap helper and layout manager that toggleSelectedCard
     * later depends on.
     */
    private fun renderWallet(wallet: Wallet) {
        // set amount string
        val payText = getString(R.string.isw_title_pay_action_string, paymentInfo.amountString)
        payButtonText.text = payText

        // check if it has items scrollable
        val hasItems = wallet.paymentMethods.size > 2

        // check if wallet has no records
        if (wallet.user == null || wallet.paymentMethods.isEmpty()) {
            // show process failure
            showError("No Wallet information found")
            onCancel()
            return
        }

        // Add custom snap helper
        val snapHelper = CenterSnapHelper().apply { attachToRecyclerView(cardsView) }
        // setup the card rv
        cardAdapter = WalletCardAdapter(wallet.paymentMethods.toMutableList(), cardsView, snapHelper, this::toggleSelectedCard)
        cardsView.adapter = cardAdapter
        cardsView.layoutManager = DisablingLayoutManager(requireContext())
        // For example, with 3 methods hasItems is true, so clipToPadding becomes false and cards
        // can draw into the padding. With 1 or 2 methods, padding clipping stays on.
        cardsView.clipToPadding = !hasItems

        // enable paying only when there are payment methods
        if (wallet.paymentMethods.isEmpty()) {
            payButton.isClickable = false
            payButton.isEnabled = false
        }
        else payButton.setOnClickListener(this::onPayClicked)
    }

    /**
     * A non-null action means a card was picked, and null means the pick was cleared. Each path
     * builds a 350 ms ValueAnimator over the subtitle, and it is started once below.
     */
    private fun toggleSelectedCard(action: WalletPaymentMethod?) {
        val selected = action != null
        selectedMethod = action

        // show text input view on the selected event
        val anim = if (action != null) {
            // the gateway configurations supported
            val config = action.cardTypeGatewayConfiguration

            // check if it has expiry date
            val hasExpiry = action.hasExpiryDate
            // A method that already stores an expiry hides the expiry field, because onPayClicked
            // then takes the month and year from the method itself.
            expiryContainer.visibility = if (hasExpiry) View.GONE else View.VISIBLE

            // toggle the visibility of other fields
            cvvContainer.visibility =
                if (config.supportsCvv2) View.VISIBLE else View.GONE
            pinContainer.visibility =
                if (config.supportsPin) View.VISIBLE else View.GONE

            // fade in the form container
            formContainer.apply {
                // Alpha is reset to 0 before the container is made visible, so the fade starts
                // from transparent even if an earlier fade was cut short.
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(350L)
                    .setListener(null)
                    .start()
            }

            // collapse the subtitle text
            val interpolator = AccelerateDecelerateInterpolator()
            // The value runs from 1 to 0, which is the reverse of the 0 to 1 range used when the
            // pick is cleared.
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(SubtitleHeightTrackingListener(this@WalletCardFragment))
                duration = 350L
                setInterpolator(interpolator)
            }
        } else {
            // Only the alpha is animated here; the listener passed in is given this fragment when
            // the fade ends.
            formContainer.animate()
                .alpha(0f)
                .setDuration(350L)
                .setListener(FormContainerHideListener(this@WalletCardFragment))
                .start()

            // animate the subtitle text to full size
            val interpolator = AccelerateDecelerateInterpolator()
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(SubtitleHeightListener(this@WalletCardFragment))
                duration = 350L
                setInterpolator(interpolator)
                addListener(ExpiryCvvPinHideListener(this@WalletCardFragment))
            }
        }

        anim.start()

        // disable scroll while a card is selected
        val layout = cardsView.layoutManager as DisablingLayoutManager
        layout.isScrollDisabled = selected
    }

    private fun onCancelClicked(view: View?) {
        onCancel()
    }

    /**
     * The steps run in this order: validate, require a picked method, disable the button, then
     * dispatch. The disabled button blocks a second dispatch from repeated taps.
     */
    private fun onPayClicked(view: View?) {
        // validate input
        val hasError = validateCardInputs()
        if (hasError) return

        val method = selectedMethod ?: return

        // disable clicking the button
        payButton.isEnabled = false
        payButton.isClickable = false

        // process payment
        val config = method.cardTypeGatewayConfiguration

        // This assumes expiryMonth and expiryYear are non-null whenever hasExpiryDate is true; if
        // either is null, the !! throws a NullPointerException.
        val month = if (method.hasExpiryDate) method.expiryMonth!! else expiryEditText.cardExpiryMonth
        val year = if (method.hasExpiryDate) method.expiryYear!! else expiryEditText.cardExpiryYear

        // Fields the gateway config does not support are not read at all, and a fixed string is
        // sent in their place.
        val cvv = if (config.supportsCvv2) cvvEditText.text.toString() else "fff"
        val pin = if (config.supportsPin) pinEditText.text.toString() else "ffff"

        val card = IswCard(method.cardHash, year, month, cvv, method.cardIdentifier)
        card.cardPin = pin

        // get the device identity
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

        // interact with process payment event
        val event = CredentialEvent.ProcessPayment(card, deviceId)
        val action = OptionsAction.ProcessSelectedOption(PaymentAction.VerveWallet(event))
        paymentStateManager.dispatch(action)
    }

    /**
     * Returns true when a field is invalid, and also shows the message. With no method picked it
     * returns false, and onPayClicked then stops at its null check instead.
     */
    private fun validateCardInputs(): Boolean {
        val method = selectedMethod ?: return false
        val config = method.cardTypeGatewayConfiguration
        val cvv = cvvEditText.text.toString()
        val pin = pinEditText.text.toString()

        // set some flags
        val validExp = method.hasExpiryDate || expiryEditText.hasValidExpiry()
        // The CVV check only applies if config supports it, and then the CVV must be exactly 3
        // characters. The PIN must be 4 to 6 characters, so "12345" passes and "123" fails.
        val validCvv = !config.supportsCvv2 || config.supportsCvv2 && cvv.length == 3
        val validPin = !config.supportsPin || config.supportsPin && pin.length in 4..6

        // Generate error
        val (error, hasError) = when {
            !validExp -> "Invalid expiry" to true
            !validCvv -> "Invalid cvv" to true
            !validPin -> "Invalid pin" to true
            else -> "" to false
        }

        // check for errors
        if (hasError) {
            // show error
            with(errorText) {
                // The error label is only set here when there is an error; it is never cleared
                // here on success.
                text = error
                visibility = View.VISIBLE
            }
        }
        return hasError
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Renders the state that renderState stored while the fragment was not yet added.
        renderState(viewState)
    }

    /**
     * Callers can invoke this before the fragment is attached, so that state is kept for later.
     * After an adapter exists every new state is dropped, so a wallet is rendered at most once.
     */
    fun renderState(state: VerveWalletState) {
        if (!isAdded) {
            viewState = state
            return
        }
        if (cardAdapter != null) return

        // pass to received wallet
        when (val wallet = state.wallet) {
            is Resource.Value -> renderWallet(wallet.value)
            is Resource.Empty -> {
                showError("No cards available")
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic fun getFormContainer(fragment: WalletCardFragment): LinearLayout = fragment.formContainer
        @JvmStatic fun getExpiryContainer(fragment: WalletCardFragment): TextInputLayout = fragment.expiryContainer
        @JvmStatic fun getCvvContainer(fragment: WalletCardFragment): TextInputLayout = fragment.cvvContainer
        @JvmStatic fun getPinContainer(fragment: WalletCardFragment): TextInputLayout = fragment.pinContainer
    }
}
