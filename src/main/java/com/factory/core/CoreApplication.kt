package com.factory.core

import a4.Builder
import a4.Cache
import a4.OkHttpClient
import android.app.Application
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.text.TextUtils
import app.util.b_2
import app.util.d_2
import app.util.e_2
import app.util.f_2
import app.util.g_2
import app.util.k3_2
import app.util.q5
import app.util.r2_2
import app.util.r4
import app.util.u0_2
import app.util.w3_2
import app.util.x2_2
import app.util.y0_2
import com.talrinia.basf.R
import view.n_2
import j.d3_2
import q2.Feature
import app.api.ApiClient
import app.api.NetworkInterceptor
import app.api.Services
import java.io.File
import java.util.Locale

class CoreApplication : Application() {

    /**
     * Reads n_2.b and d3_2.a only to force those classes to initialize before any other startup
     * step.
     */
    override fun onCreate() {
        super.onCreate()

        // Touch static state so these classes are initialized early.
        val registry = n_2.b
        val level = d3_2.a

        PreferenceManager.getDefaultSharedPreferences(this).let {
            r2_2.k = it
        }

        val builder = Builder(ApiClient.httpClient)
        val services = Services.instance
        builder.a(NetworkInterceptor(this))
        // 10485760 bytes is 10 * 1024 * 1024, a 10 MiB response cache in cacheDir/okhttp.
        builder.cache = Cache(File(cacheDir, "okhttp"), 10485760L)
        builder.k = null
        val interceptors = builder.e
        val manager = getSystemService("connectivity") as ConnectivityManager
        // Index 0 puts this interceptor ahead of every interceptor already in builder.e.
        interceptors.add(0, NetworkInterceptor(1, manager))
        // Requests sent through ApiClient before this line used the previous httpClient.
        ApiClient.httpClient = OkHttpClient(builder)

        // Runs on every launch, so resources always resolve for es_ES whatever the device language
        // is.
        changeLanguage("es")

        val list = ArrayList<Any>()
        val apiKey = getString(R.string.flurry_token)

        if (Feature.isEnabled()) {
            // With the feature enabled, an empty key throws IllegalArgumentException and aborts
            // startup.
            require(!TextUtils.isEmpty(apiKey)) { "API key not specified" }

            u0_2.b = applicationContext
            y0_2.a().b = apiKey

            val sdk = g_2.j()
            val initialized = g_2.j
            // The flag is set only after every setup task below is queued, so a second call
            // meanwhile still passes this check.
            if (initialized.get()) {
                r2_2.b(2, "Invalid call to Init. Flurry is already initialized")
            } else {
                r2_2.b(2, "Initializing Flurry SDK")
                if (initialized.get()) {
                    r2_2.b(2, "Overridden call to register. Flurry is already initialized")
                }
                x2_2.a()
                sdk.c(w3_2(sdk, this, list, 1))

                // Lazily creates the shared r4 under the class lock, so concurrent callers get the
                // same instance.
                val config: r4 = synchronized(r4::class.java) {
                    if (r4.p == null) {
                        r4.p = r4()
                    }
                    r4.p
                }

                val providers = q5.a()
                if (providers != null) {
                    providers.a.j(config.g)
                    providers.b.j(config.h)
                    providers.c.j(config.e)
                    providers.d.j(config.f)
                    providers.e.j(config.k)
                    providers.f.j(config.c)
                    providers.g.j(config.d)
                    providers.h.j(config.j)
                    providers.i.j(config.a)
                    providers.j.j(config.i)
                    providers.k.j(config.b)
                    providers.l.j(config.l)
                    providers.m.j(config.m)
                    providers.n.j(config.n)
                    providers.o.j(config.o)
                }

                val info = y0_2.a()
                // An empty a takes the value of b.
                if (TextUtils.isEmpty(info.a)) {
                    info.a = info.b
                }

                q5.a().i.l()
                val location = q5.a().a
                location.k = false
                r2_2.b(5,
                        "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.")
                location.c(k3_2(3, location))
                q5.a().f.l = true
                r2_2.l = false
                r2_2.m = 6

                sdk.c(b_2(10000L))
                sdk.c(f_2())
                sdk.c(d_2(sdk, 0, this, 0))
                sdk.c(e_2(sdk, false, 0))
                // Set last so the flag turns true only after every setup task is queued.
                initialized.set(true)
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun changeLanguage(language: String) {
        // The country is always "ES"; only the language comes from the argument.
        Locale(language, "ES").let {
            Locale.setDefault(it)
            Configuration(resources.configuration).let { standard ->
                standard.locale = it
                resources.updateConfiguration(standard, resources.displayMetrics)
            }
        }
    }
}
