/*
 * Pairs a device model string with an OS version string.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class DeviceInfo(val model: String, val osVersion: String)
