/*
 * Drives the albums grid under Robolectric through AppRule. Each test restarts the app offline or
 * online, launches MainActivity, and runs the main looper until the grid reaches an expected row
 * count. The tests check several cases. Three bundled albums fill the grid with no ad row. A
 * cached config with four albums adds a fifth row for a native ad. Leaving the screen while
 * loading delivers no error to RxJavaPlugins. An online start stores five albums and caches the
 * config. The star toggles a favourite, and the My albums list follows it.
 */
package com.android.apps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.views.activities.main.MainActivity
import com.android.apps.views.fragments.albums.AlbumsFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumsTest {

    /**
     * Reads only rows currently laid out, not the whole adapter; rows lacking a title view give
     * null and are dropped by mapNotNull.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.text_title_album)?.text?.toString()
    }

    @Test
    fun offlineWithNothingCachedTheBundledAlbumsFillTheGridWithoutAdRow() {
        AppRule.startApp(online = false)
        val albums = AppRule.launchMain().get().findViewById<RecyclerView>(R.id.recycler_view_albums)
        // childCount counts laid-out rows, so this waits for binding and layout, not only for the
        // data.
        AppRule.idleUntil { albums.childCount == 3 }
        assertEquals(listOf("Morning Lights", "Paper Boats", "Night Drive"), titles(albums))
        // With three albums the adapter holds no extra row, while the four-album test below
        // expects one.
        assertEquals(3, albums.adapter!!.itemCount)
    }

    @Test
    fun offlineTheCachedConfigIsUsedAndFourAlbumsBringTheAdRow() {
        // Offline, this JSON stored under CONFIG_DATA is the config the app reads instead of the
        // bundled albums.
        val cached = """{"apiKey":"k","albums":[{"id":"a","title":"One","thumbnail":""},{"id":"b","title":"Two","thumbnail":""},""" +
                """{"id":"c","title":"Three","thumbnail":""},{"id":"d","title":"Four","thumbnail":""}]}"""
        AppRule.startApp(online = false, cachedConfig = cached)
        val albums = AppRule.launchMain().get().findViewById<RecyclerView>(R.id.recycler_view_albums)
        // Four albums plus one ad row make five items.
        AppRule.idleUntil { albums.adapter!!.itemCount == 5 }
        assertEquals(listOf("One", "Two", "Three", "Four"), titles(albums).take(4))
        // findViewHolderForAdapterPosition finds only rows that are laid out, so position 4 must
        // be scrolled into view first.
        albums.scrollToPosition(4)
        AppRule.idleUntil { albums.findViewHolderForAdapterPosition(4)?.itemView?.findViewById<TextView>(R.id.text_title_native_ad) != null }
        // A data change rebinds the ad row, which keeps one copy of the ad layout.
        Realm_ExtensionsKt.getRealmAlbum(Realm.getDefaultInstance(), "a").changeFavorite()
        // The condition is already true, so this idles the main looper once, letting the change
        // notification and rebind run.
        AppRule.idleUntil { true }
        assertEquals(1, (albums.findViewHolderForAdapterPosition(4)!!.itemView as ViewGroup).childCount)
    }

    @Test
    fun leavingTheAlbumsBeforeTheAdsAnswerIsNoCrash() {
        AppRule.startApp(online = false)
        // Errors that reach no subscriber are routed here instead of being thrown on the test
        // thread.
        val undelivered = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { undelivered += it }
        try {
            // Left before any ad answers, and left once the first answers have asked for the fallbacks.
            for (afterFirstAnswers in listOf(false, true)) {
                val controller = Robolectric.buildActivity(MainActivity::class.java).create()
                // Posting delays the teardown to the next looper pass, after the lifecycle
                // callback that triggered it has returned.
                val leave = Runnable { controller.pause().stop().destroy() }
                // Passing false watches only fragments held directly by the activity's manager,
                // not nested child fragments.
                controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        // First pass: leave as soon as the albums fragment attaches, before its
                        // view or any request exists.
                        if (f is AlbumsFragment && !afterFirstAnswers) Handler(Looper.getMainLooper()).post(leave)
                    }

                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        // Second pass: leave once the view is created, when the first ad requests
                        // are already under way.
                        if (f is AlbumsFragment && afterFirstAnswers) Handler(Looper.getMainLooper()).post(leave)
                    }
                }, false)
                controller.start().resume().visible()
                // Each pass waits for destroy, so the next pass builds its activity from scratch.
                AppRule.idleUntil { controller.get().isDestroyed }
            }
        } finally {
            // Reset in finally so the collecting handler cannot leak into other tests, even when a
            // pass fails.
            RxJavaPlugins.reset()
        }
        // Compared with an empty list so that any collected error is printed in the assertion
        // message.
        assertEquals(emptyList<Throwable>(), undelivered)
    }

    @Test
    fun onlineTheServerConfigIsStoredAndCached() {
        AppRule.startApp(online = true)
        // Five stored albums can only come from the fetched config, since the bundled set holds
        // three.
        AppRule.idleUntil { Realm.getDefaultInstance().let { Realm_ExtensionsKt.getAllAlbums(it).size } == 5 }
        // The fetched config is cached under the same preference key that startApp uses to preload
        // a cached config.
        val cached = AppRule.app.getSharedPreferences(AppRule.app.packageName, 0).getString("CONFIG_DATA", "")!!
        assertTrue(cached.contains("Quiet Harbour"))
        val albums = AppRule.launchMain().get().findViewById<RecyclerView>(R.id.recycler_view_albums)
        // Five albums plus the ad row give six items.
        AppRule.idleUntil { albums.adapter!!.itemCount == 6 }
    }

    @Test
    fun starTogglesTheFavouriteAndMyAlbumsFollows() {
        AppRule.startApp(online = false)
        val activity = AppRule.launchMain().get()
        val albums = activity.findViewById<RecyclerView>(R.id.recycler_view_albums)
        AppRule.idleUntil { albums.childCount == 3 }
        // Page 1 holds the My albums list.
        activity.findViewById<ViewPager>(R.id.view_pager_main).currentItem = 1
        val myAlbums = activity.findViewById<RecyclerView>(R.id.recycler_view_my_albums)
        // Nothing is a favourite after a fresh offline start.
        assertEquals(0, myAlbums.adapter!!.itemCount)

        // Row 1 is Paper Boats, in the bundled order checked by the first test.
        albums.getChildAt(1).findViewById<ImageView>(R.id.image_favorite_album).performClick()
        AppRule.idleUntil { myAlbums.childCount == 1 }
        assertEquals(listOf("Paper Boats"), titles(myAlbums))
        val star = albums.getChildAt(1).findViewById<ImageView>(R.id.image_favorite_album)
        // createdFromResId tells which drawable resource the binding set, since drawables
        // themselves cannot be compared by resource.
        assertEquals(R.drawable.ic_star_red_24dp, shadowOf(star.drawable).createdFromResId)

        // A second click on the same star clears the favourite again.
        albums.getChildAt(1).findViewById<ImageView>(R.id.image_favorite_album).performClick()
        AppRule.idleUntil { myAlbums.adapter!!.itemCount == 0 }
        assertEquals(R.drawable.ic_star_border_red_24dp,
            shadowOf(albums.getChildAt(1).findViewById<ImageView>(R.id.image_favorite_album).drawable).createdFromResId)
    }
}
