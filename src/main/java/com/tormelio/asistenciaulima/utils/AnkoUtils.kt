/*
 * Anko DSL builders for the design library's TextInputLayout and TextInputEditText, so either can
 * be nested inside an Anko layout; each creates the view in the parent's themed context,
 * configures it, then attaches it.
 */
package com.tormelio.asistenciaulima.utils

import android.content.Context
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.textInputEditText(theme: Int = 0, init: TextInputEditText.() -> Unit): TextInputEditText {
    val context: Context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = TextInputEditText(context)
    // The init block runs before addView, so the view is fully configured before the parent
    // receives it.
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.textInputEditText() = textInputEditText {  }

inline fun ViewManager.textInputLayout(theme: Int = 0, init: TextInputLayout.() -> Unit): TextInputLayout {
    val context: Context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = TextInputLayout(context)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.textInputLayout() = textInputLayout {  }
