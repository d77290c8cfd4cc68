/*
 * Carries the bin string as a request's only field.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class CardBinConfigRequest(val bin: String)
