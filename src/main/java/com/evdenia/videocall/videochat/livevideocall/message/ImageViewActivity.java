/*
 * Screen that inflates the activity_image_view layout in onCreate and does nothing further, so
 * everything it shows comes from that layout resource.
 */
package com.evdenia.videocall.videochat.livevideocall.message;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdenia.videocall.videochat.livevideocall.R;

public class ImageViewActivity extends AppCompatActivity {

    private ImageView imageView;
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
    }
}
