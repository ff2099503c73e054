// Part of the Realm stand-in (see Realm.java): the accessor interface Realm's annotation processor
// writes for RealmPlaybackState.
package io.realm;

public interface com_android_apps_realm_model_RealmPlaybackStateRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    int realmGet$duration();
    void realmSet$duration(int value);
    int realmGet$timing();
    void realmSet$timing(int value);
    String realmGet$thumbnailUrl();
    void realmSet$thumbnailUrl(String value);
    int realmGet$playbackState();
    void realmSet$playbackState(int value);
    int realmGet$repeatMode();
    void realmSet$repeatMode(int value);
}
