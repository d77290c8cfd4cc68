/*
 * Pairs a payable code with a provider code and a flag marking it enabled.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.merchant

data class MerchantPaymentOption(
    val payableCode: String,
    val providerCode: String,
    val enabled: Boolean
)
