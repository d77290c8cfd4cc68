/*
 * Holds the access token that Gson reads from the access_token field.
 */
package com.dalverel.iswmobilesdk.shared.models.core

import com.google.gson.annotations.SerializedName

data class AuthToken(@SerializedName("access_token") val accessToken: String)
