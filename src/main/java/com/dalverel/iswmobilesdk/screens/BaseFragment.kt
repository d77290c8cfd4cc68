package com.dalverel.iswmobilesdk.screens

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.payment.flow.PaymentStateManager
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.modules.PaymentSheetFragment
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

/**
 * A page of the payment sheet: it reaches the running payment's state manager and can leave its step.
 */
abstract class BaseFragment : Fragment() {

    open val backStackName: String
        get() = javaClass.name

    val paymentInfo: IswPaymentInfo
        get() = requireArguments().getParcelable(PAYMENT_INFO_KEY)!!

    val paymentStateManager: PaymentStateManager
        get() = IswMobileSdk.instance.paymentManager!!.stateManager

    fun isFragmentActive(): Boolean = isAdded && !isDetached && view != null

    open fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** Leaves this step: back to the payment options, or cancels the payment from there. */
    fun onCancel() {
        var parent = parentFragment
        while (parent != null && parent !is PaymentSheetFragment) parent = parent.parentFragment
        if (parent is PaymentSheetFragment) PaymentSheetFragment.resetCardForm(parent)
    }

    companion object {
        const val PAYMENT_INFO_KEY = "payment_amount_key"
    }
}
