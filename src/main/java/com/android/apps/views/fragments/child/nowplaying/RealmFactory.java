package com.android.apps.views.fragments.child.nowplaying;

@kotlin.Metadata(d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>", "Lio/realm/Realm;", "kotlin.jvm.PlatformType", "invoke"}, mv = {1, 1, 16})
final class RealmFactory extends kotlin.jvm.internal.Lambda<io.realm.Realm> implements kotlin.jvm.functions.Function0<io.realm.Realm> {
    public static final com.android.apps.views.fragments.child.nowplaying.RealmFactory INSTANCE = new RealmFactory();
    
    @Override
    public final io.realm.Realm invoke() {
        return io.realm.Realm.getDefaultInstance();
    }
    
    RealmFactory() {
        super(0);
    }
}
