package com.android.apps.repository.api.youtube;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u001b\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006¢\u0006\u0002\u0010\u0007¨\u0006\b"}, d2 = {"Lcom/android/apps/repository/api/youtube/PlaylistItemsResponse;", "Lcom/android/apps/repository/api/youtube/Response;", "Lcom/android/apps/repository/api/youtube/PlaylistItem;", "items", "", "nextPageToken", "", "(Ljava/util/List;Ljava/lang/String;)V", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
public final class PlaylistItemsResponse extends Response<PlaylistItem> {
    
    public PlaylistItemsResponse(@org.jetbrains.annotations.NotNull()
    java.util.List<PlaylistItem> items, @org.jetbrains.annotations.NotNull()
    java.lang.String nextPageToken) {
        super(items, nextPageToken);
    }
}
