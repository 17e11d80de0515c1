/*
 * Renders the first screen with native graphics at 360 by 640 dp and extra-high density, then
 * walks the views for text and encodes the picture as PNG; it asserts nothing and fails only if a
 * step throws.
 */
package com.mums.date.casual.locals.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The README's start command: launches MainActivity as a phone would, prints the screen that shows
// and its visible texts, and saves a picture of it as target/start-screen.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = startApp()
        val destination = activity.navController().currentDestination!!
        // Turns the destination id back into its resource entry name, so the printout is readable.
        println("Screen: " + activity.resources.getResourceEntryName(destination.id) + " (" + destination.label + ")")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // Sized to the decor view as setup() laid it out; a zero width or height would make
        // createBitmap throw.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // A relative path, so the file lands under the directory the test runs from, and the
        // target folder must already exist.
        val file = File("target/start-screen.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + file.absolutePath)
    }

    /**
     * Depth-first in child order: a view that is not shown cuts off its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
