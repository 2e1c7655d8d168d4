/*
 * Builds and immediately shows an alert dialog asking for the topic of an advising request, with
 * one text field and two text labels acting as Cancelar and Enviar buttons. The constructor
 * assigns every lateinit field while building the layout, so all of them are usable once
 * construction returns. No click listeners are attached here.
 */
package com.tormelio.asistenciaulima.utils.dialogs

import android.content.DialogInterface
import android.support.design.widget.TextInputEditText
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tormelio.asistenciaulima.R
import com.tormelio.asistenciaulima.utils.textInputEditText
import com.tormelio.asistenciaulima.utils.textInputLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalGravity
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

class FeedbackDialog {
    lateinit var dialog: DialogInterface
    lateinit var feedbackText: TextInputEditText
    lateinit var cancelButton: TextView
    lateinit var okButton: TextView
    constructor(ui: AnkoContext<out View>) {
        // dialog holds the value returned by show(), so it refers to the dialog already on screen
        // and can be used to dismiss it.
        dialog = ui.ctx.alert {
            customView {
                verticalLayout {
                    padding = dip(10)
                    textView {
                        text = "Petición de Asesoría"
                        textSize = 24f
                        textColor = resources.getColor(R.color.black)
                    }.lparams {
                        bottomMargin = dip(10)
                    }
                    textView {
                        text = "Llene el siguiente campo para realizar la petición de la Asesoría"
                    }.lparams {
                        bottomMargin = dip(10)
                    }
                    textInputLayout {
                        hint = "Tema a conversar"
                        // The edit field is kept in feedbackText so the entered topic can be read
                        // from outside the dialog.
                        feedbackText = textInputEditText {
                            textSize = 16f
                        }
                    }
                    linearLayout {
                        topPadding = dip(24)
                        orientation = LinearLayout.HORIZONTAL
                        // END gravity pushes both buttons to the trailing edge, and Cancelar's
                        // 10dp end margin separates them.
                        horizontalGravity = Gravity.END
                        cancelButton = textView {
                            textSize = 14f
                            textColor = resources.getColor(R.color.colorPrimary)
                            text = "Cancelar"
                        }.lparams {
                            marginEnd = dip(10)
                        }
                        // Enviar gets no lparams, so it keeps the horizontal layout's default
                        // wrap-content sizing.
                        okButton = textView {
                            textSize = 14f
                            textColor = resources.getColor(R.color.colorPrimary)
                            text = "Enviar"
                        }
                    }
                }
            }
        }.show()
    }

}
