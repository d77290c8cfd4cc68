package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

/**
 * The answer of `gettransaction.json`: "00" paid, "09" still pending, anything else failed.
 */
internal data class ConfirmResponse(
    val responseCode: String,
    val responseDescription: String?,
    val amount: Long,
    val transactionReference: String
)
