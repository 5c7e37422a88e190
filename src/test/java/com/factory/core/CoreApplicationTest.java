/*
 * Checks what the application sets up at start. Writes through CommonUtils.sharedPreferences land
 * in the default shared preferences. ApiClient.client has a NetworkInterceptor first among its
 * interceptors and one among its network interceptors, plus a 10 MiB cache in the okhttp folder
 * under the cache directory. Both the default locale and the resources locale are Spanish, Spain.
 */
package com.factory.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;


import app.api.ApiClient;
import app.api.NetworkInterceptor;
import app.util.CommonUtils;

import java.io.File;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {
    @Test
    public void startSetsPreferencesClientAndLocale() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CoreApplication);

        CommonUtils.sharedPreferences.edit().putString("email", "ana@example.com").commit();
        // A value written through CommonUtils is read back from the default preferences, so both
        // handles point at the same store.
        assertEquals("ana@example.com", PreferenceManager.getDefaultSharedPreferences(app).getString("email", null));

        OkHttpClient client = ApiClient.client;
        assertTrue(client.interceptors().get(0) instanceof NetworkInterceptor);
        assertTrue(client.networkInterceptors().stream().anyMatch(i -> i instanceof NetworkInterceptor));
        assertEquals(new File(app.getCacheDir(), "okhttp"), client.cache().directory());
        // 10 × 1024 × 1024 = 10485760 bytes.
        assertEquals(10L * 1024 * 1024, client.cache().maxSize());

        assertEquals(new Locale("es", "ES"), Locale.getDefault());
        assertEquals(new Locale("es", "ES"), app.getResources().getConfiguration().locale);
    }
}
