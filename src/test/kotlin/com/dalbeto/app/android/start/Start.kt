package com.dalbeto.app.android.start

import kotlin.system.exitProcess
import org.junit.runner.JUnitCore

/** The start command: runs the app under Robolectric and prints the screen it reaches. */
fun main() {
    val result = JUnitCore.runClasses(LaunchHost::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
