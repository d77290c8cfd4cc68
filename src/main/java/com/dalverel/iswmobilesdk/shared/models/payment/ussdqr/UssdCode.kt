/*
 * Holds the bank-specific and default USSD short codes, either of which may be null.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

internal data class UssdCode(val bankShortCode: String?, val defaultShortCode: String?)
