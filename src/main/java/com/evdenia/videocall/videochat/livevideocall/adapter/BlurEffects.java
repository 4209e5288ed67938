/*
 * Static helpers around the platform RenderEffect API: one builds a blur effect, one attaches an
 * effect to a RenderNode, and one removes the effect from an ImageView. Callers must check the API
 * level each method is annotated with.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

public abstract class BlurEffects {
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static RenderEffect createBlur(Shader.TileMode tileMode) {
        // The radius is 25 pixels on both the x and y axes, and tileMode decides how pixels past
        // the content edges are sampled.
        return RenderEffect.createBlurEffect(
                25.0f,
                25.0f,
                tileMode);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static void applyRenderEffect(RenderNode renderNode, RenderEffect blur) {
        renderNode.setRenderEffect(blur);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static void clearRenderEffect(ImageView imageView) {
        // Passing null removes any effect previously set on this view.
        imageView.setRenderEffect(null);
    }
}
