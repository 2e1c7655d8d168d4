package com.example.tormelio.dispensadodecomida.utils.extensions

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

/**
 * Shows the fragment in the container, replacing the one there.
 */
fun AppCompatActivity.replaceContentFragment(containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}
