/*
 * Checks that FragmentViewBindingDelegate builds a binding for the fragment's current view, keeps
 * it while that view lives, and builds a new one once the view is recreated. Robolectric hosts the
 * Page fragment in a real FragmentActivity; Page inflates a bare FrameLayout, and Rows wraps
 * whatever view it is given.
 */
package io.hkd.core.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentViewBindingDelegateTest {
    class Rows(private val view: View) : ViewBinding {
        override fun getRoot() = view

        companion object {
            @JvmStatic
            fun bind(view: View) = Rows(view)
        }
    }

    class Page : Fragment() {
        val binding by FragmentViewBindingDelegate(Rows::class.java, this)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun bindsTheCurrentViewOnceAndARecreatedViewAnew() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val page = Page()
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        val first = page.binding
        assertSame(page.view, first.root)
        // A second read while the same view lives must return the same binding object.
        assertSame(first, page.binding)

        // Detaching destroys the fragment's view and attaching creates a new one on the same Page
        // instance; commitNow runs each transaction at once, so the view is settled before the
        // next read.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        val second = page.binding
        // The binding of the destroyed view must not be reused.
        assertNotSame(first, second)
        assertSame(page.view, second.root)
    }
}
