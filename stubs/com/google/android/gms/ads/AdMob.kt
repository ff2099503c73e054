// Stand-in for Google AdMob (com.google.android.gms.ads), an ad service that is not rebuilt here:
// the members the app calls, delivering blank ads (an empty banner view, an interstitial that
// reports closed when shown, a native ad with empty texts) on the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd

private fun later(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClosed() {}
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {}

    /**
     * Always reports loaded on the main looper; a real request can fail.
     */
    fun loadAd(request: AdRequest) = later { adListener?.onAdLoaded() }
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) = later {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    fun show() {
        isLoaded = false
        later { adListener?.onAdClosed() }
    }
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) = later {
        builder.nativeListener?.onUnifiedNativeAdLoaded(UnifiedNativeAd())
        builder.adListener?.onAdLoaded()
    }

    class Builder(context: Context, adUnitId: String) {
        internal var nativeListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) = apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(this)
    }
}
