/*
 * Drives the player bottom bar from one RealmPlaybackState: title text, progress bar max and
 * progress, the playback button image, and whether the button or a SpinKitView spinner is shown.
 * setPlaybackState stores the value, sets bit 0x1 under this object's lock, notifies and requests
 * a rebind. executeBindings takes and clears the mask and, when bit 0x1 or the invalidate-all bit
 * 0x2 is set, reads every field once and pushes them all to the views. Loading is detected by
 * comparing the state value with PlaybackState.LOADING, and the negated result feeds both
 * visibility adapters.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;

import com.github.ybq.android.spinkit.SpinKitView;

public class LayoutPlayerBottomBarBindingImpl extends LayoutPlayerBottomBarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// No included layouts and no id-only lookups; every view here is bound.
		sViewsWithIds = null;
	}

	@NonNull
	private final ConstraintLayout mboundView0;
	/**
	 * The spinner has no public field; it is kept only here so executeBindings can set its
	 * visibility.
	 */
	@NonNull
	private final SpinKitView mboundView2;

	public LayoutPlayerBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 slots: 0 root, 1 playback image, 2 spinner, 3 progress bar, 4 title.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private LayoutPlayerBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the superclass parameter order, not the index order: 1, then 3, then 4.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (com.daimajia.numberprogressbar.NumberProgressBar) bindings[3]
			, (android.widget.TextView) bindings[4]
			);
		this.imageButtonPlayback.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (com.github.ybq.android.spinkit.SpinKitView) bindings[2];
		this.mboundView2.setTag(null);
		this.progressBarPlayer.setTag(null);
		this.textTitle.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the invalidate-all bit; the 0x3 test in executeBindings matches it.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.playbackState == variableId) {
			// A value of another type fails at this cast with a ClassCastException rather than
			// making the method return false.
			setPlaybackState((com.android.apps.realm.model.RealmPlaybackState) variable);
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
			// OR keeps any invalidate-all bit still pending, so both are served by one pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.playbackState);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Taking and zeroing under the lock lets a setter that runs mid-pass schedule another
			// rebind instead of being lost.
			mDirtyFlags = 0;
		}
		com.android.apps.realm.model.RealmPlaybackState playbackState = mPlaybackState;
		com.android.apps.realm.model.PlaybackState playbackStatePlaybackStateValue = null;
		// Defaults used when playbackState is null: duration and timing 0, title and state value
		// null.
		int playbackStateDuration = 0;
		int playbackStateTiming = 0;
		java.lang.String playbackStateTitle = null;
		boolean playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING1 = false;
		boolean playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING = false;

		// 0x3 is the state bit or invalidate-all, so any change rereads every field of the state.
		if ((dirtyFlags & 0x3L) != 0) {



				// Example: a null state leaves the value null, null == LOADING is false, the
				// negated flag is true, and the progress bar gets max 0 and progress 0.
				if (playbackState != null) {
					// read playbackState.playbackStateValue
					playbackStatePlaybackStateValue = playbackState.getPlaybackStateValue();
					// read playbackState.duration
					playbackStateDuration = playbackState.getDuration();
					// read playbackState.timing
					playbackStateTiming = playbackState.getTiming();
					// read playbackState.title
					playbackStateTitle = playbackState.getTitle();
				}


				// read playbackState.playbackStateValue == PlaybackState.LOADING
				playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING = (playbackStatePlaybackStateValue) == (com.android.apps.realm.model.PlaybackState.LOADING);


				// read !(playbackState.playbackStateValue == PlaybackState.LOADING)
				playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING1 = !playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING;
		}
		// The same negated LOADING flag goes to invisibleUntil on the button and visibleUnless on
		// the spinner, so the two views switch together on one value.
		if ((dirtyFlags & 0x3L) != 0) {

			com.android.apps.components.binding.BindingKt.invisibleUntil(this.imageButtonPlayback, playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING1);
			com.android.apps.components.binding.BindingKt.srcWithState(this.imageButtonPlayback, playbackStatePlaybackStateValue);
			com.android.apps.components.binding.BindingKt.visibleUnless(this.mboundView2, playbackStatePlaybackStateValueLOADINGComAndroidAppsRealmModelPlaybackStateIsPlaybackStateValueLOADING1);
			// The max is set before the progress, so a timing such as 250 is applied against this
			// state's duration of 300 and not the previous max.
			this.progressBarPlayer.setMax(playbackStateDuration);
			this.progressBarPlayer.setProgress(playbackStateTiming);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, playbackStateTitle);
		}
	}
	/**
	 * Overwritten with 0x2 by invalidateAll in the constructor.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
	flag 0 (0x1L): playbackState
	flag 1 (0x2L): invalidate all
	flag mapping end*/
}
