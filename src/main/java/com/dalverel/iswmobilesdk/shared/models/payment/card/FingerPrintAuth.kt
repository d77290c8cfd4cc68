/*
 * Wraps one flag saying whether fingerprint authorization is allowed.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class FingerPrintAuth(val allowFingerPrintAuthorization: Boolean)
