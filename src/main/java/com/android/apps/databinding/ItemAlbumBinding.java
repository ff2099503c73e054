/*
 * Declares the three view handles and the bindable album variable for the album item layout.
 * Static factories either inflate R.layout.item_album or attach to an existing view. The concrete
 * subclass assigns the view fields in its constructor and implements setRealmAlbum, and
 * getRealmAlbum returns the stored field.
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
import com.android.apps.realm.model.RealmAlbum;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFavoriteAlbum;

  @NonNull
  public final ImageView imageThumbnailAlbum;

  @NonNull
  public final TextView textTitleAlbum;

  /**
   * Written through setRealmAlbum. The subclass reads its favorite flag, thumbnail and title into
   * the three views.
   */
  @Bindable
  protected RealmAlbum mRealmAlbum;

  /**
   * Receives the views already located by the subclass, which passes a local field count of 0.
   */
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFavoriteAlbum, ImageView imageThumbnailAlbum, TextView textTitleAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFavoriteAlbum = imageFavoriteAlbum;
    this.imageThumbnailAlbum = imageThumbnailAlbum;
    this.textTitleAlbum = textTitleAlbum;
  }

  public abstract void setRealmAlbum(@Nullable RealmAlbum realmAlbum);

  @Nullable
  public RealmAlbum getRealmAlbum() {
    return mRealmAlbum;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a component argument, the default binding component is used, and the layout is
    // inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_album, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating a new one.
   */
  public static ItemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumBinding)bind(component, view, R.layout.item_album);
  }
}
