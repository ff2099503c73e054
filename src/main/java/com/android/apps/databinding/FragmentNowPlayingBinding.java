/*
 * Declares the view handles and the two bindable variables for the now-playing layout, plus static
 * factories that inflate that layout or attach to an existing view. The concrete subclass fills
 * every view field in its constructor and implements both setters. Each setter stores into
 * mPlaybackState or mViewModel and schedules a rebind, while the getters here only read those
 * fields back. Factories without a component argument pass the default binding component, and
 * every factory resolves R.layout.fragment_now_playing.
 */
package com.android.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.apps.R;
import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;

public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  /**
   * Written through setPlaybackState. The subclass reads its title, timing, duration, playback
   * value and repeat value into the views.
   */
  @Bindable
  protected RealmPlaybackState mPlaybackState;

  /**
   * Written through setViewModel. The subclass reads its timer LiveData and keeps observing it, so
   * timer updates refresh the views without another setter call.
   */
  @Bindable
  protected NowPlayingViewModel mViewModel;

  @NonNull
  public final ConstraintLayout constrainLayoutWrapper;

  @NonNull
  public final FrameLayout frameLayoutWrapper;

  @NonNull
  public final ImageView imageButtonBack;

  @NonNull
  public final ImageView imageButtonNext;

  @NonNull
  public final ImageView imageButtonPlayback;

  @NonNull
  public final ImageView imageButtonPrev;

  @NonNull
  public final ImageView imageButtonRepeat;

  @NonNull
  public final ImageView imageButtonTimer;

  @NonNull
  public final SpinKitView indicatorView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView textTimingEnd;

  @NonNull
  public final TextView textTimingStart;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ViewPager viewPagerNowPlaying;

  /**
   * Receives each view already located by the subclass. _localFieldCount is how many observable
   * fields the subclass tracks: one for this layout, the timer.
   */
  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrainLayoutWrapper, FrameLayout frameLayoutWrapper,
      ImageView imageButtonBack, ImageView imageButtonNext, ImageView imageButtonPlayback,
      ImageView imageButtonPrev, ImageView imageButtonRepeat, ImageView imageButtonTimer,
      SpinKitView indicatorView, PageIndicatorView pageIndicatorView, SeekBar seekbarProgress,
      TextView textTimingEnd, TextView textTimingStart, TextView textTitle,
      ViewPager viewPagerNowPlaying) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainLayoutWrapper = constrainLayoutWrapper;
    this.frameLayoutWrapper = frameLayoutWrapper;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPlayback = imageButtonPlayback;
    this.imageButtonPrev = imageButtonPrev;
    this.imageButtonRepeat = imageButtonRepeat;
    this.imageButtonTimer = imageButtonTimer;
    this.indicatorView = indicatorView;
    this.pageIndicatorView = pageIndicatorView;
    this.seekbarProgress = seekbarProgress;
    this.textTimingEnd = textTimingEnd;
    this.textTimingStart = textTimingStart;
    this.textTitle = textTitle;
    this.viewPagerNowPlaying = viewPagerNowPlaying;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Null is accepted and
   * binds default values, such as a zero duration and no title.
   */
  public abstract void setPlaybackState(@Nullable RealmPlaybackState playbackState);

  @Nullable
  public RealmPlaybackState getPlaybackState() {
    return mPlaybackState;
  }

  public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

  @Nullable
  public NowPlayingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the component overload with the default component, which inflates with no parent
   * and does not attach.
   */
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass a parent when layout parameters must come from it; attachToRoot decides whether the
   * inflated view is also added to root.
   */
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
