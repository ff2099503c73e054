/*
 * Holds the views and bindable variables for the R.layout.item_queue_song row: an action
 * ImageView, a title TextView, a nullable RealmSong and a nullable Boolean playing flag. The
 * setters are abstract, so a subclass decides how a new value reaches the views, while the getters
 * only return the last stored value. Each static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The short forms
 * pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.apps.R;
import com.android.apps.realm.model.RealmSong;

public abstract class ItemQueueSongBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageButtonAction;
    @NonNull
    public final TextView textLine1;
    /**
     * A boxed Boolean, so it is null until a value is set, and any reader must allow for null.
     */
    @Bindable
    protected Boolean mIsPlaying;
    @Bindable
    protected RealmSong mSong;

    /**
     * _localFieldCount is the number of observed local fields handed to ViewDataBinding; the two
     * views arrive already located by the caller and are kept as final public fields.
     */
    protected ItemQueueSongBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageButtonAction, TextView textLine1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonAction = imageButtonAction;
        this.textLine1 = textLine1;
    }

    public abstract void setIsPlaying(@Nullable Boolean isPlaying);

    @Nullable
    public Boolean getIsPlaying() {
        return mIsPlaying;
    }

    public abstract void setSong(@Nullable RealmSong song);

    @Nullable
    public RealmSong getSong() {
        return mSong;
    }

    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated from R.layout.item_queue_song instead of inflating a
     * new one.
     */
    public static ItemQueueSongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemQueueSongBinding>inflateInternal(inflater, R.layout.item_queue_song, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemQueueSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is not added to any
        // ViewGroup and the caller must attach it.
        return ViewDataBinding.<ItemQueueSongBinding>inflateInternal(inflater, R.layout.item_queue_song, null, false, component);
    }

    @Deprecated
    public static ItemQueueSongBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemQueueSongBinding) bind(component, view, R.layout.item_queue_song);
    }
}
