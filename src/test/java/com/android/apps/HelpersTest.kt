/*
 * Checks small extension helpers by calling each one directly and asserting its result. They cover
 * bottom-navigation index lookup and selection, the toast and string-format helpers, and JSONArray
 * mapping and iteration. They also cover typed Bundle building and reading, and fragment push, get
 * and pop. An activity is launched only where a navigation view or a fragment manager is needed.
 */
package com.android.apps

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.apps.extensions.getItemIndex
import com.android.apps.extensions.getString
import com.android.apps.extensions.iterator
import com.android.apps.extensions.map
import com.android.apps.extensions.setSelectedIndex
import com.android.apps.extensions.toast
import com.android.apps.utils.bundle.get
import com.android.apps.utils.bundle.init
import com.android.apps.utils.fragment.get
import com.android.apps.utils.fragment.pop
import com.android.apps.utils.fragment.push
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun navigationIndexLookupsAndBounds() {
        val activity = AppRule.launchMain().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation_main)
        // An item from this menu gives its position.
        assertEquals(2, navigation.getItemIndex(navigation.menu.getItem(2)))
        val foreign = BottomNavigationView(activity).apply { menu.add(0, 12345, 0, "x") }.menu.getItem(0)
        // An item from another menu gives -1.
        assertEquals(-1, navigation.getItemIndex(foreign))
        navigation.setSelectedIndex(1)
        // The menu has three items, so 3 is out of range; the checked item stays at 1.
        navigation.setSelectedIndex(3)
        assertTrue(navigation.menu.getItem(1).isChecked)
    }

    @Test
    fun toastPrefersTheMessageThenTheIdAndNeedsOne() {
        val context = AppRule.app
        context.toast("Hello", R.string.app_name)
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
        // A blank message falls back to the string id, whose text is Albums.
        context.toast(" ", R.string.app_name)
        assertEquals("Albums", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        // With neither a message nor an id, the helper throws IllegalArgumentException.
        val failure = runCatching { context.toast() }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
        // With one argument the helper gives an empty string, while three arguments fill the
        // sentence.
        assertEquals("", R.string.text_music_will_stop_after.getString(context, "only one"))
        assertEquals("Music will stop after a b c", R.string.text_music_will_stop_after.getString(context, "a", "b", "c"))
    }

    @Test
    fun jsonArraysMapAndIterateObjectsOnly() {
        val array = JSONArray("""[{"n":1},{"n":2}]""")
        assertEquals(listOf(1, 2), array.map { (it as JSONObject).getInt("n") })
        val seen = mutableListOf<Int>()
        for (item in array) seen += item.getInt("n")
        assertEquals(listOf(1, 2), seen)
        // The iterator casts each item to JSONObject, so a number element throws
        // ClassCastException; map above passes items through uncast.
        assertTrue(runCatching { for (item in JSONArray("[1]")) item.length() }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun bundleValuesKeepTheirTypesAndMismatchesGiveTheDefault() {
        // init stores each pair under its value's type; an array mixing types is not stored at
        // all.
        val bundle = Bundle().init("i" to 3, "s" to "x", "b" to true, "names" to arrayOf("a", "b"), "mixed" to arrayOf<Any>("a", 1))
        assertEquals(3, bundle.getInt("i"))
        assertEquals(true, bundle.getBoolean("b"))
        assertArrayEquals(arrayOf("a", "b"), bundle.getStringArray("names"))
        assertFalse(bundle.containsKey("mixed"))
        assertEquals("x", bundle.get("s", "default"))
        // get returns the default when the stored value's type differs from the default's, as it
        // does for a missing key.
        assertEquals("default", bundle.get("i", "default"))
        assertEquals(7, bundle.get("missing", 7))
    }

    @Test
    fun popPopsTheNamedTopEntryAndItsFragment() {
        val activity = AppRule.launchMain().get()
        val manager = activity.supportFragmentManager
        // pop on an empty back stack returns false.
        assertFalse(manager.pop())
        val fragment = Fragment()
        // executePendingTransactions runs the queued transaction now, so the lookups below see it.
        manager.push(fragment, container = R.id.layout_view_pager_main, allowAddToBackStack = true)
        manager.executePendingTransactions()
        // A plain Fragment is found under the tag Fragment, its simple class name.
        assertEquals(fragment, manager.get("Fragment"))
        assertTrue(manager.pop())
        manager.executePendingTransactions()
        // pop removes the back stack entry and the fragment itself.
        assertFalse(fragment.isAdded)
        assertEquals(0, manager.backStackEntryCount)
    }
}
