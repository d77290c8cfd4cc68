/*
 * Holds four flags: PIN, CVV2 and expiry support, plus enabled.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class BinConfig(val supportsPin:Boolean,val supportsCvv2:Boolean, val supportsExpiryDate:Boolean, val enabled:Boolean)
