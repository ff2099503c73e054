package com.android.apps.repository.config;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.apps.utils.prefs.Preferences;
import com.android.apps.utils.prefs.PreferencesExtensionsKt;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.DeserializableKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u0000 \u000f2\u00020\u0001:\u0001\u000fB\u0005¢\u0006\u0002\u0010\u0002J\u001c\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00040\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rJ\u0010\u0010\u000e\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000bH\u0002R\u001e\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0004@BX\u0086\u000e¢\u0006\b\n\u0000\u001a\u0004\b\u0006\u0010\u0007¨\u0006\u0010"}, d2 = {"Lcom/android/apps/repository/config/ConfigRepository;", "", "()V", "<set-?>", "Lcom/android/apps/repository/config/Config;", "config", "getConfig", "()Lcom/android/apps/repository/config/Config;", "fetchConfig", "Lio/reactivex/rxjava3/core/Flowable;", "context", "Landroid/content/Context;", "isNetworkAvailable", "", "readConfigStringFromCachedOrAssets", "Companion", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
public final class ConfigRepository {
    public static final java.lang.String PREFS_KEY_CONFIG_DATA = "CONFIG_DATA";
    private com.android.apps.repository.config.Config config;
    private static final int DEFAULT_TIMEOUT = 7000;
    private static final java.lang.String ASSETS_CONFIG_FILE = "config.json";
    private static volatile com.android.apps.repository.config.ConfigRepository INSTANCE;
    @org.jetbrains.annotations.NotNull()
    public static final com.android.apps.repository.config.ConfigRepository.Companion Companion = new com.android.apps.repository.config.ConfigRepository.Companion();
    
    private final com.android.apps.repository.config.Config readConfigStringFromCachedOrAssets(android.content.Context context) {
        java.lang.String configString = PreferencesExtensionsKt.get(Preferences.INSTANCE.getDefault(), PREFS_KEY_CONFIG_DATA, "");
        if (configString.isEmpty()) {
            try (InputStream assets = context.getAssets().open(ASSETS_CONFIG_FILE)) {
                configString = new java.lang.String(assets.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new com.google.gson.Gson().fromJson(configString, com.android.apps.repository.config.Config.class);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Flowable<com.android.apps.repository.config.Config> fetchConfig(@org.jetbrains.annotations.NotNull()
    android.content.Context context, final boolean isNetworkAvailable) {
        return Flowable.fromCallable(new Callable<com.android.apps.repository.config.Config>() {
            @Override
            public com.android.apps.repository.config.Config call() {
                if (isNetworkAvailable) {
                    java.lang.String url = PreferencesExtensionsKt.get(Preferences.INSTANCE.getDefault(), Preferences.KEY_CONFIG_URL, "https://api.albumfeed.example/data/album.music.blackpink.json");
                    Request request = FuelKt.httpGet(url, null)
                            .timeout(DEFAULT_TIMEOUT);
                    Result result = (Result) DeserializableKt.response(request, new ConfigDeserializer(new com.google.gson.Gson())).getThird();
                    if (result instanceof Result.Success) {
                        com.android.apps.repository.config.Config fetched = (com.android.apps.repository.config.Config) ((Result.Success) result).getValue();
                        Log.w("UIConfig", "Retrieved");
                        config = fetched;
                        // Cache the fetched config for offline use
                        SharedPreferences preferences = Preferences.INSTANCE.getDefault();
                        java.lang.String json = new com.google.gson.Gson().toJson(fetched);
                        PreferencesExtensionsKt.put(preferences, PREFS_KEY_CONFIG_DATA, json);
                    } else {
                        ((Result.Failure) result).getError().printStackTrace();
                        Log.w("UIConfig", "Failed to retrieved");
                        config = readConfigStringFromCachedOrAssets(context);
                    }
                } else {
                    config = readConfigStringFromCachedOrAssets(context);
                }
                return getConfig();
            }
        }).subscribeOn(Schedulers.io()).onBackpressureBuffer().doOnNext(new Consumer<com.android.apps.repository.config.Config>() {
            @Override
            public void accept(com.android.apps.repository.config.Config config) {
                // Nothing to do on each emission
            }
        });
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.android.apps.repository.config.Config getConfig() {
        return config;
    }
    
    public ConfigRepository() {
        super();
        List<com.android.apps.repository.config.Config.Album> albums = CollectionsKt.emptyList();
        config = new com.android.apps.repository.config.Config("", albums);
    }
    
    // Gson-backed response deserializer for the remote config
    private static final class ConfigDeserializer implements ResponseDeserializable {
        private final com.google.gson.Gson gson;
        
        ConfigDeserializer(com.google.gson.Gson gson) {
            this.gson = gson;
        }
        
        @Override
        public Object deserialize(Response response) {
            return ResponseDeserializable.DefaultImpls.deserialize(this, response);
        }
        
        @Override
        public Object deserialize(InputStream inputStream) {
            return ResponseDeserializable.DefaultImpls.deserialize(this, inputStream);
        }
        
        @Override
        public Object deserialize(java.lang.String content) {
            return ResponseDeserializable.DefaultImpls.deserialize(this, content);
        }
        
        @Override
        public Object deserialize(byte[] bytes) {
            return ResponseDeserializable.DefaultImpls.deserialize(this, bytes);
        }
        
        @Override
        public Object deserialize(Reader reader) {
            return gson.fromJson(reader, new ConfigTypeToken().getType());
        }
    }
    
    private static final class ConfigTypeToken extends com.google.gson.reflect.TypeToken<com.android.apps.repository.config.Config> {
    }
    
    @Metadata(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T¢\u0006\u0002\n\u0000R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\bX\u0086T¢\u0006\u0002\n\u0000R\u0011\u0010\t\u001a\u00020\u00068F¢\u0006\u0006\u001a\u0004\b\n\u0010\u000b¨\u0006\f"}, d2 = {"Lcom/android/apps/repository/config/ConfigRepository$Companion;", "", "()V", "DEFAULT_TIMEOUT", "", "INSTANCE", "Lcom/android/apps/repository/config/ConfigRepository;", "PREFS_KEY_CONFIG_DATA", "", "instance", "getInstance", "()Lcom/android/apps/repository/config/ConfigRepository;", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final com.android.apps.repository.config.ConfigRepository getInstance() {
            com.android.apps.repository.config.ConfigRepository repository = ConfigRepository.INSTANCE;
            if (repository == null) {
                synchronized (ConfigRepository.class) {
                    repository = ConfigRepository.INSTANCE;
                    if (repository == null) {
                        repository = new com.android.apps.repository.config.ConfigRepository();
                        ConfigRepository.INSTANCE = repository;
                    }
                }
            }
            return repository;
        }
        
        private Companion() {
            super();
        }
    }
}
