/*
 * Holds an amount, a merchant code and a transaction reference, all mutable after construction.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

internal data class ConfirmRequest(
    var amount: Long,
    var merchantCode: String,
    var transactionReference: String
)
