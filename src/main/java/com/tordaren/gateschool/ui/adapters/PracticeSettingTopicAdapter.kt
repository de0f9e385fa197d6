/*
 * Lists practice chapters as checkboxes and tracks which are selected, keyed by each chapter's
 * sub_id rather than by position. submitList resets the selection from the comma-separated subject
 * ids stored in UserSharedPrefs and refreshes the whole list; bind reads each row's checked state
 * from that selection, and taps update it through onCheckedChanged, which caps the selection at
 * five. The selection is kept in memory; this adapter never writes it back to the prefs.
 */
package com.tordaren.gateschool.ui.adapters

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs

class PracticeSettingTopicAdapter(val userSharedPrefs: UserSharedPrefs) : RecyclerView.Adapter<PracticeSettingTopicAdapter.PracticeSettingTopicItemViewHolder>() {

    /**
     * Maps sub_id to true for each selected chapter, so its size is the number currently selected.
     */
    val selectedItemSparseArray: SparseBooleanArray = SparseBooleanArray()
    val itemList: ArrayList<PracticeChapter> = ArrayList()
    var selectedCount: Int = 0

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeSettingTopicItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_practice_setting_topic, parent, false)
        return PracticeSettingTopicItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PracticeSettingTopicItemViewHolder, position: Int) {
        holder.bind(position)
    }

    fun submitList(list: List<PracticeChapter>) {
        selectedItemSparseArray.clear()

        itemList.clear()
        itemList.addAll(list)

        for (item in itemList) {
            // Matches whole ids after splitting, so with stored ids "3,17" chapters 3 and 17 start
            // checked but 1 and 7 do not; the !! requires the pref to be set before submitList is
            // called.
            if (userSharedPrefs.getSelectedSubjectIds()!!.split(",").contains(item.sub_id.toString())) {
                selectedItemSparseArray.put(item.sub_id!!, true)
            }
        }

        notifyDataSetChanged()

    }

    fun getItem(position:Int): PracticeChapter {
        return itemList[position]
    }


    inner class PracticeSettingTopicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CompoundButton.OnCheckedChangeListener {

        fun bind(position: Int) {

                itemView.findViewById<CheckBox>(R.id.checkBox_cb).text = getItem(position).subjectName

                val isChecked =  selectedItemSparseArray.get(getItem(position).sub_id!!, false)

                itemView.findViewById<CheckBox>(R.id.checkBox_cb).isChecked = isChecked

                // The listener is attached after isChecked is set, and onCheckedChanged ignores
                // changes not made by a press, so restoring state on a recycled row leaves the
                // selection unchanged.
                itemView.findViewById<CheckBox>(R.id.checkBox_cb).setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // adapterPosition is read when the event fires, so it names the chapter this holder
            // shows at that moment.
            val item = getItem(adapterPosition)

            if (buttonView?.isPressed!!) {
                if (isChecked) {
                    // At most five topics may be selected at once
                    if (selectedItemSparseArray.size() >= 5) {
                        // Unchecking the box undoes the tap that would have made a sixth
                        // selection, and the early return keeps it out of the selection.
                        buttonView!!.isChecked = false
                        Toast.makeText(buttonView.context, "Max 5 topic allowed", Toast.LENGTH_SHORT).show()
                        return
                    }
                    selectedItemSparseArray.put(item.sub_id!!, isChecked)
                } else {
                    selectedItemSparseArray.delete(item.sub_id!!)
                }
            }

        }


    }

    interface Callback

}
