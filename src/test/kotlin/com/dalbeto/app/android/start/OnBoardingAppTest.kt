package com.dalbeto.app.android.start

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A newcomer pages through the onboarding, reading each page, once back a page, to the login screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingAppTest : AppHost() {

    @Test
    fun theOnboardingPagesLeadToTheLoginScreen() {
        val onboarding = AppLauncher.launch()
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        val next = onboarding.findViewById<TextView>(R.id.nextButton)
        val pages = (1..4).map { page ->
            if (page > 1) next.performClick()
            AppLauncher.settle()
            AppLauncher.texts(onboarding)
        }
        assertEquals((1..4).map { "Onboarding view$it" }, pages.map { texts -> texts.first { it.startsWith("Onboarding view") } })
        // Page 2 shows each part of its text once.
        val parts = listOf(R.string.onboarding_view2_content_part_1, R.string.onboarding_view2_content_part_2).map { onboarding.getString(it) }
        assertEquals(parts, pages[1].filter { text -> parts.any { it in text } })
        assertEquals(onboarding.getString(R.string.common_continue), next.text.toString())

        // Swiped back a page, the button reads Next again and moves on rather than leaving.
        pager.currentItem = 2
        AppLauncher.settle()
        assertEquals(onboarding.getString(R.string.common_next), next.text.toString())
        next.performClick()
        AppLauncher.settle()
        assertEquals(3, pager.currentItem)

        val login = AppLauncher.open(next)
        assertEquals(AuthActivity::class.java, login.javaClass)
        assertTrue(login.findViewById<TextView>(R.id.loginButton).isShown)
        assertTrue(onboarding.isFinishing)
    }
}
