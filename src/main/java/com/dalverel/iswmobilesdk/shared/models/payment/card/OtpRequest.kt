package com.dalverel.iswmobilesdk.shared.models.payment.card

/**
 * The body of `pay/authenticateToken`; without an otp the gateway sends a new one.
 */
data class OtpRequest(val paymentId: String, val otp: String?, val disableOtp: Boolean)
