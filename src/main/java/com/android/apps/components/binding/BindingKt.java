package com.android.apps.components.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.android.apps.R;
import com.android.apps.extensions.FunctionsKt;
import com.android.apps.realm.model.PlaybackState;
import com.android.apps.realm.model.RepeatMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0@\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\u001a\u0018\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0007\u001a\u0018\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0007\u001a\u0018\u0010\u000b\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0007\u001a\u0018\u0010\u0010\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\nH\u0007\u001a\u0018\u0010\u0012\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0011\u001a\u00020\nH\u0007\u001a\u0018\u0010\u0013\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\u0015H\u0007\u001a\u0018\u0010\u0016\u001a\u00020\u00012\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0007\u001a\u0014\u0010\u0017\u001a\u00020\u0001*\u00020\r2\u0006\u0010\u0018\u001a\u00020\nH\u0007\u001a\u0014\u0010\u0019\u001a\u00020\u0001*\u00020\r2\u0006\u0010\u001a\u001a\u00020\u001bH\u0007\u00a8\u0006\u001c", d2 = {"durationBinding", "", "textView", "Landroid/widget/TextView;", "duration", "", "invisibleUntil", "view", "Landroid/view/View;", "predicate", "", "repeatStateBinding", "imageView", "Landroid/widget/ImageView;", "repeatMode", "Lcom/android/apps/realm/model/RepeatMode;", "setActionButtonSrc", "isPlaying", "setTextColorByPlayingState", "srcWithState", "playbackState", "Lcom/android/apps/realm/model/PlaybackState;", "visibleUnless", "favoriteStateBinding", "isFavorite", "setImageView", "url", "", "album.music.blackpink_1.1.0_automation"}, mv = {1, 1, 16})
public final class BindingKt {
    @BindingAdapter({"duration"})
    public static final void durationBinding(TextView textView, int duration) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        textView.setText(FunctionsKt.parseMillisecondToTimeString(duration));
    }

    @BindingAdapter({"favoriteState"})
    public static final void favoriteStateBinding(ImageView imageView, boolean isFavorite) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        imageView.setImageResource(isFavorite ? R.drawable.ic_star_red_24dp : R.drawable.ic_star_border_red_24dp);
    }

    @BindingAdapter({"invisibleUntil"})
    public static final void invisibleUntil(View view, boolean predicate) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(predicate ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"repeatState"})
    public static final void repeatStateBinding(ImageView imageView, RepeatMode repeatMode) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(repeatMode, "repeatMode");
        switch (repeatMode) {
            case NONE:
                imageView.setImageResource(R.drawable.ic_repeat_grey_24dp);
                return;
            case ONE:
                imageView.setImageResource(R.drawable.ic_repeat_one_white_24dp);
                return;
            case ALL:
                imageView.setImageResource(R.drawable.ic_repeat_white_24dp);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @BindingAdapter({"actionButtonSrc"})
    public static final void setActionButtonSrc(ImageView imageView, boolean isPlaying) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        imageView.setImageResource(isPlaying ? R.drawable.ic_play_arrow_white_24dp : R.drawable.ic_drag_handle_white_24dp);
    }

    @BindingAdapter({"imageURL"})
    public static final void setImageView(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(url, "url");
        RequestBuilder requestBuilder = Glide.with(imageView.getContext()).load(url);
        requestBuilder.error(Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.no_image)));
        requestBuilder = (RequestBuilder) requestBuilder.centerCrop();
        requestBuilder.into(imageView);
    }

    @BindingAdapter({"textColorByPlayingState"})
    public static final void setTextColorByPlayingState(TextView textView, boolean isPlaying) {
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        int colorRes = isPlaying ? R.color.colorPrimary : android.R.color.white;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    @BindingAdapter({"srcWithState"})
    public static final void srcWithState(ImageView imageView, PlaybackState playbackState) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(playbackState, "playbackState");
        switch (playbackState) {
            case PLAYING:
                imageView.setImageResource(R.drawable.ic_pause_white_36dp);
                return;
        }
        imageView.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @BindingAdapter({"visibleUnless"})
    public static final void visibleUnless(View view, boolean predicate) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(predicate ? View.GONE : View.VISIBLE);
    }
}
