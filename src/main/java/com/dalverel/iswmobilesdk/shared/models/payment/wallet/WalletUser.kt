/*
 * Holds a wallet user's email, first name and last name as strings.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

internal data class WalletUser(var email: String, var firstName: String, var lastName: String)
