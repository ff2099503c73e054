/*
 * Holds the views and the bindable Song for the R.layout.item_song row: a thumbnail CardView and a
 * title TextView. setSong is abstract, so a subclass decides how the song reaches the views, while
 * getSong only returns the last stored value. The static inflate and bind methods pass
 * R.layout.item_song to ViewDataBinding, and their short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;
import com.android.apps.content.song.Song;

public abstract class ItemSongBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardViewThumbnailItemSong;
    @NonNull
    public final TextView textTitleItemSong;
    /**
     * Nullable; the row must show sensibly when it is null.
     */
    @Bindable
    protected Song mSong;

    /**
     * Only the card and the title are public here; other views of the layout are not exposed
     * through this type.
     */
    protected ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardViewThumbnailItemSong, TextView textTitleItemSong) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewThumbnailItemSong = cardViewThumbnailItemSong;
        this.textTitleItemSong = textTitleItemSong;
    }

    public abstract void setSong(@Nullable Song song);

    @Nullable
    public Song getSong() {
        return mSong;
    }

    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from R.layout.item_song rather than inflating a new one.
     */
    public static ItemSongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, R.layout.item_song, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, R.layout.item_song, null, false, component);
    }

    @Deprecated
    public static ItemSongBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSongBinding) bind(component, view, R.layout.item_song);
    }
}
