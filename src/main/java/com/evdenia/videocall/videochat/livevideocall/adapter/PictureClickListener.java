/*
 * Routes a click to one of two PictureAdapter methods, chosen by the kind fixed at construction,
 * and passes the clicked view on.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
    public final int kind;
    public final PictureAdapter pictureAdapter;

    public PictureClickListener(PictureAdapter adapter, int kind) {
        this.kind = kind;
        this.pictureAdapter = adapter;
    }

   @Override
   public final void onClick(View view) {
        // kind selects which of the adapter's click handlers runs
        switch (kind) {
            case 0:
                pictureAdapter.handleSubscribeClick(view);
                return;
            // Only kind 0 gets handleSubscribeClick, so 1, negative or any other value opens
            // openVip.
            default:
                pictureAdapter.openVip(view);
                return;
        }
   }
}
