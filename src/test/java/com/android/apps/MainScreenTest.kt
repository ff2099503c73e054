/*
 * Exercises MainActivity's outer screen through three flows. The bottom navigation and the pager
 * stay in step in both directions, and the selected page survives recreate. Tapping an album opens
 * SongsFragment on the back stack with the navigation hidden, and back restores it. The settings
 * rows start the store and share intents. Each test starts the app offline through AppRule and
 * idles the main looper until the expected state appears.
 */
package com.android.apps

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.views.fragments.songs.SongsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun startShowsThreeTabsLinkedToThePagerAndKeepsThePage() {
        AppRule.startApp(online = false)
        val controller = AppRule.launchMain()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager_main)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation_main)
        // The titles are checked in menu order.
        assertEquals(listOf("Albums", "My albums", "Settings"), (0 until 3).map { navigation.menu.getItem(it).title.toString() })

        // Selecting a tab moves the pager, and moving the pager checks the matching tab.
        navigation.selectedItemId = navigation.menu.getItem(2).itemId
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(true, navigation.menu.getItem(1).isChecked)

        // After recreate, the new activity is expected on page 1 with tab 1 checked.
        val recreated = controller.recreate().get()
        assertEquals(1, recreated.findViewById<ViewPager>(R.id.view_pager_main).currentItem)
        assertEquals(true, recreated.findViewById<BottomNavigationView>(R.id.navigation_main).menu.getItem(1).isChecked)
    }

    @Test
    fun albumTapOpensSongsOverThePagerAfterTheInterstitialOnFirstAndThirdClick() {
        AppRule.startApp(online = false)
        val activity = AppRule.launchMain().get()
        val albums = activity.findViewById<RecyclerView>(R.id.recycler_view_albums)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation_main)
        AppRule.idleUntil { albums.childCount == 3 }

        // Each round opens the songs screen from the same row and closes it again, so the click
        // count rises by one per round.
        for (click in 1..3) {
            albums.getChildAt(0).performClick()
            // The interstitial (1st and 3rd click) closes on the next loop; navigation follows it.
            AppRule.idleUntil { activity.supportFragmentManager.backStackEntryCount == 1 }
            // SongsFragment is tagged with its simple class name.
            assertNotNull(activity.supportFragmentManager.findFragmentByTag(SongsFragment::class.java.simpleName))
            assertEquals(View.GONE, navigation.visibility)

            // Back pops the entry, removes SongsFragment and shows the navigation again.
            activity.onBackPressedDispatcher.onBackPressed()
            AppRule.idleUntil { activity.supportFragmentManager.backStackEntryCount == 0 }
            assertNull(activity.supportFragmentManager.findFragmentByTag(SongsFragment::class.java.simpleName))
            assertEquals(View.VISIBLE, navigation.visibility)
        }
    }

    @Test
    fun settingsRateAndShareTheApp() {
        AppRule.startApp(online = false)
        val activity = AppRule.launchMain().get()
        activity.findViewById<ViewPager>(R.id.view_pager_main).currentItem = 2
        // Page 2's views may appear only after the pager switch is processed, so this waits until
        // the rate row exists.
        AppRule.idleUntil { activity.findViewById<TextView>(R.id.text_rate_app) != null }

        activity.findViewById<TextView>(R.id.text_rate_app).performClick()
        val rate = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The store link is a market URI carrying the app's own package id.
        assertEquals("market://details?id=com.android.apps", rate.dataString)

        activity.findViewById<TextView>(R.id.text_share_app).performClick()
        val share = shadowOf(activity).nextStartedActivity
        // Share wraps an ACTION_SEND intent in a chooser, with the app name as the subject.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Albums", shared.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
