/*
 * Screen that only sets R.layout.fragment_find_friend as its content view; it wires no listeners
 * or data, so the layout shows exactly as declared.
 */
package com.evdenia.videocall.videochat.livevideocall.message;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * The find-friends screen of the chat host.
 */
public class FindFriendsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_friend);
    }
}
