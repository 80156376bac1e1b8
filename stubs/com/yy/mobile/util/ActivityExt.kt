// Stand-in for the host app's Activity extension.
package com.yy.mobile.util

import android.app.Activity

fun Activity.isValid(): Boolean = !isFinishing && !isDestroyed
