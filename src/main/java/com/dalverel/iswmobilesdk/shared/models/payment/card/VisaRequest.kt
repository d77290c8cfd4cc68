/*
 * Bundles a Visa card payment's data; only cardinalInfo can be reassigned after construction.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

internal data class VisaRequest(
     val paymentId: String,
     val authData: String,
     val deviceInfo: DeviceInfo,
     var cardinalInfo: VisaCardinalInfo)
