package com.prinelio.client.ui.base

import androidx.lifecycle.f_2
import androidx.lifecycle.s_2
import og.c0_2
import og.y1_2
import og.z0_2
import tg.o_2

abstract class BasePresenter<P> : f_2 {
    var view: P? = null
    /**
     * A fresh job is made on each attachView, and uiScope is rebuilt around it.
     */
    var job: y1_2? = null
    /**
     * Reading this before attachView throws.
     */
    lateinit var uiScope: c0_2

    open fun detachView() {
        job?.f(null)
        // After this, every view?. call in subclasses does nothing.
        view = null
    }

    fun attachView(view: P) {
        this.view = view
        val newJob = z0_2.a()
        job = newJob as y1_2
        uiScope = e5.c_2.h(o_2.a.plus(newJob))
        // Lifecycle-aware views drive this presenter's lifecycle callbacks
        if (view is s_2) {
            view.p().a(this)
        }
    }

    /**
     * Final, so subclasses extend detachView instead.
     */
    final override fun f(owner: s_2) {
        detachView()
    }
}
