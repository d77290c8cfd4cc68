/*
 * Pairs a nullable WalletUser with a non-null list of WalletPaymentMethod entries.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

internal data class Wallet(var user: WalletUser?, var paymentMethods: List<WalletPaymentMethod>)
