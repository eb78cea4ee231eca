package com.dalbeto.app.android

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The resource apk built by tools/AndroidBuild.java, read through R.java's ids. aapt 1 had attrs at type
 * 0x01 where R.java has anims: an anim that loads and an attr that resolves show the swap is complete.
 */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app's own starts its container, made once per process, for *AppTest.
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun resourcesAreFoundByTheIdsOfRJava() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(R.style.Theme_Dalbeto_Dark, app.applicationInfo.theme)

        val slide = AnimationUtils.loadAnimation(app, R.anim.slide_in_right_to_left)
        assertTrue(slide is TranslateAnimation)
        assertEquals(300L, slide.duration)
        assertEquals("com.dalbeto.app.android:anim/slide_in_right_to_left", app.resources.getResourceName(R.anim.slide_in_right_to_left))

        // The manifest's theme, whose items are keyed by attr ids.
        val themed = ContextThemeWrapper(app, app.applicationInfo.theme)
        val attrs = themed.obtainStyledAttributes(null, R.styleable.CommonAttrs)
        assertEquals(app.getColor(R.color.gray), attrs.getColor(R.styleable.CommonAttrs_separatorColor, 0))
        attrs.recycle()
        // A library attr, through the library's generated R.
        val primary = TypedValue()
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true))
        assertEquals(app.getColor(R.color.gold), primary.data)
        // A library's compiled XML names its attrs by id: app:state_dragged follows android:color and android:alpha.
        val xml = app.resources.getXml(com.google.android.material.R.color.mtrl_card_view_foreground)
        while (xml.attributeCount < 3 || xml.getAttributeName(2) != "state_dragged") xml.next()
        assertEquals(com.google.android.material.R.attr.state_dragged, xml.getAttributeNameResource(2))
    }
}
