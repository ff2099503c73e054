// Stand-in for AdMob's native ad formats (com.google.android.gms.ads.formats), an ad service that is
// not rebuilt here: a native ad with empty texts and the views that show one.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class UnifiedNativeAd internal constructor() {
    val headline = ""
    val body = ""
    val callToAction = ""

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}

class UnifiedNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var adChoicesView: AdChoicesView? = null
    var mediaView: MediaView? = null
    private var ad: UnifiedNativeAd? = null

    /**
     * Only stores the ad; no view here is filled from it.
     */
    fun setNativeAd(ad: UnifiedNativeAd) {
        this.ad = ad
    }
}

class AdChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setImageScaleType(scaleType: ImageView.ScaleType) {}
}
