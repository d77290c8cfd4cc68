package com.dalverel.iswmobilesdk.shared.models.payment.card

/**
 * The body of `pay`: the card fields encrypted by CardEncryptor in authData, the rest in clear.
 */
data class CardRequest(
    val authData: String,
    val amount: Long,
    val currencyCode: String,
    val merchantCode: String,
    val transactionReference: String,
    val customerName: String,
    val transactionDateTime: String,
    val deviceId: String,
    val instrumentIdentifier: String?
)
