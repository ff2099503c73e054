/*
 * Holds the views and the bindable RealmPlaybackState for the R.layout.layout_player_bottom_bar
 * bar: a playback ImageView, a NumberProgressBar and a title TextView. setPlaybackState is
 * abstract, so a subclass decides how the state reaches the views, while getPlaybackState returns
 * the last stored value. The static inflate and bind methods pass this layout id to
 * ViewDataBinding, and the short forms supply DataBindingUtil.getDefaultComponent().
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
import com.android.apps.realm.model.RealmPlaybackState;
import com.daimajia.numberprogressbar.NumberProgressBar;

public abstract class LayoutPlayerBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageButtonPlayback;
    /**
     * A NumberProgressBar from the daimajia library, not the platform ProgressBar, so it is
     * configured through that class's own setMax and setProgress.
     */
    @NonNull
    public final NumberProgressBar progressBarPlayer;
    @NonNull
    public final TextView textTitle;
    /**
     * Nullable; one object carries the title, the playback value, the duration and the timing for
     * the whole bar.
     */
    @Bindable
    protected RealmPlaybackState mPlaybackState;

    /**
     * The three views are located by the caller and kept as final public fields; any other view of
     * the layout is kept by the subclass.
     */
    protected LayoutPlayerBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageButtonPlayback, NumberProgressBar progressBarPlayer, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButtonPlayback = imageButtonPlayback;
        this.progressBarPlayer = progressBarPlayer;
        this.textTitle = textTitle;
    }

    public abstract void setPlaybackState(@Nullable RealmPlaybackState playbackState);

    @Nullable
    public RealmPlaybackState getPlaybackState() {
        return mPlaybackState;
    }

    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutPlayerBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPlayerBottomBarBinding>inflateInternal(inflater, R.layout.layout_player_bottom_bar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutPlayerBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the root is returned unattached.
        return ViewDataBinding.<LayoutPlayerBottomBarBinding>inflateInternal(inflater, R.layout.layout_player_bottom_bar, null, false, component);
    }

    @Deprecated
    public static LayoutPlayerBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPlayerBottomBarBinding) bind(component, view, R.layout.layout_player_bottom_bar);
    }
}
