/*
 * Collects extension helpers used across the app: density-based unit conversion, resource lookups
 * that fall back instead of throwing, dialog button wiring, toasts, store and share intents, and
 * JSONArray iteration. The pager and bottom-navigation helpers work as a pair.
 * connectWithNavigationView links the two views both ways, using getItemIndex to turn a menu item
 * into a page position and setSelectedIndex to turn a page position into a menu item. Density
 * comes from Resources.getSystem(), so the conversions need no Context.
 */
package com.android.apps.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.android.apps.R
import com.android.apps.components.viewpager.listener.SimplePageChangeListener
import com.android.apps.views.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray

/**
 * Divides by the system density, so at density 3.0 the value 300 yields 100f.
 */
val Int.dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * Multiplies by the system density, so at density 2.5 the value 4 yields 10f.
 */
val Int.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density


/**
 * The receiver is a drawable resource id; any lookup failure, such as an unknown id, is caught and
 * reported as null.
 */
fun Int.getDrawable(context: Context): Drawable? = try {
    ContextCompat.getDrawable(context, this)
} catch (ex: Exception) {
    null
}

/**
 * Linear scan comparing item ids; returns -1 when the item is not in this view's menu.
 */
fun BottomNavigationView.getItemIndex(menuItem: MenuItem): Int {
    for (index in 0 until menu.size()) {
        val item = menu.getItem(index)
        if (item.itemId == menuItem.itemId) {
            return index
        }
    }

    return -1
}

fun BottomNavigationView.setSelectedIndex(index: Int) {
    if (index < menu.size()) {
        // Selecting through the view (not only checking the item) lets a linked pager follow.
        selectedItemId = menu.getItem(index).itemId
    }
}

fun ViewPager.connectWithNavigationView(bottomNavigationView: BottomNavigationView) {
    // Page changes drive the navigation view; a position at or beyond the menu size is ignored by
    // setSelectedIndex.
    addOnPageChangeListener(object : SimplePageChangeListener() {
        override fun onPageSelected(position: Int) {
            bottomNavigationView.setSelectedIndex(position)
        }
    })

    // Taps drive the pager with smooth scrolling; returning true keeps the tapped item shown as
    // selected even when it matches no page.
    bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
        val itemIndex = bottomNavigationView.getItemIndex(menuItem)
        if (itemIndex >= 0) {
            setCurrentItem(itemIndex, true)
        }
        true
    }
}

/**
 * Opens the store listing through the market URI scheme; NEW_TASK lets this start from a
 * non-Activity context.
 */
fun Context.goStore(packageId: String) {
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageId")
        )
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
    )
}

/**
 * Returns the dialog itself so onConfirmed and onDenied can be chained before show().
 */
fun AlertDialog.onConfirmed(action: () -> Unit): AlertDialog {
    setButton(
        AlertDialog.BUTTON_POSITIVE,
        context.getString(android.R.string.yes)
    ) { dialog, which ->
        action.invoke()
    }
    return this
}

fun AlertDialog.onDenied(action: () -> Unit): AlertDialog {
    setButton(
        AlertDialog.BUTTON_NEGATIVE,
        context.getString(android.R.string.no)
    ) { dialog, which ->
        action.invoke()
    }
    return this
}

/**
 * True only on API 21 or 22 with a manufacturer string containing huawei, ignoring case.
 */
fun isHuawei(): Boolean {
    @Suppress("Deprecation")
    return ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) and Build.MANUFACTURER.contains(
        "huawei",
        true
    ))
}

/**
 * Elements are handed over as untyped values from JSONArray indexing, so callers cast them.
 */
fun JSONArray.forEach(body: (Any) -> Unit) {
    (0 until this.length()).asSequence().forEach {
        body(this[it])
    }
}

fun <R> JSONArray.map(transform: (Any) -> R): List<R> {
    return (0 until this.length()).asSequence().map { index ->
        transform(this[index])
    }.toList()
}

/**
 * Non-blank text takes priority over the id; with neither given, the call throws.
 */
fun Context.toast(message: String = "", messageId: Int = -1) {
    if (message.isNotBlank()) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } else if (messageId != -1) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    } else {
        throw IllegalArgumentException("You have not set any message.")
    }
}

/**
 * Formats the resource with args; any exception, such as a missing id, yields an empty string.
 */
fun Int.getString(context: Context, vararg args: Any): String =
    try {
        context.getString(this, *args)
    } catch (ex: Exception) {
        ""
    }

/**
 * Errors while building or starting the chooser are only printed, so a failed share gives the user
 * no feedback.
 */
fun Context.shareAppLink(packageId: String = "album.music.blackpink") {
    try {
        val url = "https://play.google.com/store/apps/details?id=$packageId"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            }
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, url)
        }

        (this as MainActivity).startActivity(Intent.createChooser(intent, "Share link!"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns true only when checkSelfPermission reports PERMISSION_GRANTED.
 */
fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
