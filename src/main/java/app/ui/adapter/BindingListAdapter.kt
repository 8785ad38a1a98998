/*
 * Shows an observable list in a RecyclerView with a single row layout. The adapter registers a
 * callback on the list when it is built, and any change to the list redraws every row. Click
 * handlers are attached once, when each row holder is created. The row's item is looked up at
 * click time, so a recycled holder reports its current item. Binding fills in views only for
 * InstallAppInfoBean items.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.local.InstallAppInfoBean

/**
 * Shows items with one row layout and follows every change of the list. Rows of apps show
 * the icon (R.id.app_icon_iv) and name (R.id.app_name_tv); clicks on R.id.re_start or
 * R.id.app_install in a row go to the ItemClickListener with that row's item.
 */
class BindingListAdapter<T>(
    context: Context,
    @LayoutRes private val layoutId: Int,
    private val items: ObservableList<T>
) : RecyclerView.Adapter<BindingListAdapter.ItemHolder>() {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var itemClickListener: ItemClickListener<T>? = null

    /**
     * Every kind of change, including single-range inserts, moves and removals, triggers a full
     * notifyDataSetChanged. The position arguments are ignored, so rows get no per-item
     * animations.
     */
    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyDataSetChanged()
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyDataSetChanged()
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyDataSetChanged()
    }

    /**
     * The callback is registered during construction, so the adapter tracks the list from the
     * moment it exists.
     */
    init {
        items.addOnListChangedCallback(listCallback)
    }

    fun setOnItemClickListener(l: ItemClickListener<T>) {
        itemClickListener = l
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(inflater.inflate(layoutId, parent, false))
        // Each id is looked up once per holder. A layout that lacks an id gets no handler for it,
        // because of the safe call.
        for (id in CLICK_IDS) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                // The position can be NO_POSITION while the holder is being removed or a layout is
                // pending. It can also fall past the end when the list shrank before the refresh
                // ran, and both checks drop such clicks.
                if (position != RecyclerView.NO_POSITION && position < items.size) {
                    itemClickListener?.onItemClick(v, items[position])
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // Items of any other type are not bound, so their rows keep whatever the inflated layout
        // shows.
        if (item is InstallAppInfoBean) {
            holder.itemView.findViewById<ImageView>(R.id.app_icon_iv)?.setImageDrawable(item.appLogo)
            holder.itemView.findViewById<TextView>(R.id.app_name_tv)?.text = item.appName
        }
    }

    private companion object {
        val CLICK_IDS = intArrayOf(R.id.re_start, R.id.app_install)
    }
}
