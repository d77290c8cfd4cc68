/*
 * Mutable holder for a card payment response: codes, amount, references, contact details and
 * optional cardinal and fingerprint objects. Every property has a default, so it can be built
 * empty and filled field by field.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class CardResponse(
    var responseCode:String? = null,
    var responseDescription:String? = null,
    var responseEnabled:Boolean = false,
    var amount:Int = 0,
    var transactionReference:String? = null,
    var retrievalReferenceNumber:String? = null,
    var paymentId:Int = 0,
    var requiresToken:Boolean = false,
    var email:String? = null,
    var mobilePhoneNumber:String? = null,
    var requiresCentinelAuthorization: Boolean = false,
    var cardinalInfo: VisaCardinalInfo? = null,
    var fingerPrintData: FingerPrintAuth? = null
)
