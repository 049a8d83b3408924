/*
 * Makes an ImageView act as a back button: on click it finds the hosting Activity, then the
 * innermost support Fragment whose root view contains this view, and either calls that Fragment's
 * doOnClickBack or finishes the Activity. The three constructors install the same click handler.
 * findActivity runs first, then findSupportFragment fills the scratch map through
 * findAllSupportFragmentsWithViews, walks the view's ancestors, and empties the map again. Once
 * attached, the view also widens its touch area through the parent's TouchDelegate.
 */
package com.ty.sportapp.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.yb.ballworld.baselib.utils.InvokeUtil

class FinishImageView : ImageView {

    /**
     * Scratch map from each Fragment's root view to that Fragment. It is filled and cleared within
     * a single findSupportFragment call, so no Views or Fragments stay referenced between clicks.
     */
    val tempViewToSupportFragment = HashMap<View, Fragment>()

    constructor(context: Context?) : super(context) {
        setOnClickListener { v ->
            val ctx = getContext()
            val activity = findActivity(ctx)
            if (activity != null) {
                if (activity is FragmentActivity) {
                    val fragment: Fragment? = findSupportFragment(v, activity as FragmentActivity)
                    if (fragment != null) {
                        try {
                            // The method is looked up by name on the Fragment. Any exception from
                            // the lookup or the call is swallowed, and the click still counts as
                            // handled: the Activity is not finished.
                            val doMethod = InvokeUtil.findMethod(fragment, "doOnClickBack")
                            InvokeUtil.invoke(fragment, doMethod)
                        } catch (e: Exception) {
                        }
                        return@setOnClickListener
                    } else {
                        // A FragmentActivity with no matching Fragment is finished here. The later
                        // check skips it, so it is finished only once.
                        activity.finish()
                    }
                }
                findFragment(v, activity)
                // This branch finishes only a plain Activity, which never reaches the Fragment
                // search.
                if (activity !is FragmentActivity) activity.finish()
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener { v ->
            val ctx = getContext()
            val activity = findActivity(ctx)
            if (activity != null) {
                if (activity is FragmentActivity) {
                    val fragment: Fragment? = findSupportFragment(v, activity)
                    if (fragment != null) {
                        try {
                            val doMethod = InvokeUtil.findMethod(fragment, "doOnClickBack")
                            InvokeUtil.invoke(fragment, doMethod)
                        } catch (e: Exception) {
                        }
                        return@setOnClickListener
                    } else {
                        activity.finish()
                    }
                }
                findFragment(v, activity)
                if (activity !is FragmentActivity) activity.finish()
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setOnClickListener { v ->
            val ctx = getContext()
            val activity = findActivity(ctx)
            if (activity != null) {
                if (activity is FragmentActivity) {
                    val fragment: Fragment? = findSupportFragment(v, activity)
                    if (fragment != null) {
                        try {
                            val doMethod = InvokeUtil.findMethod(fragment, "doOnClickBack")
                            InvokeUtil.invoke(fragment, doMethod)
                        } catch (e: Exception) {
                        }
                        return@setOnClickListener
                    } else {
                        activity.finish()
                    }
                }
                findFragment(v, activity)
                if (activity !is FragmentActivity) activity.finish()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = getParent() as ViewGroup
        // Enlarge the touch area by half the view size on every side
        parent.post {
            val rect = Rect()
            getHitRect(rect)
            // Example: a 40x40 view with hit rect (100,100,140,140) becomes (80,80,160,160),
            // double its size on each axis.
            rect.top -= measuredHeight / 2
            rect.bottom += measuredHeight / 2
            rect.left -= measuredWidth / 2
            rect.right += measuredWidth / 2
            // A ViewGroup holds one TouchDelegate, so this replaces any delegate the parent
            // already had.
            val touchDelegate = TouchDelegate(rect, this@FinishImageView)
            parent.touchDelegate = touchDelegate
        }
    }

    internal fun findFragment(targetView: View, activity: Activity): android.app.Fragment? {
        tempViewToSupportFragment.clear()
        val fragment: android.app.Fragment? = null
        tempViewToSupportFragment.clear()
        return fragment
    }

    /**
     * Unwraps nested ContextWrapper layers through baseContext until an Activity appears. It
     * returns null when the chain ends without one.
     */
    internal fun findActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            findActivity(context.baseContext)
        } else {
            null
        }
    }

    /**
     * Returns the Fragment whose root view is the nearest ancestor of targetView, or targetView
     * itself. A nested child Fragment therefore wins over its parent.
     */
    internal fun findSupportFragment(targetView: View, activity: FragmentActivity): Fragment? {
        tempViewToSupportFragment.clear()
        val supportFragmentManager = activity.getSupportFragmentManager()
        val topLevelFragments = supportFragmentManager.getFragments()
        findAllSupportFragmentsWithViews(topLevelFragments, tempViewToSupportFragment)
        val contentView = activity.findViewById<View>(android.R.id.content)
        var result: Fragment? = null
        var parent: View? = targetView
        do {
            // The walk stops at android.R.id.content, so a Fragment whose root view is the content
            // view itself is never matched.
            if (parent === contentView) {
                break
            }
            result = tempViewToSupportFragment.get(parent)
            if (result != null) {
                break
            }
            // The walk ends at the view root, whose parent is not a View.
            if (parent!!.parent is View) {
                parent = parent.parent as View
            } else {
                parent = null
            }

        } while (parent != null)
        tempViewToSupportFragment.clear()
        return result
    }

    /**
     * Adds every Fragment that has a view to the map, then recurses into its child
     * FragmentManager. A Fragment without a view is skipped along with its children. A null list
     * or null entries are ignored.
     */
    private fun findAllSupportFragmentsWithViews(
        topLevelFragments: Collection<Fragment?>?,
        result: HashMap<View, Fragment>
    ) {
        if (topLevelFragments == null) {
            return
        }
        for (fragment in topLevelFragments) {
            if (fragment == null) {
                continue
            }
            if (fragment.getView() != null) {
                result[fragment.getView()!!] = fragment
                findAllSupportFragmentsWithViews(
                    fragment.getChildFragmentManager().getFragments(), result
                )
            }
        }
    }
}
