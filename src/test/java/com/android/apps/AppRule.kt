package com.android.apps

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.prefs.Preferences
import com.android.apps.utils.prefs.put
import com.android.apps.views.activities.main.MainActivity
import com.android.apps.views.application.MainApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.animation.ValueAnimator
import io.realm.Realm
import standin.StandInServer
import java.nio.file.Paths

/**
 * The host's part in the tests: the stand-in server, the address settings, the network, the
 * started service's intents and the main looper.
 */
object AppRule {
    /**
     * Created on first use and shared by every test in the run.
     */
    val server by lazy { StandInServer(Paths.get("stubs/standin/data"), 0) }
    private var service: ServiceController<MusicStreamingServices>? = null

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Points the addresses at the stand-in server and starts the app again as its host would. */
    fun startApp(online: Boolean, cachedConfig: String? = null): MainApplication {
        // Forgets the service controller, so the first intent after this start builds a new one.
        service = null
        // No animations: the now-playing thumbnail turns forever, which would move the clock.
        ValueAnimator.setDurationScale(0f)
        // The host's first start (offline, bundled albums) settles before the app is started again.
        idleUntil { Realm_ExtensionsKt.getAllAlbums(Realm.getDefaultInstance()).isNotEmpty() }
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        prefs.put(Preferences.KEY_CONFIG_URL, server.baseUrl() + StandInServer.CONFIG_PATH)
        prefs.put(Preferences.KEY_YOUTUBE_API_URL, server.baseUrl() + StandInServer.YOUTUBE_PATH)
        prefs.put(Preferences.KEY_STREAMING_URL, server.baseUrl() + "/stream/")
        // Written only when given; otherwise the cached config is left as it was.
        cachedConfig?.let { prefs.put("CONFIG_DATA", it) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Null capabilities leave the active network without internet, which is how offline is
        // simulated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            if (online) ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else null)
        // The app runs its start again and reads the preferences and network state set above.
        app.onCreate()
        return app
    }

    fun launchMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Runs the main looper until the condition holds, letting background work finish. */
    fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // Wall-clock time is used because background threads run in real time, not on the paused
        // looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives worker threads time to post their results before the next
            // idle.
            Thread.sleep(20)
        }
    }

    /** Delivers the intents the app started the music service with; returns their actions. */
    fun deliverServiceIntents(): List<String> {
        val actions = mutableListOf<String>()
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: break
            // Intents for other services are taken off the queue and dropped.
            if (intent.component?.className != MusicStreamingServices::class.java.name) continue
            // One controller is reused, so every intent reaches the same service instance as it
            // would on a device.
            val controller = service ?: Robolectric.buildService(MusicStreamingServices::class.java, intent).create()
                .also { service = it }
            // The start id counts up from 0 in delivery order.
            controller.withIntent(intent).startCommand(0, actions.size)
            // An intent without an action is recorded as an empty string.
            actions += intent.action ?: ""
        }
        // Runs whatever the delivered commands posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        return actions
    }
}
