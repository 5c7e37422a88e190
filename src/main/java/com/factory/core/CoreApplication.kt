/*
 * Sets up process-wide state at startup: it stores the default SharedPreferences in CommonUtils,
 * rebuilds the shared ApiClient OkHttp client with extra interceptors and a disk cache, and forces
 * a Spanish locale. When Feature is enabled, it starts the analytics SDK under the
 * AnalyticsCore.initialized flag. That startup queues work on the SDK, wires each Telemetry
 * provider to a listener from the shared Analytics instance, fills in the ClientInfo key and
 * queues delayed tasks. The flag is set only at the end, after every step has been queued.
 */
package com.factory.core

import okhttp3.Cache
import android.app.Application
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.text.TextUtils
import app.util.Analytics
import app.util.ClientInfo
import app.util.CommonUtils
import app.util.DelayedTask
import app.util.Feature
import app.util.PendingActionTask
import app.util.StartupTask2
import app.util.TaskQueue
import app.util.Telemetry
import app.util.ViewTarget
import app.util.AnalyticsCore
import com.talrinia.basf.R
import app.api.ApiClient
import app.api.NetworkInterceptor
import java.io.File
import java.util.Locale

class CoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        PreferenceManager.getDefaultSharedPreferences(this).let {
            CommonUtils.sharedPreferences = it
        }

        // Starts from a builder made from the current client, so its existing settings carry over
        // into the replacement built below.
        val builder = ApiClient.client.newBuilder()
        builder.addNetworkInterceptor(NetworkInterceptor(this))
        // The response cache lives in the okhttp folder under the app cache directory and is
        // capped at 10485760 bytes.
        builder.cache(Cache(File(cacheDir, "okhttp"), 10485760L))
        // The builder's own mutable list is returned here, so inserting into it changes the client
        // that build() produces.
        val interceptors = builder.interceptors()
        val manager = getSystemService("connectivity") as ConnectivityManager
        // Index 0 puts this interceptor ahead of every interceptor already in the builder.
        interceptors.add(0, NetworkInterceptor(1, manager))
        // Requests sent through ApiClient before this line used the previous client.
        ApiClient.client = builder.build()

        changeLanguage("es")

        // Handed to StartupTask2 empty; nothing in this method adds to it.
        val list = ArrayList<Any>()
        val apiKey = getString(R.string.flurry_token)

        if (Feature.isEnabled()) {
            // With Feature enabled, a missing key stops startup with an IllegalArgumentException
            // from require instead of initializing without one.
            require(!TextUtils.isEmpty(apiKey)) { "API key not specified" }

            ViewTarget.context = applicationContext
            // Stored as the fallback so that, further down, an empty ClientInfo.value is replaced
            // by this key.
            ClientInfo.getInstance().fallback = apiKey

            val sdk = AnalyticsCore.getInstance()
            val initialized = AnalyticsCore.initialized
            // If the flag is already set, this branch only logs and the whole setup below is
            // skipped.
            if (initialized.get()) {
                CommonUtils.logChunked(2, "Invalid call to Init. Flurry is already initialized")
            } else {
                CommonUtils.logChunked(2, "Initializing Flurry SDK")
                if (initialized.get()) {
                    CommonUtils.logChunked(2, "Overridden call to register. Flurry is already initialized")
                }
                TaskQueue.getInstance()
                sdk.runAsync(StartupTask2(sdk, this, list, 1))

                // Lazily creates the shared Analytics under the class lock, so concurrent callers get the
                // same instance.
                val config: Analytics = synchronized(Analytics::class.java) {
                    if (Analytics.instance == null) {
                        Analytics.instance = Analytics()
                    }
                    Analytics.instance
                }

                val providers = Telemetry.getInstance()
                // If Telemetry has no instance, no listeners are attached, but the steps after
                // this block still run.
                if (providers != null) {
                    providers.networkMonitor.addListener(config.bucketSeven)
                    providers.cacheManager.addListener(config.bucketEight)
                    providers.sessionTracker.addListener(config.bucketFive)
                    providers.memoryMonitor.addListener(config.bucketSix)
                    providers.backgroundRecorder.addListener(config.bucketThirteen)
                    providers.logger.addListener(config.bucketThree)
                    providers.sessionSource.addListener(config.bucketFour)
                    providers.sessionManager.addListener(config.bucketEleven)
                    providers.eventStore.addListener(config.bucketZero)
                    providers.batteryMonitor.addListener(config.eventStore)
                    providers.stateSource.addListener(config.bucketTen)
                    providers.foregroundRecorder.addListener(config.bucketTwo)
                    providers.metrics.addListener(config.bucketTwelve)
                    providers.contextStore.addListener(config.bucketNine)
                    providers.dispatcher.addListener(config.bucketOne)
                }

                val info = ClientInfo.getInstance()
                // An empty value takes the fallback.
                if (TextUtils.isEmpty(info.value)) {
                    info.value = info.fallback
                }

                Telemetry.getInstance().eventStore.reportStateChange()
                val location = Telemetry.getInstance().networkMonitor
                // Location reporting is switched off before the location task is queued, and the
                // warning below records that.
                location.reportLocation = false
                CommonUtils.logChunked(5,
                        "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.")
                location.runAsync(DelayedTask(3, location, null))
                Telemetry.getInstance().logger.enabled = true
                CommonUtils.loggingDisabled = false
                CommonUtils.logLevel = 6

                sdk.runAsync(DelayedTask(1, Telemetry.getInstance().stateSource, 10000L))
                sdk.runAsync(DelayedTask(2, Telemetry.getInstance().sessionManager, null))
                sdk.runAsync(PendingActionTask(sdk, 0, this, 0))
                sdk.runAsync(DelayedTask(6, Telemetry.getInstance().dispatcher, false))
                // Set only after every task above has been queued, not once those tasks finish.
                initialized.set(true)
            }
        }
    }

    /**
     * Sets the JVM default locale to the given language with country ES and applies it to this
     * application's resource configuration; for "es" the locale is es_ES.
     */
    @Suppress("SameParameterValue")
    private fun changeLanguage(language: String) {
        Locale(language, "ES").let {
            Locale.setDefault(it)
            // Works on a copy of the current configuration, so only the locale changes before the
            // copy is pushed back to resources.
            Configuration(resources.configuration).let { standard ->
                standard.locale = it
                resources.updateConfiguration(standard, resources.displayMetrics)
            }
        }
    }
}
