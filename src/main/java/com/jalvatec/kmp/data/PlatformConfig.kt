package com.jalvatec.kmp.data

import android.content.Context

/**
 * What the platform module hands to Koin: the application context.
 */
class PlatformConfig(val context: Context)
