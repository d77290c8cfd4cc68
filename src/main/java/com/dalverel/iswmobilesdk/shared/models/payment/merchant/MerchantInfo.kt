/*
 * Holds a merchant's name, logo URL and status strings; every field is mutable.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.merchant

data class MerchantInfo(
    var name: String,
    var logoUrl: String,
    var corporateApprovalStatus: String,
    var settlementType: String
)
