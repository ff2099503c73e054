package com.android.apps.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the content view from getLayoutId, then prepares the variables, then the views.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    protected abstract fun initializeVariable()

    protected abstract fun initializeViewComponent()

    /**
     * The layout is set first so both steps can find views. Variables come before the views that
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initializeVariable()
        initializeViewComponent()
    }
}
