/*
 * Lists one week's to-do items under a single header row at adapter position 0, so item positions
 * are shifted by one against the Realm results. Rows report clicks and checkbox changes through
 * ITodoItemCallback, and they tell the swipe handler whether they may be deleted through
 * ISwipeDeleteHolder. The adapter starts with no data and with Realm's automatic updates turned
 * off, so rows change only when the owner calls updateData.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.databinding.BellyItemHeaderTodoBinding
import com.beldelor.hellobelly.databinding.BellyItemTodoBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.utils.Vibrator
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ISwipeDeleteHolder
import io.realm.RealmRecyclerViewAdapter
import java.util.Locale

class WeekTodoAdapter(
    context: Context,
    private val callback: ITodoItemCallback
) : RealmRecyclerViewAdapter<BellyTodoItem, RecyclerView.ViewHolder>(null, false, false) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // An empty or null result shows nothing at all, not even the header; otherwise 3 items
        // give a count of 4.
        return if (data.isNullOrEmpty()) 0 else (data?.size ?: 0) + STATIC_ELEMENTS_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TodoItemViewHolder) {
            holder.bindData(getItem(position - STATIC_ELEMENTS_COUNT), position == itemCount - 1, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            HeaderViewHolder(BellyItemHeaderTodoBinding.inflate(layoutInflater, parent, false))
        } else {
            TodoItemViewHolder(BellyItemTodoBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_TYPE_HEADER else ITEM_TYPE_ITEM
    }

    inner class TodoItemViewHolder(
        private val binding: BellyItemTodoBinding
    ) : RecyclerView.ViewHolder(binding.root),
        ISwipeDeleteHolder {

        /**
         * Filled by bindData; the click listeners set in init read these fields at click time, so
         * they report the row currently bound.
         */
        var id: Long = 0
        /**
         * Adapter position with the header counted, which the fragment keeps so it can redraw this
         * row after a swipe.
         */
        var listPosition: Int = 0
        private var completed: Boolean = false
        private var isCustom: Boolean = false

        init {
            binding.root.setOnClickListener {
                callback.onItemClick(id)
            }
            binding.cbCompleted.setOnClickListener {
                // On click the checkbox has already toggled, so isChecked holds the new state; the
                // vibration only happens when an item is marked done.
                completed = binding.cbCompleted.isChecked
                callback.updateItemCallback(id, completed)
                if (completed) {
                    Vibrator.vibrate(binding.root.context)
                }
                setAlpha()
            }
        }

        fun bindData(item: BellyTodoItem?, isLast: Boolean, listPosition: Int) {
            if (item == null) return

            id = item.id
            completed = item.completed
            isCustom = item.isCustom
            this.listPosition = listPosition

            setAlpha()
            binding.viewDivider.visibility = if (isLast) View.GONE else View.VISIBLE
            binding.tvTitle.text = item.title?.capitalize(Locale.getDefault())
            // Setting isChecked in code does not fire the click listener, so binding never reports
            // a change back to the callback.
            binding.cbCompleted.isChecked = item.completed
            if (!item.imageUrl.isNullOrEmpty()) {
                binding.ivTodoItem.loadImage(item.imageUrl)
            } else {
                binding.ivTodoItem.setImageResource(R.drawable.bb_ic_time)
            }
            binding.ivTodoItem.visibility =  if (TextUtils.isEmpty(item.imageUrl)) View.GONE else View.VISIBLE
        }

        private fun setAlpha(){
            // Completed rows are drawn at half opacity, and unchecking restores full opacity.
            val alpha = if (completed) 0.5F else 1F
            binding.ivTodoItem.alpha = alpha
            binding.tvTitle.alpha = alpha
        }

        /**
         * Only custom items may be swiped away; the fragment checks this before it asks for a
         * delete.
         */
        override fun canDeleteItem(): Boolean {
            return isCustom
        }
    }

    inner class HeaderViewHolder(binding: BellyItemHeaderTodoBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The header text never changes, so it is set once when the holder is created, from a
            // format string with one symbol argument.
            binding.tvHeader.text = binding.root.context.getString(R.string.belly_todo_list_title, "\u23f0")
        }
    }

    interface ITodoItemCallback {
        fun onItemClick(itemId: Long)
        fun updateItemCallback(itemId: Long, completed: Boolean)
    }

    companion object {
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_ITEM = 1
        private const val STATIC_ELEMENTS_COUNT = 1
    }
}
