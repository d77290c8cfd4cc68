/*
 * Holds an issuer's name and code; each WalletPaymentMethod carries one.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

internal data class Issuer(var name: String, var code: String)
