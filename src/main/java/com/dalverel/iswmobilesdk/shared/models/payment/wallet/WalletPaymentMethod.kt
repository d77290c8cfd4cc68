/*
 * Describes one saved card in a wallet: its masked number, identifiers, hash, issuer and
 * BinConfig, with expiry month and year left nullable.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig

internal data class WalletPaymentMethod(var cardTypeName: String, var maskedPan: String, var cardIdentifier: String,
                               var  cardHash: String, var walletInstrumentIdentifier: String,
                               var expiryMonth: String?, var expiryYear: String?, var issuer: Issuer,
                               var cardTypeGatewayConfiguration: BinConfig
) {

    /**
     * True only when both the expiry year and the expiry month are non-null.
     */
    val hasExpiryDate: Boolean
        get() = expiryYear != null && expiryMonth != null

}
