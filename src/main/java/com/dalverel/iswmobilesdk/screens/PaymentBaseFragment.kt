/*
 * Gives USSD and QR pages helpers to set their titles, show toasts and ask the state manager to
 * check payment status. The USSD or QR check is chosen from the step currently shown.
 */
package com.dalverel.iswmobilesdk.screens

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentStep
import app.payment.state.QrAction
import app.payment.state.Resource
import app.payment.state.UssdAction
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.R
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest

/**
 * A USSD or QR page: it polls the status of the payment it shows.
 */
abstract class PaymentBaseFragment : BaseFragment(), View.OnClickListener {

    /**
     * True only while the fragment has a view.
     */
    val isInitialized: Boolean
        get() = view != null

    /**
     * Read from the state manager's current state, not from this fragment's arguments.
     */
    val pollInfo: IswPaymentInfo
        get() = paymentStateManager.state.paymentInfo

    fun title(title: String, subtitle: String) {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        view?.findViewById<TextView>(R.id.tvSubtitle)?.text = subtitle
    }

    fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun forceExecutePollAction(userTriggered: Boolean) {
        // The merchant code comes from the SDK config; the amount and reference come from
        // pollInfo.
        val request = ConfirmRequest(pollInfo.amount, IswMobileSdk.instance.config.merchantCode, pollInfo.reference)
        val step = (paymentStateManager.state.currentView as? Resource.Value)?.value
        // A TransferStep gets a USSD poll. Anything else gets a QR poll, including a currentView
        // that is not a Resource.Value.
        val option = if (step is PaymentStep.TransferStep) PaymentAction.UssdCode(UssdAction.PollUssdStatus(request, userTriggered))
        else PaymentAction.QrCode(QrAction.PollQrStatus(request, userTriggered))
        paymentStateManager.dispatch(OptionsAction.ProcessSelectedOption(option))
    }

    override fun onClick(view: View) {}
}
