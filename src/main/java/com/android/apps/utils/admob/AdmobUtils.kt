/*
 * Loads Google Mobile Ads. Banner and native loads become RxJava Singles that succeed with the
 * loaded ad or fail with AdLoadFailedException carrying the SDK's error code. Single.create runs
 * its block on each subscription, so every subscribe starts a new load. The interstitial is
 * instead returned at once, already loading, and it reports only its close.
 */
package com.android.apps.utils.admob

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import io.reactivex.rxjava3.core.Single

object AdmobUtils {

    /**
     * Carries the integer code that onAdFailedToLoad receives.
     */
    class AdLoadFailedException(errorCode: Int) : Exception("AdMob ad failed to load: $errorCode")

    // The loads fail through tryOnError: a load disposed with its screen has no one to tell.
    fun rxLoadBanner(context: Context, adUnitId: String): Single<AdView> = Single.create { emitter ->
        val adView = AdView(context).apply {
            // The size and the unit id are both set before loadAd, which the SDK requires.
            setAdSize(AdSize.BANNER)
            this.adUnitId = adUnitId
        }
        adView.adListener = object : AdListener() {
            // Emits the view itself, for the caller to place in a layout.
            override fun onAdLoaded() = emitter.onSuccess(adView)

            override fun onAdFailedToLoad(errorCode: Int) {
                emitter.tryOnError(AdLoadFailedException(errorCode))
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Loads an interstitial; onClosed runs when a shown ad is closed.
     */
    fun loadInterstitial(context: Context, adUnitId: String, onClosed: () -> Unit) = InterstitialAd(context).apply {
        // Showing the interstitial once it has loaded is up to the caller.
        this.adUnitId = adUnitId
        adListener = object : AdListener() {
            override fun onAdClosed() = onClosed()
        }
        loadAd(AdRequest.Builder().build())
    }

    fun rxLoadNativeAdvance(context: Context, adUnitId: String): Single<UnifiedNativeAd> = Single.create { emitter ->
        AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd { emitter.onSuccess(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    emitter.tryOnError(AdLoadFailedException(errorCode))
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
