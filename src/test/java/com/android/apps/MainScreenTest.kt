package com.android.apps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.views.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun startShowsThreeTabsLinkedToThePagerAndKeepsThePage() {
        AppRule.startApp(online = false)
        val controller = AppRule.launchMain()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager_main)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation_main)
        assertEquals(listOf("Albums", "My albums", "Settings"), (0 until 3).map { navigation.menu.getItem(it).title.toString() })

        navigation.selectedItemId = navigation.menu.getItem(2).itemId
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(true, navigation.menu.getItem(1).isChecked)

        val recreated = controller.recreate().get()
        assertEquals(1, recreated.findViewById<ViewPager>(R.id.view_pager_main).currentItem)
        assertEquals(true, recreated.findViewById<BottomNavigationView>(R.id.navigation_main).menu.getItem(1).isChecked)
    }
}
