/*
 * Wraps a ViewBinding so its root is the RecyclerView item view, and exposes that root's context.
 */
package app.ui.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context
}
