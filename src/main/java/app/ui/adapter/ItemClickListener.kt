/*
 * Callback that receives the clicked view and that row's item.
 */
package app.ui.adapter

import android.view.View

interface ItemClickListener<T> {
    fun onItemClick(view: View?, item: T)
}
