/*
 * Shows snackbars and toasts with fixed durations. Each method returns silently when the context
 * is null, so a call from a detached screen does nothing instead of failing. Snackbars attach to
 * the passed view, and the context is only checked.
 */
package com.cyderex.a.day.quizshow.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

object AlertUtil {
    fun showSnackBarShort(context: Context?, view: View, msg: String) {
        context ?: return

        val snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    fun showSnackBarLong(
        context: Context?,
        view: View,
        msg: String,
        buttonTitle: String,
        onClickListener: View.OnClickListener
    ) {
        context ?: return

        val snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
        // The indefinite snackbar stays until this action runs; the action dismisses it first and
        // then forwards the click to the caller's listener.
        snackBar.setAction(buttonTitle) { view -> snackBar.dismiss().also { onClickListener.onClick(view) } }
        snackBar.show()
    }

    fun showSnackBarLong(context: Context?, view: View?, msg: String) {
        context ?: return
        // This overload also accepts a null view, and then returns without showing anything.
        view ?: return
        val snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    fun showToastShort(context: Context?, msg: String) {
        context ?: return
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.show()
    }

    fun showToastLong(context: Context?, msg: String) {
        context ?: return
        val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        toast.show()
    }
}
