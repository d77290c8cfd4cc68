/*
 * Holds amount as a Long, string surcharge, currency and reference; bankCode defaults to null so
 * callers may leave it out.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

internal data class CodeRequest(
    var amount: Long,
    var surcharge: String,
    var currencyCode: String,
    var merchantTransactionReference: String,
    var bankCode: String? = null
)
