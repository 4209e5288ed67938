/*
 * Writes one blocked peer to Blocked/<uid>/peer1 and opens the block list. It then drives the
 * list's adapter by hand: the row's unblock button must remove the entry from storage and leave
 * the list empty.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    @Test
    public void blockedUserIsListedAndUnblocked() {
        String uid = Db.signIn();
        Map<String, Object> peer = new HashMap<>();
        peer.put("name", "Alex");
        peer.put("image", "");
        Db.write("Blocked/" + uid + "/peer1", peer);

        BlockActivity block = Robolectric.buildActivity(BlockActivity.class).setup().get();
        // Runs the main-looper work from setup so the list has loaded the seeded peer before the
        // count is checked.
        ShadowLooper.idleMainLooper();
        RecyclerView list = block.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Creating and binding the holder directly gives a row view whose button can be clicked
        // without waiting for a layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.btnUnblock).performClick();
        // Lets the work the unblock posted finish before the stored entry and the count are
        // checked.
        ShadowLooper.idleMainLooper();
        assertNull(Db.read("Blocked/" + uid + "/peer1"));
        // The adapter is fetched from the list again, so the count comes from whatever adapter the
        // list holds after the unblock.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
