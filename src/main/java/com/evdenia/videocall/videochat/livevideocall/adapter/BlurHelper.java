/*
 * Puts a bitmap into an ImageView and, on API level S (31) and later, blurs it at draw time with a
 * RenderEffect. On older devices the bitmap is shown unblurred.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

public class BlurHelper {
    public static void blurBitmap(Context context, ImageView imageView, Bitmap blurredBitmap, float radius) {
        imageView.setImageBitmap(blurredBitmap);

        RenderEffect effect = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // CLAMP extends edge pixels past the bounds, and the same radius is used on both axes.
            effect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(effect);
        }
    }
}
