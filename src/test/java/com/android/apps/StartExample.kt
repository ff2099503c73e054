package com.android.apps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, as the host does it: the stand-in server, the settings pointing at it, the app from its
 * launcher; prints what the main screen shows and writes target/main-screen.png. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartExample {

    @Test
    fun start() {
        AppRule.startApp(online = true)
        val activity = AppRule.launchMain().get()
        val albums = activity.findViewById<RecyclerView>(R.id.recycler_view_albums)
        // Both counts are needed: the adapter may hold six before the list has laid out its rows.
        AppRule.idleUntil { albums.adapter!!.itemCount == 6 && albums.childCount == 6 }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation_main)
        println("Tabs: " + (0 until navigation.menu.size()).joinToString { navigation.menu.getItem(it).title.toString() })
        println("Albums: " + (0 until albums.childCount).mapNotNull {
            albums.getChildAt(it).findViewById<TextView>(R.id.text_title_album)?.text
        }.joinToString())

        val root = activity.window.decorView
        // The decor view must be laid out first; createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG ignores the quality argument; the target folder must already exist, or opening the
        // file throws.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main-screen.png")
    }
}
