/*
 * Hosts the app's main screen: a three-page ViewPager of albums, my albums and settings, tied to a
 * bottom navigation bar, plus a bottom player bar that opens the now-playing fragment. The
 * activity listens to its fragment manager's back stack and hides the navigation bar while any
 * entry is on it. The listener is added in initializeVariable and removed in onDestroy. The
 * current page index is written to the saved state and later used to reselect the matching
 * navigation item.
 */
package com.android.apps.views.activities.main;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.apps.R;
import com.android.apps.components.viewpager.adapter.FragmentContentPagerAdapter;
import com.android.apps.extensions.ExtensionsKt;
import com.android.apps.views.activities.BaseActivity;
import com.android.apps.views.fragments.albums.AlbumsFragment;
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment;
import com.android.apps.views.fragments.myalbums.MyAlbumsFragment;
import com.android.apps.views.fragments.settings.SettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    private static final String PREFIX = "com.android.apps.views.activities.main";
    public static final String KEY_NOTIFICATION_TRACK_ID = PREFIX + ".NOTIFICATION_TRACK_ID";
    /**
     * Written in onSaveInstanceState and read in onRestoreInstanceState, so both sides must keep
     * using this same key.
     */
    public static final String KEY_CURRENT_PAGE = "CURRENT PAGE";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Builds the pager adapter and links the pager to the navigation view. It then sets the
     * offscreen limit to the page count, 3 here, so every page stays alive while the user switches
     * between them.
     */
    private void initialViewPager() {
        int offscreenCount = 0;
        ViewPager viewPager = findViewById(R.id.view_pager_main);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager,"supportFragmentManager");
        // The array order fixes the page indices 0, 1 and 2 that the navigation items and the
        // saved page index refer to.
        Fragment[] fragments = {new AlbumsFragment(), new MyAlbumsFragment(), new SettingFragment()};
        viewPager.setAdapter(new FragmentContentPagerAdapter(fragmentManager, fragments));
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation_main);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "navigation_main");
        // Runs after setAdapter, so the link is made with the pages already in place.
        ExtensionsKt.connectWithNavigationView(viewPager, bottomNavigationView);
        if (viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            Intrinsics.checkNotNull(adapter);
            offscreenCount = adapter.getCount();
        }
        // If the adapter were missing, the limit would be 0; ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(offscreenCount);
    }

    /**
     * Needs view_root to carry a LayoutTransition, since getLayoutTransition returns null when
     * none is set. CHANGING animates size changes of the layout's children, such as the navigation
     * bar's visibility toggling.
     */
    private void setupAnimationLayoutChange() {
        ConstraintLayout constraintLayout = findViewById(R.id.view_root);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "view_root");
        constraintLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    @Override
    protected void initializeVariable() {
        // Resets the album click counter kept in AlbumsFragment's companion to zero each time the
        // activity initializes its variables.
        AlbumsFragment.Companion.setCountClickItemAlbum(0);
        // Paired with the removal in onDestroy so the fragment manager does not keep calling into
        // a destroyed activity.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void initializeViewComponent() {
        initialViewPager();
        setupAnimationLayoutChange();
        findViewById(R.id.player_bottom_bar).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The lookup by the class name as tag stops repeated taps from stacking extra
                // copies, provided show adds the fragment under that tag.
                if (MainActivity.this.getSupportFragmentManager().findFragmentByTag(NowPlayingFragment.class.getName()) == null) {
                    FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager,  "supportFragmentManager");
                    NowPlayingFragment.Companion.show(fragmentManager);
                }
            }
        });
    }

    /**
     * Worked case: with one back stack entry, visibility is VISIBLE, so the bar becomes GONE. Once
     * the stack is popped back to zero entries, the bar becomes VISIBLE again.
     */
    public void onBackStackChanged() {
        int visibility;
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation_main);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "navigation_main");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The bottom navigation is shown only while the back stack is empty
        if (fragmentManager.getBackStackEntryCount() == 0) {
            // The value chosen here is inverted again on the last line, so an empty back stack
            // ends up VISIBLE and a non-empty one GONE.
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        bottomNavigationView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key yields 0, which selects the first page.
            int restoredPosition = savedInstanceState.getInt(KEY_CURRENT_PAGE, 0);
            BottomNavigationView bottomNavigationView = findViewById(R.id.navigation_main);
            Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "navigation_main");
            ExtensionsKt.setSelectedIndex(bottomNavigationView, restoredPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        ViewPager viewPager = findViewById(R.id.view_pager_main);
        Intrinsics.checkNotNullExpressionValue(viewPager, "view_pager_main");
        // Stores the pager's current index, 0 to 2, rather than the navigation item, because the
        // restore path maps it back through setSelectedIndex.
        outState.putInt(KEY_CURRENT_PAGE, viewPager.getCurrentItem());
    }

    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
