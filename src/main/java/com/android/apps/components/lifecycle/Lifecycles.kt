package com.android.apps.components.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm

/**
 * Closes the realm when the owner is destroyed.
 */
fun ownRealm(owner: LifecycleOwner, realm: Realm) = onDestroy(owner) { realm.close() }

/**
 * Disposes the subscription when the owner is destroyed.
 */
fun ownRx(owner: LifecycleOwner, disposable: Disposable) = onDestroy(owner) { disposable.dispose() }

/**
 * An owner already destroyed never sends onDestroy, so the action would not run.
 */
private fun onDestroy(owner: LifecycleOwner, action: () -> Unit) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = action()
    })
}
