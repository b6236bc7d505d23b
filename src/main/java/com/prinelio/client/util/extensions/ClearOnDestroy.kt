package com.prinelio.client.util.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property (usually its view binding) that is dropped once the fragment's view is
 * gone, so the fragment does not keep the old view hierarchy while it sits on the back stack.
 * The value is cleared after onDestroyView has run (when the view lifecycle owner becomes null),
 * so onDestroyView can still use it. Reading it before it is set or after it is cleared throws.
 */
fun <T : Any> Fragment.clearOnDestroy(): ReadWriteProperty<Fragment, T> = ClearOnDestroyValue(this)

private class ClearOnDestroyValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    private val viewOwnerObserver = Observer<LifecycleOwner?> { owner ->
        if (owner == null) value = null
    }

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                value = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is used outside the view lifecycle of $thisRef")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
