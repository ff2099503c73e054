/*
 * Persists a single playback record in Realm: the current item's id, title, subtitle, duration,
 * thumbnail URL and timing, plus the playback state and repeat mode stored as enum ordinals. Every
 * public getter and setter goes through a realmGet$/realmSet$ pair, which on a plain instance
 * reads or writes the backing field and which a Realm proxy can override to reach the database.
 * The update methods wrap the setters in a transaction on the Realm returned by getRealm(). The
 * plain setters open none, so on a managed object their caller must already be inside a write
 * transaction. The enum-valued getters map the stored ints back to constants by ordinal.
 */
package com.android.apps.realm.model;

import com.android.apps.realm.Realm_ExtensionsKt;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class RealmPlaybackState extends RealmObject implements com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface {

    private String id;
    private String title;
    private String subtitle;
    private int duration;
    private int timing;
    private String thumbnailUrl;
    /**
     * Holds a PlaybackState ordinal rather than the enum, so reordering or inserting constants in
     * PlaybackState changes the meaning of values already stored; the same holds for repeatMode
     * and RepeatMode.
     */
    private int playbackState;
    private int repeatMode;

    /**
     * Proxy instances get their object context injected before the defaults below are written,
     * because those writes go through the realmSet$ accessors. The defaults are empty strings,
     * STOP and NONE, with duration and timing left at the Java int default of 0.
     */
    public RealmPlaybackState() {
        // Realm proxy instances set up their internal state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$thumbnailUrl("");
        realmSet$playbackState(PlaybackState.STOP.ordinal());
        realmSet$repeatMode(RepeatMode.NONE.ordinal());
    }

    public final int getDuration() {
        return realmGet$duration();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final int getPlaybackState() {
        return realmGet$playbackState();
    }

    /**
     * Scans PlaybackState.values() for the constant whose ordinal equals the stored int; for
     * example, a record holding STOP.ordinal() yields STOP.
     */
    public final PlaybackState getPlaybackStateValue() {
        PlaybackState[] values = PlaybackState.values();

        for (PlaybackState mode : values) {
            if (mode.ordinal() == realmGet$playbackState()) {
                return mode;
            }
        }

        // Reached when the stored int matches no ordinal, for example after setPlaybackState(-1),
        // since setPlaybackState accepts any int.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final int getRepeatMode() {
        return realmGet$repeatMode();
    }

    /**
     * Uses the same ordinal lookup as getPlaybackStateValue, but over RepeatMode; a stored int
     * outside the ordinal range throws NoSuchElementException.
     */
    public final RepeatMode getRepeatModeValue() {
        RepeatMode[] values = RepeatMode.values();

        for (RepeatMode mode : values) {
            if (mode.ordinal() == realmGet$repeatMode()) {
                return mode;
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final String getSubtitle() {
        return realmGet$subtitle();
    }

    public final String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public final int getTiming() {
        return realmGet$timing();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final void setDuration(int duration) {
        realmSet$duration(duration);
    }

    /**
     * Null is rejected here with an exception before it reaches the field; the int setters have no
     * such check and accept any value.
     */
    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        realmSet$id(id);
    }

    public final void setPlaybackState(int playbackState) {
        realmSet$playbackState(playbackState);
    }

    public final void setRepeatMode(int repeatMode) {
        realmSet$repeatMode(repeatMode);
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        realmSet$subtitle(subtitle);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public final void setTiming(int timing) {
        realmSet$timing(timing);
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        realmSet$title(title);
    }

    /**
     * Fails fast if getRealm() yields null, then writes the duration inside a transaction through
     * the shared helper. The lambda's Realm argument is only null-checked; the write targets this
     * object.
     */
    public final void updateDuration(final int duration) {
        Realm realm = getRealm();
        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
        Realm_ExtensionsKt.executeInTransaction(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "it");
                RealmPlaybackState.this.setDuration(duration);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * All four strings are null-checked before the transaction starts, so a null argument aborts
     * with nothing written.
     */
    public final void updatePlaybackInfo(final String id, final String title, final String subtitle, final int duration, final String thumbnailUrl) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        Realm realm = getRealm();
        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
        Realm_ExtensionsKt.executeInTransaction(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "it");
                RealmPlaybackState.this.setId(id);
                RealmPlaybackState.this.setTitle(title);
                RealmPlaybackState.this.setSubtitle(subtitle);
                RealmPlaybackState.this.setDuration(duration);
                RealmPlaybackState.this.setThumbnailUrl(thumbnailUrl);
                // Timing restarts at 0 in the same transaction as the new metadata, so once this
                // commits the stored timing never belongs to the previous id.
                RealmPlaybackState.this.setTiming(0);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Stores playbackState.ordinal() in a transaction; getPlaybackStateValue maps that int back to
     * the constant.
     */
    public final void updatePlaybackState(final PlaybackState playbackState) {
        Intrinsics.checkParameterIsNotNull(playbackState, "playbackState");
        Realm realm = getRealm();
        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
        Realm_ExtensionsKt.executeInTransaction(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "it");
                RealmPlaybackState.this.setPlaybackState(playbackState.ordinal());
                return Unit.INSTANCE;
            }
        });
    }

    public final void updateRepeatMode(final RepeatMode repeatMode) {
        Intrinsics.checkParameterIsNotNull(repeatMode, "repeatMode");
        Realm realm = getRealm();
        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
        Realm_ExtensionsKt.executeInTransaction(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "it");
                RealmPlaybackState.this.setRepeatMode(repeatMode.ordinal());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Writes only timing; unlike updatePlaybackInfo, it leaves every other field unchanged.
     */
    public final void updateTiming(final int timing) {
        Realm realm = getRealm();
        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
        Realm_ExtensionsKt.executeInTransaction(realm, new Function1<Realm, Unit>() {
            @Override
            public Unit invoke(Realm realm) {
                Intrinsics.checkParameterIsNotNull(realm, "it");
                RealmPlaybackState.this.setTiming(timing);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The realmGet$/realmSet$ methods from here down are the only code that touches the fields
     * directly; all public accessors above route through them.
     */
    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$playbackState() {
        return playbackState;
    }

    @Override
    public int realmGet$repeatMode() {
        return repeatMode;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public int realmGet$timing() {
        return timing;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$playbackState(int playbackState) {
        this.playbackState = playbackState;
    }

    public void realmSet$repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void realmSet$timing(int timing) {
        this.timing = timing;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
