/*
 * Puts a loaded banner AdView into the albums fragment's banner container, but only while that
 * container is empty, so a late or second banner response never stacks up.
 */
package com.android.apps.views.fragments.albums

import android.widget.FrameLayout

import com.android.apps.R
import com.google.android.gms.ads.AdView

import io.reactivex.rxjava3.functions.Consumer

internal class AlbumsBannerAdConsumer(private val fragment: AlbumsFragment) : Consumer<AdView> {

    override fun accept(adView: AdView) {
        fragment.view!!.findViewById<FrameLayout>(R.id.adView_banner_albums).also { bannerContainer ->
            if (bannerContainer.childCount <= 0) fragment.view!!.findViewById<FrameLayout>(R.id.adView_banner_albums).addView(adView)
        }
    }
}
