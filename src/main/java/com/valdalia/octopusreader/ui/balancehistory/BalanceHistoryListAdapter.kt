/*
 * Shows each stored BalanceRecord as a row in a RecyclerView list, with the balance change, a
 * count in brackets, the balance itself, a comment and the checking time. ListAdapter compares
 * rows through DiffCallback when a new list is submitted, onCreateViewHolder inflates the row and
 * wires its click to the constructor callback, and onBindViewHolder passes the record at that
 * position to the holder's bind.
 */
package com.valdalia.octopusreader.ui.balancehistory

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.octopusreader.databinding.ItemBalanceBinding
import com.valdalia.octopusreader.orm.entity.BalanceRecord
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * ListAdapter to show the balance change for each checking
 */
class BalanceHistoryListAdapter(private val onItemClicked: (BalanceRecord) -> Unit) :
    ListAdapter<BalanceRecord, BalanceHistoryListAdapter.BalanceHistoryViewHolder>(DiffCallback) {

    companion object {
        /**
         * The id check decides whether a row is the same record, and the full equality check
         * decides whether it must be redrawn.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<BalanceRecord>() {
            override fun areItemsTheSame(
                oldItem: BalanceRecord,
                newItem: BalanceRecord
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: BalanceRecord,
                newItem: BalanceRecord
            ): Boolean {
                // Relies on BalanceRecord's own equals, so any field it compares will trigger a
                // rebind when it changes.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BalanceHistoryViewHolder {
        val viewHolder = BalanceHistoryViewHolder(
            ItemBalanceBinding.inflate
                (LayoutInflater.from(parent.context), parent, false)
        )
        viewHolder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at creation, because holders
            // are reused for different rows.
            val position = viewHolder.adapterPosition
            // RecyclerView reports NO_POSITION (-1) for a holder that is being removed or is not
            // yet laid out, and getItem(-1) would throw.
            if (position >= 0) {
                onItemClicked(getItem(position))
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BalanceHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BalanceHistoryViewHolder(private var binding: ItemBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(balanceRecord: BalanceRecord) {
            // The pattern has no locale argument, so the default locale and time zone of the
            // device are used.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            // Date(long) reads checkingDate as milliseconds since the epoch.
            val date = Date(balanceRecord.checkingDate)
            // Amounts are stored in tenths, so a stored value of 123 is shown as $12.3.
            val balance = balanceRecord.balance / 10.0
            // The sign is written by hand and the number is made absolute, so a diff of -55 shows
            // as "-$5.5 (n) | " instead of "$-5.5".
            if (balanceRecord.balanceDiff < 0) {
                binding.textViewExecIdDiff.text = String.format(
                    "-$%.1f (%d) | ", (abs(balanceRecord.balanceDiff / 10.0)), balanceRecord.execIdDiff
                )
            } else {
                binding.textViewExecIdDiff.text = String.format(
                    "+$%.1f (%d) | ", (abs(balanceRecord.balanceDiff / 10.0)), balanceRecord.execIdDiff
                )
            }
            if (balance < 0) {
                // With width 4, a value such as 2.0 is padded to " 2.0".
                binding.textViewBalance.text = String.format("-$%4.1f", (abs(balance)))
            } else {
                binding.textViewBalance.text = String.format("$%4.1f", balance)
            }
            binding.textViewComment.text = balanceRecord.comment
            binding.textViewCheckingDate.text = sdf.format(date)

            // The colour follows the sign of the change, not of the balance, and a change of zero
            // is shown in green.
            if (balanceRecord.balanceDiff >= 0) {
                binding.textViewBalance.setTextColor(Color.GREEN)
            } else {
                binding.textViewBalance.setTextColor(Color.RED)
            }
        }
    }
}
