/*
 * One OnClickListener class serves several buttons: each instance holds an activity and a kind set
 * at construction, and onClick forwards that activity and the clicked view to the static handler
 * the kind selects.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.view.View;

// Routes a click to the AgeRoomActivity or BaseActivity handler selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ClickDispatcher(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 cast the activity to AgeRoomActivity, so it must be one or the click throws
        // ClassCastException; any other kind calls BaseActivity.onNoInternetRetryClicked, which
        // accepts any BaseActivity.
        switch (kind) {
            case 0:
                AgeRoomActivity.onDashboardClick((AgeRoomActivity) activity, view);
                break;
            case 1:
                AgeRoomActivity.onRoomAdClick((AgeRoomActivity) activity, view);
                break;
            case 2:
                AgeRoomActivity.onRoomAdClickAlt((AgeRoomActivity) activity, view);
                break;
            case 3:
                AgeRoomActivity.onPremiumRoomClick((AgeRoomActivity) activity, view);
                break;
            case 4:
                AgeRoomActivity.onRoomClick((AgeRoomActivity) activity, view);
                break;
            default:
                BaseActivity.onNoInternetRetryClicked(activity, view);
                break;
        }
    }
}
