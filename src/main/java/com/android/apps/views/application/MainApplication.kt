/*
 * Runs app-wide setup once when the process starts. Preferences and Realm are initialized with the
 * application context before anything else, and the music service is sent an init command. The
 * album config is then fetched asynchronously and written into the default Realm on the main
 * thread. Last, the Audience Network SDK is initialized. Realm is set up before the config
 * subscription because that subscription opens the default Realm.
 */
package com.android.apps.views.application

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.multidex.MultiDexApplication

import com.android.apps.realm.RealmUtils
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.repository.config.ConfigRepository
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.prefs.Preferences
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.realm.Realm

class MainApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        initializeHelper()
    }

    private fun initializeHelper() {
        val context = applicationContext
        Preferences.inject(context)
        RealmUtils.INSTANCE.initialize(context)

        MusicStreamingServices.sendCommand(context, "com.android.apps.services.music.MusicStreamingServices.ACTION_INIT")

        // The albums come from the config, fetched when the network is up, else cached or bundled.
        // (The cast makes Kotlin read the static field Companion rather than the class of that name.)
        (ConfigRepository.Companion as ConfigRepository.Companion).getInstance().fetchConfig(context, isNetworkAvailable())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                Realm.getDefaultInstance().use { Realm_ExtensionsKt.initRealmAlbums(it, config.albums) }
            }, { it.printStackTrace() })

        AudienceNetworkAds.initialize(context)
        AdSettings.addTestDevice("3b6122c6-0135-4728-acb2-8a59cabbc630")
    }

    /**
     * Returns true only when the active network reports internet capability. With no active
     * network, getNetworkCapabilities returns null, so the safe call followed by == true yields
     * false.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
