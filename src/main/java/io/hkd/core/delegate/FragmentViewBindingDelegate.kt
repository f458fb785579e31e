/*
 * Binds a fragment's view by calling the binding class's static bind(View) through reflection and
 * caches the result for that view instance. The init block adds a clearing observer to every view
 * lifecycle the fragment publishes. getValue also rebinds whenever the cached root is not the
 * fragment's current view, so a recreated view never gets an old binding.
 */
package io.hkd.core.delegate

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    private val clearBindingHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    /**
     * Looked up once at construction, so a binding class without bind(View) fails here rather than
     * on first access.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(ClearBindingObserver(this))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Catches a view that was recreated before the posted clear from the previous view has
        // run.
        if (binding?.root !== thisRef.view) {
            binding = null
        }
        return binding ?: run {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // Every state except DESTROYED is at least INITIALIZED, so only a destroyed view
            // lifecycle is rejected.
            check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!"
            }
            // The receiver is null because bind is static.
            val result = bindMethod.invoke(null, thisRef.requireView()) as T
            binding = result
            result
        }
    }

    // Drops the cached binding once the view lifecycle is destroyed
    private class ClearBindingObserver(
        private val delegate: FragmentViewBindingDelegate<*>
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Posting delays the clear until after the current ON_DESTROY dispatch, so code in
                // onDestroyView can still read the binding.
                delegate.clearBindingHandler.post { delegate.binding = null }
            }
        }
    }
}
