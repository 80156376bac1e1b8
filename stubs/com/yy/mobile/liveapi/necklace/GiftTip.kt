// Stand-in for the host app's bead tip: a plain popup with the text by the anchor.
package com.yy.mobile.liveapi.necklace

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class GiftTip(bead: Bead, private val activity: Activity?, private val anchor: () -> View) {

    private var popup: PopupWindow? = null

    fun show(text: String) {
        val context = activity ?: return
        dismiss()
        popup = PopupWindow(TextView(context).also { it.text = text },
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup?.showAsDropDown(anchor())
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
