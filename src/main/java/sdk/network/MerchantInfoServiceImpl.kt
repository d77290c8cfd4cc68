/*
 * Fetches merchant details from TransactionApi and passes the nullable response or error to the
 * callback, returning the CancelToken from enqueue; nothing is cached.
 */
package sdk.network

import app.network.api.TransactionApi
import app.network.callback.CancelToken
import app.network.callback.DelayedCallback
import app.network.service.MerchantService
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse

internal class MerchantInfoServiceImpl(private val api: TransactionApi) : MerchantService {
    override fun fetchMerchant(callback: (MerchantResponse?, Throwable?) -> Unit): CancelToken =
        DelayedCallback(api.getMerchantDetails()).enqueue(callback)
}
