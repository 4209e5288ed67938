/*
 * Lists Item records as cards showing name, age, country, a cover image and a pulsing video icon.
 * Tapping the cover opens StreamProfileActivity with the item's fields, its picture URLs and a
 * JSON copy. Tapping the icon opens StartStreamActivity directly for premium users; other users
 * get a dialog offering VipActivity or a rewarded ad. When that ad closes, onClosed opens the
 * stream for the row stored in rewardedPosition, so that field must be set before the ad is shown.
 * Each launch also finishes the host, so the context must be an Activity.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.model.Item;
import com.evdenia.videocall.videochat.livevideocall.stream.StartStreamActivity;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamProfileActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ads.AdLoadListener;
import ads.ContentCallbackAdapter;
import ads.AdInfo;
import ads.AdType;
import ads.AdManager;
import ads.ContentCallback;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private Context context;
    private List<Item> itemList;
    /**
     * video_image, item, uName, urii and uri are overwritten on every bind, so they only ever hold
     * the most recently bound row's values.
     */
    ImageView video_image;
    Item item;
    String uName;
    Uri urii,uri;
    SharedPref sharedPref;

    private RewardedAd mRewardedAd;
    ContentCallback contentCallback;
    /**
     * Adapter position of the row whose ad was requested. onClosed reads it to choose which item
     * to stream.
     */
    int rewardedPosition;
    FirebaseAnalytics firebaseAnalytics;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_all_videos , parent , false);
        // The manager is fetched each time a holder is created. requireNonNull fails at once if
        // the application has not set it.
        adManager = AppApplication.adManager;
        Objects.requireNonNull(adManager);
        // Runs once per created holder, so contentCallback is rebuilt and a rewarded load
        // requested each time.
        createRewarded(adManager);
        firebaseAnalytics = FirebaseAnalytics.getInstance( context );
        return new ViewHolder( view );
    }
    AdManager adManager;
    private void createRewarded(AdManager adManager) {
        sharedPref=new SharedPref( context );
        // Premium users get no callback and no ad load, which leaves contentCallback unset. Their
        // taps go through the direct premium branch in onBindViewHolder instead.
        if (sharedPref.getPremium()) {
            return;
        }
        contentCallback = new ContentCallbackAdapter() {
            @Override
            public void onShown(@NonNull AdInfo info) {
                com.velvovik.internal.content.d impression = (com.velvovik.internal.content.d) info;
                Log.d("CAS Sample", "Rewarded Ad shown from " +
                        impression.e.replace("_", " "));
            }

            @Override
            public void onClicked() {
                Log.d("CAS Sample", "Rewarded Ad received Click");
            }

            @Override
            public void onShowFailed(@NonNull String message) {
                Log.d("CAS Sample", "Rewarded Ad show failed: " + message);
            }

            @Override
            public void onAdRevenuePaid(@NonNull AdInfo info) {
                com.velvovik.internal.content.d impression = (com.velvovik.internal.content.d) info;
                Log.d("CAS Sample", "Rewarded Ad revenue paid from " +
                        impression.e.replace("_", " "));
            }

            @Override
            public void onComplete() {}

            @Override
            public void onClosed() {
                Log.d("CAS Sample", "Rewarded Ad received Close");
                // An analytics event is logged before the screen changes, so it is recorded even
                // though the activity finishes below.
                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                firebaseAnalytics.logEvent( "Live_Stream_After_RewardAd_Closed", bundle );
                // Uses whichever position the last confirm tap stored; get throws if the list has
                // since shrunk below it.
                Item item = itemList.get(rewardedPosition);
                if (item != null) {
                    Intent intent = new Intent(context, StartStreamActivity.class);
                    intent.putExtra("video", item.getVideo());
                    intent.putExtra("image", item.getImage());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("country", item.getCountry());

                    // Finishing casts the context to Activity, which throws ClassCastException for
                    // any other Context.
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            }
        };

        // A new rewarded load is requested each time this runs, and the ad is shown later only if
        // isRewardedAdReady reports one ready.
        adManager.loadRewardedAd();
        // The listener is static, so it is created and added to the manager's load event once per
        // process and shared by every adapter, not added again per holder.
        if (rewardedLoadListener == null) {
            rewardedLoadListener = createRewardedLoadListener();
            adManager.getOnAdLoadEvent().add(rewardedLoadListener);
        }
    }
    private static AdLoadListener rewardedLoadListener;
    /**
     * Being static, the listener keeps no reference to an adapter or its context. It only logs
     * load results whose type is Rewarded.
     */
    private static AdLoadListener createRewardedLoadListener() {
        return new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AdType adType) {
                if (adType == AdType.Rewarded) {
                    Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");

                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdType adType, @Nullable String message) {
                if (adType == AdType.Rewarded) {

                    Log.d("CAS Sample", "Interstitial Ad received error: " + message);
                }
            }
        };
    }
    private void showRewarded() {
        mRewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d("FadeMove", "The user earned the reward.");
            }
        });
    }
    public ItemAdapter(List<Item> itemList, Context context) {
        this.itemList = itemList;
        this.context=context;
    }
    /**
     * pulseAnimator is assigned in onBindViewHolder. The attach listener below restarts it when
     * the row comes back on screen and cancels it when the row leaves.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FirebaseAnalytics firebaseAnalytics;
        CardView fullItem;
        TextView myTextView,age,country;
        ImageView album_image,video_image,reports;
        ValueAnimator pulseAnimator;
        public ViewHolder( @NonNull View itemView ) {
            super( itemView );
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A cancelled animator reports not started, so a row that is detached and then
                    // attached again gets its pulse back; one already running is left alone.
                    if (pulseAnimator != null && !pulseAnimator.isStarted()) {
                        pulseAnimator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (pulseAnimator != null) {
                        pulseAnimator.cancel();
                    }
                }
            });
            fullItem=itemView.findViewById(R.id.fullItem);
            myTextView = itemView.findViewById(R.id.title);
            age=itemView.findViewById(R.id.age);
            country=itemView.findViewById(R.id.country);
            reports=itemView.findViewById(R.id.reports);
            album_image=itemView.findViewById(R.id.album_image);
            video_image=itemView.findViewById(R.id.video);


        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
         // Stores into the shared item field; the click handlers below read itemList by position
         // again instead of using this field.
         item = itemList.get( position );

        Gson gson = new Gson();
        // The JSON snapshot is taken at bind time and passed unchanged to the profile screen as
        // "dataItem".
        String clickedDataItemJson = gson.toJson(item);
        TextView textView = holder.myTextView;
        TextView age=holder.age;
        TextView country=holder.country;
        ImageView album_image=holder.album_image;
        video_image=holder.video_image;
        textView.setText( item.getName() );
        uName=textView.getText().toString();
        urii=Uri.parse(item.getImage());
        uri=Uri.parse(item.getVideo());
        age.setText(Integer.toString( item.getAge()) );
        country.setText( item.getCountry() );
        // Glide scopes the image request to the cover view's context.
        Glide.with( album_image.getContext() ).load( item.getImage() ).into(  album_image );
        sharedPref=new SharedPref( AppApplication.context );
        // Each pulse scales the icon from 1.0 to 1.1, 10% larger, on both axes over 1000 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(video_image, "scaleX", 1f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(video_image, "scaleY", 1f, 1.1f);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        AnimatorSet scaleAnimation = new AnimatorSet();
        scaleAnimation.playTogether(scaleX, scaleY);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Repeating 0..1 ticker that restarts the zoom pulse each time it reaches 0
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(0, 1);
        rotateAnimator.setDuration(2000);
        // INFINITE with REVERSE runs the ticker forward then backward for ever, 2000 ms each way,
        // so only cancel, on detach or the next bind, stops it.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimator.addUpdateListener(animation -> {
            if ((int) animation.getAnimatedValue() == 0) {
                scaleAnimation.start();
            }
        });
        // The previous pulse of this holder is cancelled before a new one starts, so a recycled
        // view runs one pulse at a time.
        if (holder.pulseAnimator != null) {
            holder.pulseAnimator.cancel();
        }
        // Kept on the holder so its attach listener can restart or cancel this same animator.
        holder.pulseAnimator = rotateAnimator;
        rotateAnimator.start();




        holder.video_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Premium status is read when the icon is tapped, not when the row was bound, so a
                // change applies without rebinding.
                if (sharedPref.getPremium()){
                    // position is the one captured at bind time, not re-read at tap time.
                    Item item = itemList.get(position);
                    Intent intent = new Intent(context, StartStreamActivity.class);
                    intent.putExtra("video", item.getVideo());
                    intent.putExtra("image", item.getImage());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("country", item.getCountry());

                    // The stream screen replaces this one: finish needs an Activity context.
                    context.startActivity(intent);
                    ((Activity)context).finish();

                }else {
                    // Non-premium path: a titleless, cancelable dialog with close, VIP and
                    // watch-ad actions.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.popup_end_call);
                    dialog.setCancelable(true);
                    // The params copy the dialog window's current attributes and then widen the
                    // dialog to full width. They are applied just before show.
                    final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    // A transparent background replaces the dialog's default one, so only the
                    // popup layout's own drawing is visible.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    TextView confirm = dialog.findViewById(R.id.confirm);
                    ImageView imgv = dialog.findViewById(R.id.imgvip);
                    ImageView imgx = dialog.findViewById(R.id.imgx);
                    imgx.setOnClickListener(view12 -> dialog.dismiss());
                    imgv.setOnClickListener(view1 -> {
                        context.startActivity(new Intent(context, VipActivity.class));
                        dialog.dismiss();

                    });
                    confirm.setOnClickListener(view13 -> {
                        // With no rewarded ad ready, the dialog stays open and a toast asks the
                        // user to try again.
                        if (adManager.isRewardedAdReady()) {
                            // This must be stored before the ad is shown, because onClosed reads
                            // it to pick the item.
                            rewardedPosition = position;
                            // contentCallback from createRewarded receives this ad's show, click,
                            // revenue and close events.
                            adManager.showRewardedAd((Activity) context, contentCallback);
                            dialog.dismiss();

                        } else {
                            Toast.makeText(context, "not load yet try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                }
            }
        } );
        Map<String, String> itemMap;
        itemMap = item.getPictures();
        // Only the map's values are kept, in its iteration order, and the keys are dropped; a null
        // map throws here during bind.
        List<String> pictureUrls = new ArrayList<>(itemMap.values());
        holder.album_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Item item = itemList.get(position);
                if (item != null) {
                    Intent intent = new Intent(context, StreamProfileActivity.class);
                    intent.putExtra("video", item.getVideo());
                    intent.putExtra("image", item.getImage());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("age", item.getAge());
                    intent.putExtra("like", item.getLike());
                    intent.putExtra("country", item.getCountry());
                    intent.putExtra("dataItem", clickedDataItemJson);
                    // A fresh ArrayList is made on each tap, matching the ArrayList type that
                    // putStringArrayListExtra takes.
                    ArrayList<String> pictureUrlsList = new ArrayList<>(pictureUrls);
                    intent.putStringArrayListExtra("pictures", pictureUrlsList);


                    // The host is finished right after launch, so back does not return to this
                    // list, and context must be an Activity.
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            }
        } );

    }

}
