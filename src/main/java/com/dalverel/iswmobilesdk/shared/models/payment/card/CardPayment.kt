/*
 * Groups the payment fields for a card request. from takes the amount, reference and customer name
 * from an IswPaymentInfo, and the date-time string as given.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

data class CardPayment(
    val amount: Long,
    val transactionReference: String,
    val customerName: String,
    val transactionDateTime: String
) {
    companion object {
        fun from(paymentInfo: IswPaymentInfo, dateTime: String) =
            CardPayment(paymentInfo.amount, paymentInfo.reference, paymentInfo.customerName, dateTime)
    }
}
