/*
 * Loads Audience Network ads as RxJava Singles. Each banner or native load creates the ad object
 * and attaches its listener through the ad's load config. It emits the ad on onAdLoaded, or
 * AdFANLoadFailedException on onError. Every subscription runs a new load.
 * SimpleInterstitialAdListener gives every interstitial callback an empty body, so a caller
 * overrides only the ones it uses.
 */
package com.android.apps.utils.fan

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import io.reactivex.rxjava3.core.Single

object FANUtils {

    /**
     * The message holds both the SDK's error code and its error text.
     */
    class AdFANLoadFailedException(adError: AdError) :
        Exception("Audience Network ad failed to load: ${adError.errorCode} ${adError.errorMessage}")

    open class SimpleInterstitialAdListener : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {}

        override fun onInterstitialDismissed(ad: Ad) {}

        override fun onError(ad: Ad, adError: AdError) {}

        override fun onAdLoaded(ad: Ad) {}

        override fun onAdClicked(ad: Ad) {}

        override fun onLoggingImpression(ad: Ad) {}
    }

    // The loads fail through tryOnError: a load disposed with its screen has no one to tell.
    fun rxLoadBanner(context: Context, placementId: String): Single<AdView> = Single.create { emitter ->
        val adView = AdView(context, placementId, AdSize.BANNER_HEIGHT_50)
        // The listener is set through the load config built by buildLoadAdConfig, not on the view.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                emitter.tryOnError(AdFANLoadFailedException(adError))
            }

            // Emits the AdView rather than the Ad argument, so the caller receives something it
            // can add to a layout.
            override fun onAdLoaded(ad: Ad) = emitter.onSuccess(adView)

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }

    fun rxLoadNativeAd(context: Context, placementId: String): Single<NativeAd> = Single.create { emitter ->
        val nativeAd = NativeAd(context, placementId)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            // Success is sent on onAdLoaded, without waiting for this media callback.
            override fun onMediaDownloaded(ad: Ad) {}

            override fun onError(ad: Ad, adError: AdError) {
                emitter.tryOnError(AdFANLoadFailedException(adError))
            }

            // Emits nativeAd, which already has the NativeAd type, rather than the Ad argument.
            override fun onAdLoaded(ad: Ad) = emitter.onSuccess(nativeAd)

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }
}
