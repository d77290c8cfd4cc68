/*
 * Names the three environments an SDK Config can choose between.
 */
package com.dalverel.iswmobilesdk.shared.models.core

enum class Environment { QA, SANDBOX, PRODUCTION }
