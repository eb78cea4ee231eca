package com.dalbeto.app.android.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric's part of the start: the app as the manifest makes it, from its launcher on. */
@RunWith(RobolectricTestRunner::class)
class LaunchHost : AppHost() {

    @Test
    fun launch() {
        val activity = AppLauncher.launch()
        println("Activity: ${activity.javaClass.name}")
        AppLauncher.texts(activity).forEach { println("  $it") }
    }
}
