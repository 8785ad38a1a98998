/*
 * Resolves the single launcher activity through the package manager, launches it with that intent
 * and idles the main looper. It then prints every shown non-empty text in view order and saves a
 * PNG of the window. The test passes only if the launcher activity is SplashActivity and its texts
 * include the privacy, terms and Continue labels.
 */
package com.dalvenor.sml.lock

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host the way Android does: the launcher intent of the manifest is resolved,
 * SmartAppLockApplication has run, and the first screen's visible texts are printed (and drawn to
 * target/first-screen.png). `mvn test -Dtest=LaunchApp`
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTestBase() {

    @Test
    fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        val intent = Intent(launcher).setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        idle()

        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("First screen: ${activity.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        assertEquals(SplashActivity::class.java, activity.javaClass)
        assertTrue(texts.containsAll(listOf("Privacy policy", "Terms of service", "Continue")))

        // The bitmap takes the laid-out size of the decor view and is drawn with native graphics.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the views depth-first in child order. isShown is false when the view or any ancestor
     * is hidden, which cuts off whole subtrees.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
