/*
 * Shows a list of picture URLs in which each row is either a plain image or a locked, blurred one.
 * The premium flag from SharedPref and the row position together choose the branch in
 * onBindViewHolder. Unlocked rows load normally through Glide and pass taps to the registered
 * OnImageClickListener. Locked rows are blurred, tinted and covered by an overlay, and a tap on
 * one opens a non-cancelable dialog whose button starts VipActivity. Because holders are recycled,
 * every bind first undoes the locked styling before it picks a branch.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamProfileActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    /**
     * Holds the value of SharedPref.getPremium() read once in the constructor, so a later purchase
     * is not seen by this instance and rows stay locked until a new adapter is built.
     */
    private boolean isSubscribed = false;
    private Context context;
    private OnImageClickListener onImageClickListener;
    private List<String> pictureUrls;
    private SharedPref sharedPref;

    public PictureAdapter(List<String> pictureUrls, StreamProfileActivity streamProfileActivity) {
        this.pictureUrls = pictureUrls;
        // The activity is kept as the Context for starting VipActivity, building the dialog,
        // resolving the tint colour and running the blur Glide request.
        context = streamProfileActivity;
        sharedPref = new SharedPref(streamProfileActivity);
        isSubscribed = sharedPref.getPremium();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    /**
     * Only unlocked rows get this handler, and with no listener registered a tap does nothing.
     */
    private void handleImageClick(String imageUrl, View pictureImageView) {
        if (onImageClickListener != null) {
            onImageClickListener.onImageClick(imageUrl);
        }
    }

    void handleSubscribeClick(View pictureImageView) {
        showSubscriptionDialog();
    }

    /**
     * Starts VipActivity from the stored activity context. The subscription dialog is not
     * dismissed here, so it is still open when the user comes back.
     */
    void openVip(View pictureImageView) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView imageView = holder.pictureImageView;
        ImageView overlayImageView = holder.overlayImageView;
        String imageUrl = pictureUrls.get(position);

        // Holders are recycled, so a view that last showed a locked row still carries its tint,
        // overlay and render effect. These resets make each bind start from a plain image. The
        // render-effect reset runs only on Android 12 (API 31, S) and above, because RenderEffect
        // exists only from that version.
        imageView.clearColorFilter();
        overlayImageView.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurEffects.clearRenderEffect(imageView);
        }

        // Without premium the first three positions are free. With five URLs, positions 0, 1 and 2
        // load normally and positions 3 and 4 take the locked branch.
        if (isSubscribed || position < 3) {
            loadImage(imageUrl, imageView);
            imageView.setOnClickListener(view -> handleImageClick(imageUrl, view));
        } else {
            applyBlurEffect(imageUrl, imageView);
            overlayImageView.setVisibility(View.VISIBLE);
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.tag_color));
            // Locked rows replace the earlier click listener, so a recycled view never keeps a
            // listener that would hand a locked picture's URL to OnImageClickListener.
            imageView.setOnClickListener(this::handleSubscribeClick);
        }
    }

    /**
     * Loads the picture as a Bitmap into a BitmapImageViewTarget so the blur can be attached after
     * the bitmap is in place. Below Android 12 the picture shows unblurred, and only the tint and
     * overlay mark it as locked.
     */
    private void applyBlurEffect(String imageUrl, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The super call puts the bitmap into the ImageView, and the render effect
                        // is set on the same view afterwards.
                        super.onResourceReady(resource, transition);

                        RenderEffect blurEffect = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            blurEffect = BlurEffects.createBlur(Shader.TileMode.CLAMP);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            imageView.setRenderEffect(blurEffect);
                        }
                    }
                });
    }

    private void showSubscriptionDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.live_webcam_dialog);
        // Being non-cancelable, the dialog stays open on Back and on taps outside it; only the
        // close icon dismisses it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A transparent window background lets the layout's own shape show. The copied window
        // attributes are widened to full screen width, with the height fitting the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView imageView = (ImageView) dialog.findViewById(R.id.img_lock);
        AppCompatButton subscribeButton = (AppCompatButton) dialog.findViewById(R.id.btn_live_webcam);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.img_cancel);

        closeButton.setOnClickListener(view -> dialog.dismiss());
        subscribeButton.setOnClickListener(this::openVip);

        // If applying the attributes or showing the dialog throws, the exception is printed and no
        // dialog appears.
        try {
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    /**
     * An inner, non-static class tied to the adapter instance; it caches the picture and overlay
     * views, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView overlayImageView;
        private ImageView pictureImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            pictureImageView = (ImageView) itemView.findViewById(R.id.img_picture);
            overlayImageView = (ImageView) itemView.findViewById(R.id.overlayImageView);
        }
    }
}
