package com.android.apps.views.fragments.child.nowplaying;

import com.android.apps.realm.Realm_ExtensionsKt;

@kotlin.Metadata(d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001#B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u001d\u001a\u00020\u001eH\u0007J\b\u0010\u001f\u001a\u00020\u001eH\u0014J\u000e\u0010 \u001a\u00020\u001e2\u0006\u0010!\u001a\u00020\"R#\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\tR\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\u000f\u001a\u00020\u00108FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u000b\u001a\u0004\b\u0011\u0010\u0012R\u001b\u0010\u0014\u001a\u00020\u00158FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0018\u0010\u000b\u001a\u0004\b\u0016\u0010\u0017R\u0017\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u000e0\u001a\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001c\u00a8\u0006$", d2 = {"Lcom/android/apps/views/fragments/child/nowplaying/NowPlayingViewModel;", "Landroidx/lifecycle/ViewModel;", "configRepository", "Lcom/android/apps/repository/config/ConfigRepository;", "(Lcom/android/apps/repository/config/ConfigRepository;)V", "_realm", "Lio/realm/Realm;", "kotlin.jvm.PlatformType", "get_realm", "()Lio/realm/Realm;", "_realm$delegate", "Lkotlin/Lazy;", "_timerCountdown", "Landroidx/lifecycle/MutableLiveData;", "", "playbackState", "Lcom/android/apps/realm/model/RealmPlaybackState;", "getPlaybackState", "()Lcom/android/apps/realm/model/RealmPlaybackState;", "playbackState$delegate", "queue", "Lcom/android/apps/realm/model/RealmQueue;", "getQueue", "()Lcom/android/apps/realm/model/RealmQueue;", "queue$delegate", "timer", "Landroidx/lifecycle/LiveData;", "getTimer", "()Landroidx/lifecycle/LiveData;", "fetchLyrics", "", "onCleared", "updateTimerCountdown", "time", "", "NowPlayingViewModelFactory", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
public final class NowPlayingViewModel extends androidx.lifecycle.ViewModel {
    private final kotlin.Lazy<io.realm.Realm> lazyRealm;
    private final kotlin.Lazy<com.android.apps.realm.model.RealmPlaybackState> lazyPlaybackState;
    private final kotlin.Lazy<com.android.apps.realm.model.RealmQueue> lazyQueue;
    private final androidx.lifecycle.MutableLiveData<java.lang.Integer> _timerCountdown;
    @org.jetbrains.annotations.NotNull
    private final androidx.lifecycle.LiveData<java.lang.Integer> timer;
    private final com.android.apps.repository.config.ConfigRepository configRepository;
    
    private final io.realm.Realm getRealm() {
        return lazyRealm.getValue();
    }
    
    @org.jetbrains.annotations.NotNull
    public final com.android.apps.realm.model.RealmPlaybackState getPlaybackState() {
        return lazyPlaybackState.getValue();
    }
    
    @org.jetbrains.annotations.NotNull
    public final com.android.apps.realm.model.RealmQueue getQueue() {
        return lazyQueue.getValue();
    }
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<java.lang.Integer> getTimer() {
        return timer;
    }
    
    @android.annotation.SuppressLint(value = {"CheckResult"})
    public final void fetchLyrics() {
        if (getPlaybackState().getId().length() == 0) {
        }
    }
    
    @java.lang.Override
    protected void onCleared() {
        super.onCleared();
        getRealm().close();
    }
    
    public final void updateTimerCountdown(long time) {
        _timerCountdown.postValue((int) time);
    }
    
    public NowPlayingViewModel(@org.jetbrains.annotations.NotNull
    com.android.apps.repository.config.ConfigRepository configRepository) {
        super();
        this.configRepository = configRepository;
        this.lazyRealm = kotlin.LazyKt.lazy(RealmFactory.INSTANCE);
        this.lazyPlaybackState = kotlin.LazyKt.lazy(() -> Realm_ExtensionsKt.getPlaybackState(getRealm()));
        this.lazyQueue = kotlin.LazyKt.lazy(() -> Realm_ExtensionsKt.getPlayQueue(getRealm()));
        androidx.lifecycle.MutableLiveData<java.lang.Integer> data = new androidx.lifecycle.MutableLiveData<>();
        data.setValue(0);
        this._timerCountdown = data;
        this.timer = this._timerCountdown;
    }
    
    @kotlin.Metadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J'\u0010\u0005\u001a\u0002H\u0006\"\n\b\0\u0010\u0006*\u0004\u0018\u00010\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u0002H\u00060\tH\u0016\u00a2\u0006\u0002\u0010\nR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/android/apps/views/fragments/child/nowplaying/NowPlayingViewModel$NowPlayingViewModelFactory;", "Landroidx/lifecycle/ViewModelProvider$NewInstanceFactory;", "configRepository", "Lcom/android/apps/repository/config/ConfigRepository;", "(Lcom/android/apps/repository/config/ConfigRepository;)V", "create", "T", "Landroidx/lifecycle/ViewModel;", "modelClass", "Ljava/lang/Class;", "(Ljava/lang/Class;)Landroidx/lifecycle/ViewModel;", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
    public static final class NowPlayingViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {
        private final com.android.apps.repository.config.ConfigRepository configRepository;
        
        @java.lang.SuppressWarnings(value = {"UNCHECKED_CAST"})
        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull
        java.lang.Class<T> modelClass) {
            return (T) new NowPlayingViewModel(configRepository);
        }
        
        public NowPlayingViewModelFactory(@org.jetbrains.annotations.NotNull
        com.android.apps.repository.config.ConfigRepository configRepository) {
            super();
            this.configRepository = configRepository;
        }
    }
}
