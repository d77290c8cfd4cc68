/*
 * Run as a no-argument function, it gets the merchant-info service from the ServiceLocator cache,
 * building one over the shared payment client and caching it on a miss, then starts the merchant
 * fetch.
 */
package app.payment.flow

import app.network.service.MerchantService

import sdk.network.MerchantInfoServiceImpl
import sdk.network.ServiceLocator

class MerchantInfoAction(private val parent: PaymentManager): () -> Unit {
    override fun invoke() {
        // fetch merchant service from cache
        val serviceName = MerchantInfoServiceImpl::class.java.name

        val merchantService = if (ServiceLocator.serviceCache.containsKey(serviceName)) {
            ServiceLocator.serviceCache[serviceName] as MerchantService
        } else {
            // fetch payment api from cache
            val paymentService = ServiceLocator.providePaymentService()
            MerchantInfoServiceImpl(paymentService)
                .also {
                    // add merchant service to cache
                    ServiceLocator.serviceCache[serviceName] = it
                }
        }

        // The callback reports back to the parent, which also keeps the returned request.
        parent.merchantInfoRequest = merchantService.fetchMerchant(MerchantInfoCallback(parent))
    }
}
