/*
 * Binds each BlockedUser to a block_item row showing the name, a picture and an unblock button.
 * Clicks are passed to the onUnblockClicked callback rather than handled here. The adapter only
 * reads the list it is given, so the caller must change that list and notify.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdenia.videocall.videochat.livevideocall.R

import de.hdodenhof.circleimageview.CircleImageView

class BlockedUserAdapter(
    private val blockedList: List<BlockedUser>,
    private val onUnblockClicked: (BlockedUser) -> Unit
) : RecyclerView.Adapter<BlockedUserAdapter.BlockViewHolder>() {

    inner class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val usernameText: TextView = itemView.findViewById(R.id.username)
        val btnUnblock: Button = itemView.findViewById(R.id.btnUnblock)
        val proImage : CircleImageView= itemView.findViewById(R.id.proImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.block_item, parent, false)
        return BlockViewHolder(view)
    }

    override fun getItemCount(): Int = blockedList.size

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        val user = blockedList[position]
        holder.usernameText.text = user.username

        // An empty image value or "No Profile" shows the bundled user drawable.
        if (user.image.length <= 0 || user.image == "No Profile") {
            holder.proImage.setImageResource(R.drawable.user)
        }

        // The lambda captures this row's user when it is bound, so a rebound row reports its new
        // user.
        holder.btnUnblock.setOnClickListener {
            onUnblockClicked(user)
        }
    }
}
