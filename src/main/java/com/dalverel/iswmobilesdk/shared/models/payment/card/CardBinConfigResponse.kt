/*
 * Holds cardTypeGatewayConfiguration, a BinConfig that may be null.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class CardBinConfigResponse(val cardTypeGatewayConfiguration: BinConfig?)
