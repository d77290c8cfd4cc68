/*
 * Shows the wallet sign-in form when the state's inputState is Auth and the wallet's cards
 * otherwise, and sends typed credentials to the payment state manager. render can run before the
 * view exists; onViewCreated then draws the stored state.
 */
package com.dalverel.iswmobilesdk.modules.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.payment.state.CredentialEvent
import app.payment.state.InputMode
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.Resource
import app.payment.state.VerveWalletState
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.modules.checkout.forms.WalletCardFragment
import com.dalverel.iswmobilesdk.screens.BaseFragment
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential

/** The wallet page: the sign-in form, then the wallet's cards. */
class CheckoutFragment : BaseFragment() {
    private var state = VerveWalletState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_checkout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnSignIn).setOnClickListener {
            // The username is trimmed but the password is sent as typed, so spaces in or around it
            // are kept.
            val username = view.findViewById<EditText>(R.id.etUsername).text.toString().trim()
            val password = view.findViewById<EditText>(R.id.etPassword).text.toString()
            val event = CredentialEvent.ProcessCredentials(WalletUserCredential(username, password))
            // The credentials travel as a VerveWallet action wrapped in ProcessSelectedOption, the
            // same envelope the options page uses to start the wallet.
            paymentStateManager.dispatch(OptionsAction.ProcessSelectedOption(PaymentAction.VerveWallet(event)))
        }
        view.findViewById<View>(R.id.btnCancelSignIn).setOnClickListener { onCancel() }
        render(state)
    }

    fun render(state: VerveWalletState) {
        this.state = state
        // With no view yet, only the stored state changes.
        val view = view ?: return
        val signingIn = state.inputState == InputMode.Auth
        view.findViewById<View>(R.id.signInForm).visibility = if (signingIn) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.walletCardsContainer).visibility = if (signingIn) View.GONE else View.VISIBLE
        if (signingIn) {
            val error = state.errorAuthenticating
            view.findViewById<TextView>(R.id.errorLabel).apply {
                // Any errorAuthenticating other than Resource.Value clears and hides the label.
                text = if (error is Resource.Value) error.value else ""
                visibility = if (error is Resource.Value) View.VISIBLE else View.GONE
            }
            return
        }
        // Reuses the child already in the container and passes it the new state. Otherwise a new
        // one gets this fragment's arguments, including the payment info, and its first state
        // before the transaction commits.
        val cards = childFragmentManager.findFragmentById(R.id.walletCardsContainer) as? WalletCardFragment
        if (cards != null) {
            cards.renderState(state)
        } else {
            val page = WalletCardFragment()
            page.arguments = arguments
            page.renderState(state)
            childFragmentManager.beginTransaction().replace(R.id.walletCardsContainer, page).commit()
        }
    }
}
