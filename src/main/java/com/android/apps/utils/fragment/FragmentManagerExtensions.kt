/*
 * Wraps FragmentManager transactions that add, remove or replace fragments, tagging each added
 * fragment with its class's simple name so get and pop can find it by that tag. Push and replace
 * record a back stack entry under the same name only when asked, and pop needs that entry name to
 * match a fragment tag. Every commit allows state loss, so it still runs after state is saved.
 */
package com.android.apps.utils.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.apps.R

/**
 * ###############
 *       GET
 * ###############
 */
fun FragmentManager.get(name: String): Fragment? =
    this.findFragmentByTag(name);

/**
 * ###############
 *       POP
 * ###############
 */
fun FragmentManager.pop(): Boolean {
    if (this.backStackEntryCount == 0) {
        return false;
    } else {
        // Only the top entry is checked; with no name, or no fragment carrying that tag, nothing
        // is popped.
        val entry = this.getBackStackEntryAt(this.backStackEntryCount - 1);
        val name = entry.name ?: return false;
        this.findFragmentByTag(name) ?: return false;
        // Pops the entry, which removes its fragment too.
        this.popBackStack();
        // True means the pop was requested; popBackStack runs asynchronously.
        return true;
    }
}

/**
 * ###############
 *      PUSH
 * ###############
 */
fun FragmentManager.push(
    fragment: Fragment,
    inAnim: Int = R.anim.abc_grow_fade_in_from_bottom,
    outAnim: Int = R.anim.abc_shrink_fade_out_from_bottom,
    @IdRes container: Int,
    allowAddToBackStack: Boolean = false
) {
    // Two instances of one class share a tag, so get cannot tell them apart.
    val transaction = this.beginTransaction()
        .setCustomAnimations(inAnim, outAnim)
        .add(container, fragment, fragment::class.java.simpleName);
    if (allowAddToBackStack) transaction.addToBackStack(fragment::class.java.simpleName);
    transaction.commitAllowingStateLoss();
}

/**
 * ###############
 *      REMOVE
 * ###############
 */
fun FragmentManager.remove(
    fragment: Fragment,
    inAnim: Int = R.anim.abc_grow_fade_in_from_bottom,
    outAnim: Int = R.anim.abc_shrink_fade_out_from_bottom
) {
    this.beginTransaction()
        .setCustomAnimations(inAnim, outAnim)
        .remove(fragment)
        .commitAllowingStateLoss();
}

/**
 * ###############
 *      REPLACE
 * ###############
 */
fun FragmentManager.replace(
    fragment: Fragment,
    inAnim: Int = R.anim.abc_grow_fade_in_from_bottom,
    outAnim: Int = R.anim.abc_shrink_fade_out_from_bottom,
    @IdRes container: Int,
    allowAddToBackStack: Boolean = false
) {
    val transaction = this.beginTransaction()
        .setCustomAnimations(inAnim, outAnim)
        .replace(container, fragment, fragment::class.java.simpleName);
    if (allowAddToBackStack) transaction.addToBackStack(fragment::class.java.simpleName);
    transaction.commitAllowingStateLoss();
}
