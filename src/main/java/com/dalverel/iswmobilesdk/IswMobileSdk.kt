package com.dalverel.iswmobilesdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.payment.flow.PaymentHandlerBase
import app.payment.flow.PaymentManager
import com.dalverel.iswmobilesdk.modules.PaymentSheetFragment
import com.dalverel.iswmobilesdk.shared.models.core.Environment
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import sdk.network.ServiceLocator

/**
 * The SDK's entry point: the host initialises it with its merchant config, then starts payments
 * from a FragmentActivity that implements [IswPaymentCallback].
 */
class IswMobileSdk private constructor(val config: Config) {

    internal var paymentManager: PaymentManager? = null

    /**
     * The merchant's credentials; [gatewayUrl], when set, sends every request to that server
     * instead of the environment's hosts.
     */
    class Config(
        @JvmField val clientId: String,
        @JvmField val clientSecret: String,
        @JvmField val merchantCode: String,
        @JvmField val currencyCode: String,
        @JvmField val env: Environment,
        @JvmField val gatewayUrl: String? = null
    )

    interface IswPaymentCallback {
        fun onPaymentCompleted(result: IswPaymentResult)
        fun onUserCancel()
    }

    /** Slides the payment sheet up over the host activity and starts the payment. */
    fun pay(activity: FragmentActivity, paymentInfo: IswPaymentInfo) {
        val manager = PaymentManager(paymentInfo)
        paymentManager = manager
        val sheet = PaymentSheetFragment()
        sheet.arguments = Bundle().apply { putParcelable(PaymentSheetFragment.getPaymentInfoKey(), paymentInfo) }
        manager.stateManager.addObserver(PaymentHandlerBase.ObserverAdapter({ sheet.updateAppState(it) }, { sheet.isAdded }))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, sheet, PaymentSheetFragment::class.java.name)
            .commit()
    }

    companion object {
        @JvmStatic
        lateinit var instance: IswMobileSdk
            private set

        @JvmStatic
        fun initialize(config: Config) {
            instance = IswMobileSdk(config)
            ServiceLocator.resetSession(null)
        }
    }
}
