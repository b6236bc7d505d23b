/*
 * Base for presenters that hold a nullable view and a main-thread coroutine scope tied to a Job.
 * attachView must run before scope() is used, or reading the lateinit uiScope throws.
 */
package com.prinelio.client.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

abstract class BasePresenter<P> : DefaultLifecycleObserver {
    var view: P? = null
    var job: Job? = null
    lateinit var uiScope: CoroutineScope

    fun scope(): CoroutineScope = uiScope

    open fun detachView() {
        job?.cancel(null)
        view = null
    }

    fun attachView(view: P) {
        this.view = view
        // Each attach gets a fresh Job, because the previous one was cancelled on detach.
        val newJob = Job()
        job = newJob
        uiScope = CoroutineScope(Dispatchers.Main.plus(newJob))
        // Lifecycle-aware views drive this presenter's lifecycle callbacks
        if (view is LifecycleOwner) {
            view.lifecycle.addObserver(this)
        }
    }

    /**
     * Fires only for views that registered this presenter in attachView.
     */
    final override fun onDestroy(owner: LifecycleOwner) {
        detachView()
    }
}
