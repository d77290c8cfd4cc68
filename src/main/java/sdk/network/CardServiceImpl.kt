/*
 * Sends the steps of a card payment to CardApi: a BIN lookup, an encrypted card submission, a Visa
 * cardinal authentication, a status query and OTP handling. Each method builds its request, wraps
 * the api call in DelayedCallback, and returns the CancelToken that enqueue gives back. The
 * callback receives a nullable response and a nullable Throwable. Only payWithCard reads shared
 * state: it takes the merchant and currency codes from IswMobileSdk.instance.config. The class
 * keeps no state of its own.
 */
package sdk.network

import android.os.Build
import app.network.api.CardApi
import app.network.callback.CancelToken
import app.network.callback.CardEncryptor
import app.network.callback.DelayedCallback
import app.network.service.CardPaymentService
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.DeviceInfo
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.models.payment.card.OtpRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaRequest

internal class CardServiceImpl(private val api: CardApi) : CardPaymentService {

    /**
     * Sends only the first six PAN digits, so "4111111111111111" is looked up as "411111"; a
     * shorter PAN is sent whole.
     */
    override fun fetchBinConfig(card: IswCard, callback: (CardBinConfigResponse?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.fetchCardBinConfig(CardBinConfigRequest(card.cardPan.take(6)))).enqueue(callback)

    override fun payWithCard(card: IswCard, payment: CardPayment, deviceId: String, callback: (CardResponse?, Throwable?) -> Unit): CancelToken {
        val config = IswMobileSdk.instance.config
        // Encrypts the card with the public key below; a null result is sent as an empty string.
        val authData = CardEncryptor.encryptCardData(PUBLIC_EXPONENT, PUBLIC_MODULUS, card) ?: ""
        // The amount, reference, customer name and date come from the payment; the currency and
        // merchant codes come from the SDK config at call time.
        val request = CardRequest(authData, payment.amount, config.currencyCode, config.merchantCode, payment.transactionReference,
            payment.customerName, payment.transactionDateTime, deviceId, card.instrumentIdentifier)
        return DelayedCallback(api.submitCardPayment(request)).enqueue(callback)
    }

    override fun authenticateVisa(paymentId: String, cardinalInfo: VisaCardinalInfo, callback: (CardResponse?, Throwable?) -> Unit): CancelToken {
        // A null jwt is sent as an empty string, and the device model and OS release come from
        // Build.
        val request = VisaRequest(paymentId, cardinalInfo.jwt ?: "", DeviceInfo(Build.MODEL, Build.VERSION.RELEASE), cardinalInfo)
        return DelayedCallback(api.postVisaEnrollment(VISA_ENROLLMENT_URL, request)).enqueue(callback)
    }

    /**
     * Status lookups use a fixed relative path and an Int payment id, unlike the String ids of the
     * OTP calls.
     */
    override fun queryPayment(paymentId: Int, callback: (CardResponse?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.getPaymentStatus(PAYMENT_STATUS_URL, paymentId)).enqueue(callback)

    // an OTP request without an OTP asks the gateway to send a new one
    override fun validateOtp(paymentId: String, callback: (CardResponse?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.submitOtp(OtpRequest(paymentId, null, false))).enqueue(callback)

    /**
     * Carries the customer's OTP and the disableOtp flag; validateOtp sends the same request type
     * with null and false.
     */
    override fun submitCard(paymentId: String, otp: String, disableOtp: Boolean, callback: (CardResponse?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.submitOtp(OtpRequest(paymentId, otp, disableOtp))).enqueue(callback)

    companion object {
        const val VISA_ENROLLMENT_URL = "pay/cardinal/authenticate"
        const val PAYMENT_STATUS_URL = "pay/status"

        // the gateway's card key (hex), whose private half decrypts authData
        const val PUBLIC_EXPONENT = "10001"
        const val PUBLIC_MODULUS = "b23eb02a183728a65be8b0cebfc05a6d043c11c3623fd5fb9b71c9a62a73a16dde4e9b12712c59f4f75f67594e33ed0ec5a0475933d115a5a161c444a06b2d4e5ba71cb43b3d588cf1013a5659d72e8fe62cec8624418254f18dc32e8e1a15b35a186a9eea82528919111d34a5225181890cdc8253a67c6d1ffaf65e834cefbae428e44937b55fec8c6bcfb42d1a050119bedd7932e659b754d7e384f232890e36f3c0eb7c6a87b9e6f8fea34ad56c1e48b4bb0bb4e7d3262fb7e7c7cc503028a4130014d06ee71b7cb2740b46e5667aebd59ca2fc0b6beabdfa03a7344a5bb3511a05030ebd8f6464aa4fa8661e690c7be15010fadbfb0853ff90e9ccd12501"
    }
}
