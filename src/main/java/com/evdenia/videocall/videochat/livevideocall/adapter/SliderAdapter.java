/*
 * Shows a scrolling list of SliderModel profiles, each with a name, like count, country and
 * picture. A tap on the card opens StreamProfileActivity with the item passed as extras and as
 * Gson JSON. The video icon opens a dialog that tries to show a rewarded ad, and the report icon
 * opens a report/block dialog that only shows toasts. A tap on the row view goes to the registered
 * ItemClickListener. Each holder creation runs fakestiming twice, and each run starts its own
 * Firebase reads that write into the shared fields randomMatchedUser and fakeVideoCallData.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.google.gson.Gson;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.model.SliderModel;
import com.evdenia.videocall.videochat.livevideocall.model.StreamModel;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, and every position lookup in binding and in click
     * handlers reads it directly.
     */
    private final ArrayList<SliderModel> randomUsers;
    public final Context context;
    private ItemClickListener mClickListener;
    private final String TAG = "MainActivity";
    String uName;
    /**
     * urii holds the image URI and uri the video URI of the row bound most recently, not of any
     * row the user picked.
     */
    Uri urii;
    Uri uri;
    /**
     * alertDialog and dialogView are replaced on each showDialogReport call. The click handlers
     * dismiss whatever dialog the field holds at click time, which is the most recently shown one.
     */
    AlertDialog alertDialog;
    View dialogView;
    ViewGroup viewGroup;
    /**
     * Both fields are written from Firebase callbacks on the main thread. With several fetches in
     * flight, the last response to arrive wins.
     */
    private String randomMatchedUser;
    private StreamModel fakeVideoCallData;
    private RewardedAd mRewardedAd;

    public SliderAdapter(Context context, ArrayList<SliderModel> randomUsers) {
        this.randomUsers = randomUsers;
        this.context = context;
    }

    /**
     * Picks one random key under liveIds and, if the number in that key passes the check, reads
     * that entry from LiveGirls into fakeVideoCallData. Each call builds its own local list, so
     * candidates never pile up across calls; only the two fields are shared. Both reads are
     * asynchronous, so the fields are not yet filled when this method returns.
     */
    private void fakestiming() {
        List<String> fakeStreamList = new ArrayList<>();
        DatabaseReference lRef = FirebaseDatabase.getInstance().getReference("liveIds");
        // This listener runs once, so the list is filled a single time per call.
        lRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        // Only the child names under liveIds are used, taken through getKey(); the
                        // child values are ignored.
                        fakeStreamList.add(dataSnapshot1.getKey().toString());
                    }
                    // An existing node with no children leaves the list empty and skips the random
                    // pick, which matters because Random.nextInt(0) would throw.
                    if (fakeStreamList.size() > 0) {
                        int randomIndex = new Random().nextInt(fakeStreamList.size());
                        randomMatchedUser = (fakeStreamList.get(randomIndex));
                        // The key is split on the letter r and the second piece is parsed as an
                        // int. "r12" gives ["", "12"], so 12 is compared and passes, while "r75"
                        // gives 75 and no second read is made. A key without an r makes [1] throw
                        // ArrayIndexOutOfBoundsException, and a non-numeric piece throws
                        // NumberFormatException; both are thrown inside this callback.
                        if (Integer.parseInt(randomMatchedUser.split("r")[1]) <= 50) {
                            DatabaseReference fakeRef = FirebaseDatabase.getInstance().getReference().child("LiveGirls").child(randomMatchedUser);
                            // A one-time read stores the qualifying entry in fakeVideoCallData.
                            fakeRef.addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        // A snapshot that cannot be mapped to StreamModel is
                                        // swallowed here, and fakeVideoCallData keeps its previous
                                        // value.
                                        try {
                                            fakeVideoCallData = snapshot.getValue(StreamModel.class);
                                        } catch (Exception e) {

                                        }
                                    }
                                }

                                // Read failures are ignored in both listeners, so the shared
                                // fields simply keep their earlier values.
                                @Override
                                public void onCancelled(DatabaseError error) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Builds the same full-width, transparent-background video dialog as the video icon handler in
     * ViewHolder. Here both the close icon and the watch button only dismiss it, and no ad is
     * shown. Because the dialog is cancelable, Back and outside taps also close it.
     */
    private void rewardVideoDialog() {
        // dialog init
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_view_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        // The transparent window background lets the layout's own shape show. The window
        // attributes are copied, widened to MATCH_PARENT and applied just before show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView watchNow = (TextView) dialog.findViewById(R.id.btn_vido_live);
        ImageView close = (ImageView) dialog.findViewById(R.id.img_cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        watchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setAttributes(lWindowParams);
        dialog.show();
    }

    private void showDialogReport() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // On the first call viewGroup is still null, so the layout is inflated with no parent;
        // later calls use whatever the previous call stored. Because attachToRoot is false, the
        // view is never added to that parent in either case.
        dialogView = LayoutInflater.from(context).inflate(R.layout.active_report_dialog, viewGroup, false);
        alert.setView(dialogView);

        viewGroup = (ViewGroup) dialogView.findViewById(android.R.id.content);

        alertDialog = alert.create();
        // show() comes before the button lookups because AlertDialog installs its content,
        // including the custom view, while it is being shown. Before that, findViewById on the
        // dialog would not find these buttons.
        alertDialog.show();

        TextView btnSubmit = (TextView) alertDialog.findViewById(R.id.btn_submit_report);
        TextView btnReportThanks = (TextView) alertDialog.findViewById(R.id.btn_report_thanks);
        TextView btnSubmitBlock = (TextView) alertDialog.findViewById(R.id.btn_submit_block);
        TextView btnBlockThanks = (TextView) alertDialog.findViewById(R.id.btn_block_thanks);
        AppCompatButton btnCancel = (AppCompatButton) alertDialog.findViewById(R.id.btn_cancel);
        AppCompatButton btnBlock = (AppCompatButton) alertDialog.findViewById(R.id.btn_block);


        // Each button is wired only if the layout holds that id, so the layout can offer any
        // subset of the report, block, thanks and cancel actions. Every handler only shows a toast
        // and dismisses the dialog; nothing is sent or stored.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Your report submitted successfully", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnReportThanks != null) {
            btnReportThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnSubmitBlock != null) {
            btnSubmitBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Blocked successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnBlockThanks != null) {
            btnBlockThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnBlock != null) {
            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Blocked Successfully", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the ad when mRewardedAd holds one; otherwise it only shows a toast and writes a log
     * line. When an ad is present, the context must be an Activity, or the cast throws
     * ClassCastException. The reward callback only logs.
     */
    private void showRewarded() {
        if (mRewardedAd != null) {
            mRewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                }
            });
        } else {
            Toast.makeText(context, "not load yet try again", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.like_recyclerview, parent, false);
        // Every holder creation starts a fetch here, and the ViewHolder constructor starts
        // another. Creating six holders therefore issues twelve liveIds reads, each of which may
        // add a LiveGirls read.
        fakestiming();
        return new ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return randomUsers.size();
    }

    /**
     * Receives the taps on the row view, which ViewHolder.onClick passes on; with no listener set,
     * those taps are ignored.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Binding also stores the name and URIs in adapter-wide fields.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TextView myTextView = holder.myTextView;
        TextView like_count = holder.like;
        TextView country = holder.country;
        ImageView album_image = holder.album_image;
        myTextView.setText(randomUsers.get(position).getName());
        // These shared fields hold the values of the most recently bound item.
        uName = myTextView.getText().toString();
        urii = Uri.parse(randomUsers.get(position).getImage());
        uri = Uri.parse(randomUsers.get(position).getVideo());
        like_count.setText(randomUsers.get(position).getLike());
        country.setText(randomUsers.get(position).getCountry());
        // Glide ties the request to the view's context. Loading into the same ImageView on rebind
        // replaces that view's earlier request, so a recycled row does not end up showing the old
        // picture.
        Glide.with(album_image.getContext()).load(randomUsers.get(position).getImage()).into(album_image);

    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up every row view once and attaches all row handlers in the constructor. The handlers
     * find the item through getAdapterPosition at tap time rather than capturing a position at
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        TextView like;
        TextView country;
        ImageView album_image;
        CardView fullItem;
        FirebaseAnalytics firebaseAnalytics;
        ImageView video_image;
        ImageView reports;

        public ViewHolder(View itemView) {
            super(itemView);
            fakestiming();
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            fullItem = (CardView) itemView.findViewById(R.id.card_view_find);
            myTextView = (TextView) itemView.findViewById(R.id.txt_name);
            like = (TextView) itemView.findViewById(R.id.txt_like);
            country = (TextView) itemView.findViewById(R.id.txt_country_code);
            reports = (ImageView) itemView.findViewById(R.id.img_report);
            album_image = (ImageView) itemView.findViewById(R.id.img_personal);
            video_image = (ImageView) itemView.findViewById(R.id.img_video_icon);
            itemView.setOnClickListener(this);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
            // current position, such as during a removal, and randomUsers.get(-1) would then
            // throw.
            fullItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "yes", Toast.LENGTH_SHORT).show();
                    // Reads the tapped item's values at click time.
                    SliderModel item = randomUsers.get(getAdapterPosition());
                    // The item travels both as separate name, image and video extras and as a Gson
                    // JSON string under dataItem, the same key UserAdapter uses for its Item
                    // objects.
                    context.startActivity(new Intent(context, StreamProfileActivity.class)
                            .putExtra("name", item.getName())
                            .putExtra("image", item.getImage())
                            .putExtra("video", item.getVideo())
                            .putExtra("dataItem", new Gson().toJson(item)));
                }
            });

            // Rebuilds the video dialog on every tap, with the same window setup as
            // rewardVideoDialog. Here the watch button calls showRewarded before dismissing, so
            // the ad or the not-loaded toast appears as the dialog closes.
            video_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.video_view_dialog);
                    dialog.setCancelable(true);
                    WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    lWindowParams.copyFrom(dialog.getWindow().getAttributes());
                    lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    TextView watchNow = (TextView) dialog.findViewById(R.id.btn_vido_live);
                    ImageView close = (ImageView) dialog.findViewById(R.id.img_cancel);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    watchNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRewarded();
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setAttributes(lWindowParams);
                    dialog.show();
                }
            });

            // Opens the dialog built in showDialogReport; nothing about this row is passed to it.
            reports.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogReport();
                }
            });
        }

        /**
         * getAdapterPosition can be NO_POSITION (-1) here too, and the listener receives that
         * value unchanged.
         */
        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
