/*
 * Holds a transaction id and a jwt string that may be null.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class VisaCardinalInfo(val transactionId: String, val jwt: String?)
