/*
 * Pairs a username with a password as mutable, non-null strings.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

internal data class WalletUserCredential(var username: String, var password: String)
