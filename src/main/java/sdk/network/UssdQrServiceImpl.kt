/*
 * Runs USSD and QR payment calls over TransactionApi and caches what the getters read back. A
 * successful issuer fetch replaces the cached bank list, which getIssuers and isUssdSupported
 * report. Each QR request replaces the cached QrData, even with null when it fails. pollStatus
 * turns the status reply into a PollStatus and flags polling until that reply arrives.
 */
package sdk.network

import app.network.api.TransactionApi
import app.network.callback.CancelToken
import app.network.callback.DelayedCallback
import app.network.service.UssdQrService
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.PollStatus
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer

internal class UssdQrServiceImpl(private val api: TransactionApi) : UssdQrService {
    private var issuers: List<Issuer> = emptyList()
    private var qrData: QrData? = null
    /**
     * Set when a poll starts and cleared in its callback, before the status is built.
     */
    private var polling = false

    // "00" is paid, "09" still pending; a failed poll stays pending
    override fun pollStatus(request: ConfirmRequest, callback: (PollStatus) -> Unit): CancelToken {
        polling = true
        val call = api.checkTransactionStatus(request.amount, request.merchantCode, request.transactionReference)
        return DelayedCallback(call).enqueue { response, error ->
            polling = false
            // Example: a reply with code "20" and no description gives PollStatus(false, false,
            // "20", "Payment failed"), a finished failure.
            val status = when {
                response == null -> PollStatus(true, false, "09", error?.message ?: "Unable to check the payment status")
                response.responseCode == "00" -> PollStatus(false, true, "00", response.responseDescription ?: "Payment received")
                response.responseCode == "09" -> PollStatus(true, false, "09", response.responseDescription ?: "Payment not yet received")
                else -> PollStatus(false, false, response.responseCode, response.responseDescription ?: "Payment failed")
            }
            callback(status)
        }
    }

    override fun getQrData(): QrData? = qrData

    override fun isPollingActive(): Boolean = polling

    override fun getIssuers(): List<Issuer> = issuers

    override fun isUssdSupported(): Boolean = issuers.isNotEmpty()

    override fun fetchIssuers(callback: (List<Issuer>?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.getIssuers()).enqueue { banks, error ->
            if (banks != null) issuers = banks
            callback(banks, error)
        }

    override fun requestUssdCode(issuer: Issuer, request: CodeRequest, callback: (UssdCode?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.generateUssd(request.copy(bankCode = issuer.code))).enqueue(callback)

    override fun requestQrCode(request: CodeRequest, callback: (QrData?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.generateQr(request)).enqueue { data, error ->
            qrData = data
            callback(data, error)
        }
}
