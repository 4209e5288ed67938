/*
 * Shows the signed-in user's blocked users and lets them unblock one. onCreate puts up a
 * non-cancelable progress dialog. It fills the list from a JSON copy in shared preferences, then
 * reads the "Blocked/<uid>" node once from Firebase Realtime Database and replaces the list with
 * the result. The adapter reads the same mutable blockedList, so every change to it is followed by
 * notifyDataSetChanged and toggleEmptyView. Unblocking deletes the database child first, then
 * drops the entry locally and rewrites the cache.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdenia.videocall.videochat.livevideocall.R
import com.evdenia.videocall.videochat.livevideocall.setting.SettingActivity
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.BlockedUser
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.BlockedUserAdapter

class BlockActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private val blockedList = mutableListOf<BlockedUser>()
    private lateinit var adapter: BlockedUserAdapter
    private lateinit var currentUserId: String
    private lateinit var progressDialog: ProgressDialog

    /**
     * Back goes to SettingActivity by starting it and finishing this screen, the same as the back
     * arrow.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@BlockActivity, SettingActivity::class.java))
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block)

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainBlock)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        emptyView = findViewById(R.id.emptyView)
        recyclerView = findViewById(R.id.recyclerView)

        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, onCreate returns here, before the back-arrow listener, adapter
        // and dialog are set up.
        user?.uid?.let {
            currentUserId = it
        } ?: return

        findViewById<ImageView>(R.id.backArrowBlock).setOnClickListener {
            startActivity(Intent(this@BlockActivity, SettingActivity::class.java))
            finish()
        }

        // The adapter keeps a reference to blockedList itself, so clearing and refilling that list
        // changes what it shows.
        adapter = BlockedUserAdapter(blockedList) { blockedUser ->
            unblockUser(blockedUser)
        }

        recyclerView.adapter = adapter
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading blocked users...")
        progressDialog.setCancelable(false)
        progressDialog.show()

        // The cache is read after the adapter and dialog exist, because it uses both. A saved list
        // appears and dismisses the dialog at once; otherwise the dialog stays until the fetch
        // finishes.
        loadBlockedFromCache()
        fetchBlockedUsers()
    }

    private fun fetchBlockedUsers() {
        // A single read, not a live listener. Children are keyed by the blocked uid, and each has
        // "name" and "image" values.
        val dbRef = FirebaseDatabase.getInstance().getReference("Blocked").child(currentUserId)
        dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                blockedList.clear()

                for (userSnap in snapshot.children) {
                    // Keyless children are skipped. A missing name becomes "Unknown" and a missing
                    // image an empty string, which the adapter shows as the placeholder.
                    val uid = userSnap.key ?: continue
                    val name = userSnap.child("name").getValue(String::class.java) ?: "Unknown"
                    val image = userSnap.child("image").getValue(String::class.java) ?: ""

                    blockedList.add(BlockedUser(uid, name, image))
                }

                // Saves the fresh list as Gson JSON under the key that loadBlockedFromCache reads.
                val prefs = getSharedPreferences("BlockedPrefs", MODE_PRIVATE).edit()
                prefs.putString("blocked_users", Gson().toJson(blockedList))
                prefs.apply()

                adapter.notifyDataSetChanged()
                toggleEmptyView()
                progressDialog.dismiss()
            }

            // On failure the list keeps whatever the cache loaded.
            override fun onCancelled(error: DatabaseError) {
                progressDialog.dismiss()
                Toast.makeText(this@BlockActivity, "Failed to load blocked users", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadBlockedFromCache() {
        val prefs = getSharedPreferences("BlockedPrefs", MODE_PRIVATE)
        val json = prefs.getString("blocked_users", null)
        // A null or empty saved value leaves the list untouched and the dialog showing.
        if (!json.isNullOrEmpty()) {
            // TypeToken keeps the element type, so Gson builds BlockedUser objects rather than
            // generic maps.
            val type = object : TypeToken<List<BlockedUser>>() {}.type
            val cached = Gson().fromJson<List<BlockedUser>>(json, type)
            blockedList.clear()
            blockedList.addAll(cached)
            adapter.notifyDataSetChanged()
            toggleEmptyView()
            progressDialog.dismiss()
        }
    }

    private fun toggleEmptyView() {
        if (blockedList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun unblockUser(user: BlockedUser) {
        // Same path the fetch reads, plus the blocked user's uid.
        val dbRef = FirebaseDatabase.getInstance().getReference("Blocked").child(currentUserId).child(user.uid)
        // If the removal fails, neither the list nor the cache changes and no message is shown.
        dbRef.removeValue().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Toast.makeText(this, "Unblocked ${user.username}", Toast.LENGTH_SHORT).show()
                // Data class equality applies, so this removes the first entry whose uid, username
                // and image all match.
                blockedList.remove(user)

                val prefs = getSharedPreferences("BlockedPrefs", MODE_PRIVATE).edit()
                prefs.putString("blocked_users", Gson().toJson(blockedList))
                prefs.apply()

                adapter.notifyDataSetChanged()
                toggleEmptyView()
            }
        }
    }
}
