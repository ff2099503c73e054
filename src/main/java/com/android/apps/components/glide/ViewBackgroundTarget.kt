/*
 * A Glide target that puts the drawable into the view's background rather than an image slot. It
 * sets the loaded drawable on success, the error drawable on failure and the placeholder when the
 * request is cleared.
 */
package com.android.apps.components.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image into a view's background.
 */
class ViewBackgroundTarget(view: View) : CustomViewTarget<View, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = errorDrawable
    }

    /**
     * Swapping in the placeholder means the view stops holding the drawable once Glide has freed
     * it.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }
}
