/*
 * Hosts a swipeable introduction that ends by opening AuthActivity. A ViewPager2 shows the pages
 * from OnBoardingFragmentStateAdapter, and a TabLayout mirrors them as tabs. One button advances
 * one page per tap and, on the last page, launches AuthActivity and closes this activity. A
 * page-scroll callback keeps the button label in step with the current page.
 */
package com.dalbeto.app.android.ui.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.auth.AuthActivity
import com.dalbeto.app.android.ui.core.BaseActivity

class OnBoardingActivity : BaseActivity() {

        private val pagerAdapter = OnBoardingFragmentStateAdapter(this)
        private lateinit var tabLayout: TabLayout
        private lateinit var viewPager: ViewPager2
        private lateinit var nextButton: MaterialButton

        companion object {

                /**
                 * Builds an explicit intent for this activity that carries no extras.
                 */
                fun getIntent(context: Context): Intent {
                        return Intent(context, OnBoardingActivity::class.java)
                }

        }


        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.activity_onboarding)
                // A translucent, transparent status bar lets the layout draw behind it.
                window.run {
                        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        statusBarColor = Color.TRANSPARENT
                }

                nextButton = findViewById(R.id.nextButton)
                tabLayout = findViewById(R.id.tabLayout)
                viewPager = findViewById(R.id.viewPager)

                // The adapter must be set before attach below, because TabLayoutMediator.attach
                // fails on a ViewPager2 that has no adapter.
                viewPager.adapter = pagerAdapter

                // The empty configuration leaves the tabs without text, so the tab row acts as a
                // page indicator with one tab per page.
                TabLayoutMediator(tabLayout, viewPager) { _, _ ->
                }.attach()

                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                // With four pages the last index is 3. While position is 3 the
                                // label reads continue; on any other page it reads next.
                                if (position == pagerAdapter.itemCount - 1) {
                                        nextButton.setText(R.string.common_continue)
                                }
                                else {
                                        nextButton.setText(R.string.common_next)
                                }
                        }

                })

                nextButton.setOnClickListener {
                        if (viewPager.currentItem == pagerAdapter.itemCount - 1) {
                                // On the final page the button hands over to login instead of
                                // paging past the end.
                                openLoginView()
                        }
                        else {
                                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                        }
                }
        }

        private fun openLoginView() {
                startActivity(AuthActivity.getIntent(this))
                // Finishing takes onboarding off the back stack, so Back from the auth screen does
                // not return here.
                finish()
        }

}
