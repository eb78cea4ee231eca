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

/** A newcomer pages through the onboarding, once back a page, to the login screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingAppTest : AppHost() {

    @Test
    fun theOnboardingPagesLeadToTheLoginScreen() {
        val onboarding = AppLauncher.launch()
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        val next = onboarding.findViewById<TextView>(R.id.nextButton)
        val titles = (1..4).map { page ->
            if (page > 1) next.performClick()
            AppLauncher.settle()
            AppLauncher.texts(onboarding).first { it.startsWith("Onboarding view") }
        }
        assertEquals((1..4).map { "Onboarding view$it" }, titles)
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
