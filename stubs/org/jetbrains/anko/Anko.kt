// Stand-in for Anko (org.jetbrains.anko, not served here): the dialog builder and the small view DSL
// the app calls, made of plain android views and android.app.AlertDialog.
@file:Suppress("ClassName")

package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/** A ViewManager that holds one view (the root of a DSL block). */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val view: View

    companion object {
        /**
         * The owner argument is ignored in this stub and AnkoContext has no owner property, unlike
         * Anko, whose AnkoContext.create keeps the owner and exposes it as owner.
         */
        fun <T> create(ctx: Context, owner: T): AnkoContext<T> = AnkoContextImpl(ctx)
    }
}

private class AnkoContextImpl<T>(override val ctx: Context) : AnkoContext<T> {
    private var myView: View? = null
    override val view: View get() = myView ?: throw IllegalStateException("no view was added")

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (myView != null) throw IllegalStateException("an AnkoContext holds one view")
        myView = view
    }

    /**
     * In this stub updateViewLayout sets the view's layoutParams and removeView clears the held
     * view, unlike Anko's AnkoContextImpl, where both throw UnsupportedOperationException.
     */
    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) { view.layoutParams = params }
    override fun removeView(view: View) { if (myView === view) myView = null }
}

class AlertBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    fun positiveButton(text: CharSequence, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: CharSequence, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    internal fun setView(view: View) { builder.setView(view) }

    fun show(): AlertDialog = builder.show()

    internal fun setMessage(message: CharSequence, title: CharSequence?) { builder.setMessage(message).setTitle(title) }
}

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null) =
        AlertBuilder(this).apply { setMessage(message, title); init?.invoke(this) }

fun Context.alert(init: AlertBuilder.() -> Unit) = AlertBuilder(this).apply(init)

fun AlertBuilder.customView(dsl: ViewManager.() -> Unit) {
    val ui = AnkoContext.create(ctx, ctx)
    ui.dsl()
    setView(ui.view)
}

/** A LinearLayout whose children can set their LinearLayout.LayoutParams with lparams { }. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(init)
        return this
    }
}

private inline fun <T : View> ViewManager.add(view: T, init: T.() -> Unit): T {
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        add(_LinearLayout(AnkoInternals.getContext(this)).apply { orientation = LinearLayout.VERTICAL }, init)

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        add(_LinearLayout(AnkoInternals.getContext(this)), init)

fun ViewManager.textView(init: TextView.() -> Unit): TextView = add(TextView(AnkoInternals.getContext(this)), init)

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Sets all four paddings; there is no single value to read back. */
var View.padding: Int
    get() = throw UnsupportedOperationException("padding can only be set")
    set(value) = setPadding(value, value, value, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var LinearLayout.horizontalGravity: Int
    get() = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
    set(value) = setHorizontalGravity(value)
