package com.android.apps.views.application

import androidx.multidex.MultiDexApplication

import com.android.apps.realm.RealmUtils
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.prefs.Preferences
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds

class MainApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        initializeHelper()
    }

    private fun initializeHelper() {
        val context = applicationContext
        Preferences.inject(context)
        RealmUtils.initialize(context)

        // The init command goes out only after Preferences and Realm are set up, and everything
        // here gets the application context so that no activity is retained.
        MusicStreamingServices.sendCommand(context, "com.android.apps.services.music.MusicStreamingServices.ACTION_INIT")

        AudienceNetworkAds.initialize(context)
        AdSettings.addTestDevice("3b6122c6-0135-4728-acb2-8a59cabbc630")
    }
}
