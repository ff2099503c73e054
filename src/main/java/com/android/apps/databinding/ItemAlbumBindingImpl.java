/*
 * Pushes a RealmAlbum's favorite flag, thumbnail and title into the album item views.
 * setRealmAlbum sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears both under
 * the lock and refreshes all three views when either bit is set. No LiveData or observable field
 * is watched, so onFieldChange never reports a change.
 */
package com.android.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.apps.BR;

public class ItemAlbumBindingImpl extends ItemAlbumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table is used: all four slots are filled by mapBindings, and the constructor clears
   * their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags;

  @NonNull
  private final CardView mboundView0;

  public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the card root at 0, thumbnail at 1, favorite icon at 2 and title at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing in this layout is observed.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3]);
    this.mDirtyFlags = -1L;
    this.imageFavoriteAlbum.setTag(null);
    this.imageThumbnailAlbum.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.textTitleAlbum.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 meets mask 0x3, so the first pass fills every view even before an album is set.
      mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.realmAlbum is the album; any other id is rejected so callers can detect an unknown
    // variable.
    if (BR.realmAlbum == variableId) {
      setRealmAlbum((com.android.apps.realm.model.RealmAlbum) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRealmAlbum(@Nullable com.android.apps.realm.model.RealmAlbum RealmAlbum) {
    this.mRealmAlbum = RealmAlbum;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.realmAlbum);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setter call during this pass
      // schedules another pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean realmAlbumIsFavorite = false;
    java.lang.String realmAlbumTitle = null;
    com.android.apps.realm.model.RealmAlbum realmAlbum = mRealmAlbum;
    java.lang.String realmAlbumThumbnail = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null album leaves the defaults: the favorite flag is false, and title and thumbnail are
      // null. The views are therefore bound with empty values rather than keeping an earlier
      // album's.
      if (realmAlbum != null) {
        realmAlbumIsFavorite = realmAlbum.isFavorite();
        realmAlbumTitle = realmAlbum.getTitle();
        realmAlbumThumbnail = realmAlbum.getThumbnail();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Each view helper runs whenever either bit is set, even if the album value itself did not
      // change.
      com.android.apps.components.binding.BindingKt.favoriteStateBinding(this.imageFavoriteAlbum, realmAlbumIsFavorite);
      com.android.apps.components.binding.BindingKt.setImageView(this.imageThumbnailAlbum, realmAlbumThumbnail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleAlbum, realmAlbumTitle);
    }
  }
}
