/*
 * Lists the four channels; the options page matches providerCode against these names.
 */
package com.dalverel.iswmobilesdk.shared.models.core

enum class PaymentChannel { CARD, WALLET, QR, USSD }
