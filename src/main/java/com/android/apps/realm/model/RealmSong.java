/*
 * Stores one song in Realm keyed by its id, together with its title, subtitle, thumbnail URL,
 * playback URL and the time of the latest listen. Accessors route through realmGet$/realmSet$
 * pairs as Realm models require. toSong copies id, title, subtitle and thumbnail URL into a Song,
 * leaving out url and latestListen. Equality and hashing depend on id alone.
 */
package com.android.apps.realm.model;

import com.android.apps.content.song.Song;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_android_apps_realm_model_RealmSongRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public class RealmSong extends RealmObject implements com_android_apps_realm_model_RealmSongRealmProxyInterface {

    /**
     * Primary key: the id identifies the row, and equals and hashCode compare nothing else.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String subtitle;
    private String thumbnailUrl;
    private Date latestListen;
    private String url;

    public RealmSong() {
        // Realm proxy instances set up their internal state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$thumbnailUrl("");
        // latestListen defaults to the moment of construction, so a new song counts as listened to
        // when it is created unless the caller sets another date.
        realmSet$latestListen(new Date());
        realmSet$url("");
    }

    /**
     * Two songs with the same id are equal even if every other field differs; for example, a
     * HashSet given two RealmSong objects with id "a" and different titles keeps only one.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof RealmSong
                && Intrinsics.areEqual(realmGet$id(), ((RealmSong) obj).realmGet$id());
    }

    public final String getId() {
        return realmGet$id();
    }

    public final Date getLatestListen() {
        return realmGet$latestListen();
    }

    public final String getSubtitle() {
        return realmGet$subtitle();
    }

    public final String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getUrl() {
        return realmGet$url();
    }

    /**
     * The hash is the id's, as equality depends on id alone.
     */
    @Override
    public int hashCode() {
        return realmGet$id().hashCode();
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        realmSet$id(id);
    }

    public final void setLatestListen(Date latestListen) {
        Intrinsics.checkParameterIsNotNull(latestListen, "latestListen");
        realmSet$latestListen(latestListen);
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        realmSet$subtitle(subtitle);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        Intrinsics.checkParameterIsNotNull(thumbnailUrl, "thumbnailUrl");
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        realmSet$title(title);
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        realmSet$url(url);
    }

    /**
     * Builds a new Song on each call from the current field values, so later setter calls on this
     * record do not reach Songs already returned.
     */
    public final Song toSong() {
        return new Song(realmGet$id(), realmGet$title(), realmGet$subtitle(), realmGet$thumbnailUrl());
    }

    /**
     * As in the other model, these accessors alone touch the fields, and a Realm proxy can
     * override them so that they read and write the database instead.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$latestListen() {
        return latestListen;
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
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$latestListen(Date latestListen) {
        this.latestListen = latestListen;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
