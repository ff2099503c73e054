/*
 * Integer ids for the bindable properties, which DataBinderMapperImpl turns back into their
 * property names.
 */
package com.android.apps;

public class BR {
    public static final int _all = 0;

    public static final int isPlaying = 2;

    public static final int playbackState = 3;

    public static final int realmAlbum = 5;

    public static final int song = 1;

    public static final int viewModel = 4;
}
