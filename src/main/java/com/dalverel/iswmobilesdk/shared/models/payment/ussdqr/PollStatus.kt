package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

/**
 * One status poll of a USSD or QR payment; a failed poll is pending with its error as message.
 */
internal data class PollStatus(val isPending: Boolean, val isSuccessful: Boolean, val responseCode: String, val message: String)
