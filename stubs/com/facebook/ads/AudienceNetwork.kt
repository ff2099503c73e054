// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
// the members the app calls, and every ad answers "no fill" through its error callback, so the
// app's AdMob fallback runs.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

object AdSettings {
    fun addTestDevice(deviceIdHash: String) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        val NO_FILL = AdError(1001, "No fill")
    }
}

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad)
}

class AdSize private constructor() {
    companion object {
        val BANNER_HEIGHT_50 = AdSize()
    }
}

class LoadAdConfig<L : AdListener>(val listener: L?) {
    class Builder<L : AdListener> {
        private var listener: L? = null

        fun withAdListener(listener: L) = apply { this.listener = listener }

        fun build() = LoadAdConfig(listener)
    }
}

private fun Ad.answerNoFill(config: LoadAdConfig<*>?) {
    Handler(Looper.getMainLooper()).post { config?.listener?.onError(this, AdError.NO_FILL) }
}

class AdView(context: Context, placementId: String, adSize: AdSize) : FrameLayout(context), Ad {
    fun buildLoadAdConfig() = LoadAdConfig.Builder<AdListener>()

    fun loadAd(config: LoadAdConfig<AdListener>?) = answerNoFill(config)
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    /**
     * This stays false even after a load, and `show` gives false. In Audience Network, the flag
     * turns true once an ad has loaded.
     */
    val isAdLoaded = false

    fun buildLoadAdConfig() = LoadAdConfig.Builder<InterstitialAdListener>()

    fun loadAd(config: LoadAdConfig<InterstitialAdListener>?) = answerNoFill(config)

    fun show() = false

    fun destroy() {}
}

class NativeAd(context: Context, placementId: String) : Ad {
    /**
     * These texts are always empty here. In Audience Network, they give the loaded ad's headline,
     * body and call to action.
     */
    val adHeadline = ""
    val adBodyText = ""
    val adCallToAction = ""

    fun buildLoadAdConfig() = LoadAdConfig.Builder<NativeAdListener>()

    fun loadAd(config: LoadAdConfig<NativeAdListener>?) = answerNoFill(config)

    fun registerViewForInteraction(view: View, mediaView: MediaView, adIconView: MediaView?, clickableViews: List<View>) {}
}

class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class AdOptionsView(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) : FrameLayout(context)
