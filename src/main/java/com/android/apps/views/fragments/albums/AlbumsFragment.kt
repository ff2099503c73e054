/*
 * Shows the album grid from Realm and fills it with banner, interstitial and native ads, each
 * tried through FAN first and through AdMob when FAN fails. The Realm instance and the adapter are
 * built lazily on first use in initialViewComponent. Ad results go back into the view or the
 * adapter. Album clicks go through showInterstitial, which stores a callback; the interstitial
 * dismiss listeners run that callback later to open the songs screen.
 */
package com.android.apps.views.fragments.albums

import android.content.Context
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.lifecycle.ownRx
import com.android.apps.components.recyclerview.adapter.albums.RealmAlbumAdapter
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.utils.admob.AdmobUtils
import com.android.apps.utils.fan.FANUtils
import com.android.apps.utils.fragment.push
import com.android.apps.views.fragments.BaseFragment
import com.android.apps.views.fragments.songs.SongsFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd

import io.reactivex.rxjava3.functions.Consumer

import io.realm.Realm

class AlbumsFragment : BaseFragment() {

    /**
     * The AdMob fallback interstitial, which stays null until a FAN interstitial load fails.
     */
    private var interstitialAd: com.google.android.gms.ads.InterstitialAd? = null
    private var fanInterstitial: InterstitialAd? = null
    /**
     * Pending action set by showInterstitial and run by whichever interstitial is dismissed, so
     * navigation waits until the ad closes.
     */
    private var onDismiss: (() -> Unit)? = null

    /**
     * Opened only when the adapter first needs it, and registered with this fragment through
     * ownRealm.
     */
    private val realm by lazy {
        Realm.getDefaultInstance().apply {
            ownRealm(this@AlbumsFragment, this)
        }
    }
    private val realmAlbumAdapter by lazy {
        RealmAlbumAdapter(
            Realm_ExtensionsKt.getAllAlbums(realm),
            4
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_albums

    private fun loadBanner() {
        // AdMob banner as fallback when the FAN banner fails. Both loads are owned by the view's
        // lifecycle, since a banner that answers after the view is gone has nowhere to go.
        val loadAdmobBanner: (Context) -> Unit = { context ->
            ownRx(viewLifecycleOwner, AdmobUtils.rxLoadBanner(context, context.getString(R.string.admob_banner))
                .subscribe(AlbumsBannerAdConsumer(this), Consumer { it.printStackTrace() }))
        }
        // A banner is requested only while the container is empty, and the check is repeated when
        // the ad arrives because a banner may have been attached in between.
        view!!.findViewById<FrameLayout>(R.id.adView_banner_albums).also { bannerContainer ->
            if (bannerContainer.childCount <= 0) {
                ownRx(viewLifecycleOwner, FANUtils.rxLoadBanner(requireContext(), getString(R.string.fan_banner))
                    .subscribe(Consumer<AdView> { adView ->
                        view!!.findViewById<FrameLayout>(R.id.adView_banner_albums).also { container ->
                            if (container.childCount <= 0) view!!.findViewById<FrameLayout>(R.id.adView_banner_albums).addView(adView)
                        }
                    }, Consumer { throwable ->
                        throwable.printStackTrace()

                        // Falls back to AdMob only while the fragment is still attached, because
                        // context is null otherwise.
                        context?.let { context -> loadAdmobBanner(context) }
                    }))

            }
        }
    }

    private fun loadInterstitial() {
        // AdMob interstitial as fallback when the FAN interstitial fails
        val loadAdMob: (Context) -> Unit = { context ->
            interstitialAd = AdmobUtils.loadInterstitial(context, context.getString(R.string.admob_interstitial)) {
                // Reloading after a dismiss starts again from FAN, so the next interstitial tries
                // FAN before AdMob.
                loadInterstitial()

                onDismiss?.invoke()
            }
        }
        // The FAN object is created once and reused for every reload, and onDestroy destroys it.
        if (fanInterstitial == null) fanInterstitial = InterstitialAd(requireContext(), getString(R.string.fan_interstitial))
        fanInterstitial?.loadAd(fanInterstitial?.buildLoadAdConfig()
            ?.withAdListener(object : FANUtils.SimpleInterstitialAdListener() {

                override fun onError(ad: Ad, adError: AdError) {
                    FANUtils.AdFANLoadFailedException(adError)
                            .printStackTrace()

                    context?.let { context -> loadAdMob(context) }
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    loadInterstitial()

                    onDismiss?.invoke()
                }
            })
            ?.build())
    }

    private fun loadNativeAd() {
        val loadAdMob: (Context) -> Unit = { context ->
            ownRx(this, AdmobUtils.rxLoadNativeAdvance(context, context.getString(R.string.admob_native_advanced))
                    .subscribe(Consumer { realmAlbumAdapter.loadedNative(it) }, Consumer { it.printStackTrace() }))
        }
        // Native loads are owned by the fragment rather than its view. FAN results go to the
        // adapter through loadedNativeAd and AdMob results through loadedNative.
        ownRx(this, FANUtils.rxLoadNativeAd(requireContext(), getString(R.string.fan_native))
                .subscribe(Consumer { realmAlbumAdapter.loadedNativeAd(it) }, Consumer {
                    it.printStackTrace()

                    context?.let { context -> loadAdMob(context) }
                }))
    }

    private fun navigateToSongsFragment(albumId: String) {
        // Pushed onto the back stack in the main view pager container, so Back returns to this
        // grid.
        parentFragmentManager.push(SongsFragment.getInstance(albumId),
            allowAddToBackStack = true,
            container = R.id.layout_view_pager_main)
    }

    override fun initialViewComponent() {
        loadInterstitial()
        loadBanner()
        loadNativeAd()

        view!!.findViewById<RecyclerView>(R.id.recycler_view_albums).also { recyclerView ->
            recyclerView.run {
                layoutManager = GridLayoutManager(context, 2)
                adapter = realmAlbumAdapter.also { it.registerItemAlbumClickListener(object : RealmAlbumAdapter.ItemAlbumClickListener {

                    override fun onAction(albumId: String) {
                        // The counter lives in the companion object, so every AlbumsFragment
                        // shares it and nothing here resets it. Clicks 1 and 3 show an ad, while
                        // clicks 2, 4 and later navigate directly, even in a new fragment
                        // instance.
                        countClickItemAlbum++
                        // Interstitial on the first and third album click
                        if (countClickItemAlbum == 1 || countClickItemAlbum == 3) showInterstitial { navigateToSongsFragment(albumId) } else navigateToSongsFragment(albumId)
                    }
                }) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial, whose listener holds this fragment.
        fanInterstitial?.destroy()
    }

    private fun showInterstitial(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
        // A loaded FAN ad is preferred, then a loaded AdMob ad. When neither is ready the callback
        // runs at once, so the click still navigates.
        if (fanInterstitial?.isAdLoaded == true)  fanInterstitial?.show() else if (interstitialAd?.isLoaded == true) interstitialAd?.show() else onDismiss.invoke()
    }

    companion object {
        var countClickItemAlbum = 0
    }
}
