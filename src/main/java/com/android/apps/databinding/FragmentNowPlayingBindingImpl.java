/*
 * Connects the now-playing views to a playback state object and to a view model whose timer is
 * observed LiveData. The setters and the LiveData callback record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes only the view groups whose mask meets them. Bit 0x1 is the timer value, 0x2
 * the playback state, 0x4 the view model and 0x8 a full invalidation, which the constructor
 * triggers so the first pass sets every view.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;
import com.android.apps.R;

public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 10 to 15 for views with no bound expressions, which are looked up by
     * id. Slots 0 to 9 hold the bound views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constrain_layout_wrapper, 10);
        sViewsWithIds.put(R.id.image_button_back, 11);
        sViewsWithIds.put(R.id.image_button_prev, 12);
        sViewsWithIds.put(R.id.image_button_next, 13);
        sViewsWithIds.put(R.id.image_button_timer, 14);
        sViewsWithIds.put(R.id.page_indicator_view, 15);
    }

    /**
     * Pending-change bits, read and written only inside synchronized(this). The constructor's -1
     * marks everything dirty until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags;

    /**
     * TextView in slot 5 that shows the view model's timer value and has no public field.
     */
    @NonNull
    private final TextView mboundView5;

    public FragmentNowPlayingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering indices 0 to 15 used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentNowPlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the timer LiveData.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (android.widget.FrameLayout) bindings[0], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[14], (com.github.ybq.android.spinkit.SpinKitView) bindings[9], (com.rd.PageIndicatorView) bindings[15], (android.widget.SeekBar) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (androidx.viewpager.widget.ViewPager) bindings[8]);
        this.mDirtyFlags = -1L;
        this.frameLayoutWrapper.setTag(null);
        this.imageButtonPlayback.setTag(null);
        this.imageButtonRepeat.setTag(null);
        this.indicatorView.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.seekbarProgress.setTag(null);
        this.textTimingEnd.setTag(null);
        this.textTimingStart.setTag(null);
        this.textTitle.setTag(null);
        this.viewPagerNowPlaying.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone meets both masks 0xa and 0xd, so the next
            // pass refreshes every bound view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings. A true result tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTimer((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTimer(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTimer, int fieldId) {
        // Only a whole-object change of the LiveData sets the timer bit; any other field id leaves
        // the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.playbackState == variableId) {
            setPlaybackState((com.android.apps.realm.model.RealmPlaybackState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlaybackState(@Nullable com.android.apps.realm.model.RealmPlaybackState PlaybackState) {
        this.mPlaybackState = PlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new value before the rebind is scheduled.
        notifyPropertyChanged(BR.playbackState);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change arriving during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playbackStateTitle = null;
        com.android.apps.realm.model.RealmPlaybackState playbackState = mPlaybackState;
        int playbackStateDuration = 0;
        com.android.apps.realm.model.PlaybackState playbackStatePlaybackStateValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue0 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTimer = null;
        java.lang.Integer viewModelTimerGetValue = null;
        com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel viewModel = mViewModel;
        com.android.apps.realm.model.RepeatMode playbackStateRepeatModeValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxPlaybackStateTiming = 0;
        boolean playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING2 = false;
        boolean playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue2 = false;

        // Mask 0xa is the playback state (0x2) or a full invalidation (0x8). With a null state,
        // every value keeps its default: the state value stays null, so the LOADING test is false
        // and its negation true. Duration and timing are 0, and the title is null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (playbackState != null) {
                playbackStatePlaybackStateValue = playbackState.getPlaybackStateValue();
                playbackStateRepeatModeValue = playbackState.getRepeatModeValue();
                playbackStateDuration = playbackState.getDuration();
                playbackStateTitle = playbackState.getTitle();
                androidxDatabindingViewDataBindingSafeUnboxPlaybackStateTiming = playbackState.getTiming();
            }
            playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING = (playbackStatePlaybackStateValue) == (com.android.apps.realm.model.PlaybackState.LOADING);
            playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING2 = !playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING;
        }

        // Mask 0xd is a timer change (0x1), the view model (0x4) or a full invalidation (0x8). For
        // example, setViewModel sets only 0x4, and 0x4 & 0xa is 0, so only this block and its view
        // updates run.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelTimer = viewModel.getTimer();
            }

            // Called even when the timer is null, so the LiveData watched in slot 0 is swapped for
            // the current view model's one. A replaced view model then no longer drives this
            // screen.
            updateLiveDataRegistration(0, viewModelTimer);

            if (viewModelTimer != null) {
                viewModelTimerGetValue = viewModelTimer.getValue();
            }
            // safeUnbox turns a missing value into 0, so a null timer gives 0, a false
            // greater-than-zero test and a true negation.
            androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTimerGetValue);
            androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue) > (0);
            androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue2 = !androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue0;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The play button and the loading indicator both receive the not-loading flag, one
            // through invisibleUntil and the other through visibleUnless.
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.imageButtonPlayback, playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING2);
            com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlayback, playbackStatePlaybackStateValue);
            com.android.apps.components.binding.BindingKt.repeatStateBinding(this.imageButtonRepeat, playbackStateRepeatModeValue);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.indicatorView, playbackStatePlaybackStateValueAndroidAppsRealmModelPlaybackStateLOADING2);
            // The maximum is set before the progress, because a seek bar clamps progress to its
            // current maximum.
            this.seekbarProgress.setMax(playbackStateDuration);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarProgress, androidxDatabindingViewDataBindingSafeUnboxPlaybackStateTiming);
            // The duration feeds both the end label and the seek bar maximum, and the timing feeds
            // both the start label and the progress.
            com.android.apps.components.binding.BindingKt.durationBinding(this.textTimingEnd, playbackStateDuration);
            com.android.apps.components.binding.BindingKt.durationBinding(this.textTimingStart, androidxDatabindingViewDataBindingSafeUnboxPlaybackStateTiming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, playbackStateTitle);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Both calls take the unboxed timer: the label gets the number, and visibleUnless gets
            // the flag that is true when the timer is 0 or below.
            com.android.apps.components.binding.BindingKt.durationBinding(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelTimerGetValue2);
        }
    }
}
