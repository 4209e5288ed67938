/*
 * Custom FrameLayout that shows one native ad in a layout picked by an XML attribute, with a
 * shimmer placeholder until content arrives. Construction reads the attribute, inflates the
 * placeholder and a hidden CASNativeView, and registers that view's asset children. The first
 * attach to a window schedules loadNativeAd 400 ms later. loadNativeAd uses an unexpired ad from
 * NativeAdPreloadManager if there is one, or else starts its own loader whose callback fills the
 * view. When the saved premium flag is set, the view hides itself and none of this happens.
 */
package com.evdenia.videocall.videochat.livevideocall.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.sdk.nativead.CASNativeView;
import com.velvovik.sdk.nativead.c;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;
import java.util.List;

public class CASNativeAdView extends FrameLayout {
    private SharedPref sharedPref;
    private CASNativeView adView;
    /**
     * A new loader is created on each load that finds no usable preloaded ad, and only the latest
     * is referenced here.
     */
    private com.velvovik.sdk.nativead.a_2 adLoader;
    /**
     * Holds one of the ViewType values read from XML, SMALL by default, and it selects both
     * layoutId and the shimmer layout.
     */
    private int viewType;
    /**
     * Both shimmer fields stay null when no placeholder layout applies, which is why every use
     * checks them for null.
     */
    private ShimmerFrameLayout shimmerFrameLayout;
    private View shimmerView;
    private int layoutId;
    /**
     * Holds only ads delivered through nativeAdCallback while attached. A preloaded ad shown here
     * is never added, and destroyAds empties the list.
     */
    private final List<c> loadedNativeAds = new ArrayList<>();

    public CASNativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public CASNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once whichever constructor layout
     * inflation uses.
     */
    public CASNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * These are the values of the NativeAdView styleable attribute, and any other value falls back
     * to the small ad layout.
     */
    public interface ViewType {
        int SMALL = 1;
        int MEDIUM = 2;
        int LARGE = 3;
        int AD_DIALOG = 4;
    }

    private void init(Context context, AttributeSet attrs) {
        sharedPref = new SharedPref(AppApplication.context);
        // Returning here leaves adView null and layoutId 0, and no load is ever scheduled.
        if (sharedPref.getPremium()) {
            setVisibility(GONE);
            return;
        }
        getAttributes(context, attrs);
        inflateNativeAdView(context);
        // Loading waits for attachment, and the listener removes itself on its first call, so a
        // view detached and reattached does not load again.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The Handler is created on the thread running the attach callback. If the view
                // leaves the window before a loaded ad arrives, onNativeAdLoaded skips showing it.
                new Handler().postDelayed(() -> loadNativeAd(context), 400);
                removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        // Index 0 reads the first attribute of the NativeAdView styleable, giving SMALL when it is
        // absent, and recycle must come after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeAdView);
        viewType = typedArray.getInt(0, ViewType.SMALL);
        typedArray.recycle();

        // ad layout resource for each view type
        switch (viewType) {
            case ViewType.LARGE:
                layoutId = R.layout.larger_dialog_layout;
                break;
            case ViewType.MEDIUM:
                layoutId = R.layout.ad_medium;
                break;
            case ViewType.SMALL:
                layoutId = R.layout.ad_small;
                break;
            case ViewType.AD_DIALOG:
                layoutId = R.layout.ad_dialog;
                break;
            default:
                layoutId = R.layout.ad_small;
                break;
        }
    }

    private void inflateNativeAdView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // shimmer placeholder layout; AD_DIALOG has none
        int layoutShimmerId = 0;
        // This switch has no default, so an unknown viewType keeps layoutShimmerId at 0 and gets
        // the small ad layout with no placeholder.
        switch (viewType) {
            case ViewType.SMALL:
                layoutShimmerId = R.layout.shimmer_native_ad_small;
                break;
            case ViewType.MEDIUM:
                layoutShimmerId = R.layout.shimmer_native_ad_medium;
                break;
            case ViewType.LARGE:
                layoutShimmerId = R.layout.shimmer_native_ad;
                break;
            case ViewType.AD_DIALOG:
                break;
        }

        // The placeholder is added first so the ad view, added later, draws above it in the
        // FrameLayout.
        if (layoutShimmerId != 0) {
            shimmerView = inflater.inflate(layoutShimmerId, this, false);
            shimmerFrameLayout = shimmerView.findViewById(R.id.shimmer);
            addView(shimmerView);
        }

        // Inflating with attachToRoot false returns the layout's own root, which must be a
        // CASNativeView for this cast. It starts GONE until registerNativeAdContent shows it.
        adView = (CASNativeView) inflater.inflate(layoutId, this, false);
        adView.setVisibility(GONE);
        registerAdAssetViews(adView);
        addView(adView);
    }

    /**
     * This is called after first attach and again from registerNativeAdContent when an ad has
     * expired. An expired preloaded ad is skipped in favour of a fresh load.
     */
    final void loadNativeAd(Context context) {
        com.velvovik.sdk.nativead.c preloadedAd = NativeAdPreloadManager.getInstance().getPreloadedAd();

        if (preloadedAd != null && !((com.velvovik.internal.content.nativead.d)preloadedAd).b.isExpired()) {
            Log.d("MyNativeAdView", "Using preloaded ad");
            registerNativeAdContent(preloadedAd);
            // preloadAd is called only on this branch, right after the preloaded ad was handed to
            // the view.
            NativeAdPreloadManager.getInstance().preloadAd(context);
        } else {
            Log.d("MyNativeAdView", "No preloaded ad, loading now...");
            adLoader = new com.velvovik.sdk.nativead.a_2(context, nativeAdCallback);

            // set up the loader's request, then start loading
            com.velvovik.internal.content.nativead.b_2 requestInfo =
                    (com.velvovik.internal.content.nativead.b_2) adLoader.a.c;
            // This class sets o to 1, whereas MyNativeAdView sets it to 0; the other three writes
            // match, and h(0) is called after them.
            requestInfo.o = 1;
            requestInfo.p_3 = true;
            adLoader.a.m = 1;
            adLoader.a.h(0);
        }
    }

    /**
     * A single callback instance is shared by every loader this view creates.
     */
    private final com.velvovik.sdk.nativead.d nativeAdCallback = new com.velvovik.sdk.nativead.d() {
        @Override
        public void onNativeAdLoaded(@NonNull com.velvovik.sdk.nativead.c nativeAd, @NonNull com.velvovik.sdk.a_2 info) {
            // An ad arriving after the view has left the window is passed to a() and dropped: it
            // is neither shown nor kept.
            if (!isAttachedToWindow()) {
                nativeAd.a();
                return;
            }
            // The ad is kept before display so destroyAds can reach it later.
            keepNativeAdInMemory(nativeAd);
            registerNativeAdContent(nativeAd);
        }

        @Override
        public void onNativeAdFailedToLoad(@NonNull p.b_2 error) {
            // Failure hides the whole view, placeholder included, not just the ad child.
            setVisibility(GONE);
            Log.e("CASNativeAdView", "Failed to load: " + error.a());
        }

        // This only logs, so the visibility of the view and placeholder stays as it was.
        @Override
        public void onNativeAdFailedToShow(@NonNull c nativeAd, @NonNull p.b_2 error) {
            Log.e("CASNativeAdView", "Failed to show: " + error.a());
        }

        @Override
        public void onNativeAdClicked(@NonNull c nativeAd, @NonNull com.velvovik.sdk.a_2 info) {
            Log.d("CASNativeAdView", "Ad clicked!");
        }
    };

    private void keepNativeAdInMemory(com.velvovik.sdk.nativead.c nativeAd) {
        loadedNativeAds.add(nativeAd);
    }

    /**
     * Fills fields that are not registered as assets. Each view is optional and skipped when the
     * layout lacks its id. The ad_advertiser view keeps its layout visibility when b.r is null,
     * while the rating bar is hidden when b.q_3 is null.
     */
    private void populateAdContent(com.velvovik.sdk.nativead.c nativeAd) {
        TextView adIndicator = adView.findViewById(R.id.ad_indicator);
        if (adIndicator != null) {
            adIndicator.setText("Ad");
            adIndicator.setVisibility(VISIBLE);
        }

        TextView adBody = adView.findViewById(R.id.ad_advertiser);
        if (adBody != null && ((com.velvovik.internal.content.nativead.d)nativeAd).b.r != null) {
            adBody.setText(((com.velvovik.internal.content.nativead.d)nativeAd).b.r);
            adBody.setVisibility(VISIBLE);
        }

        RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
        if (ratingBar != null && ((com.velvovik.internal.content.nativead.d)nativeAd).b.q_3 != null) {
            // floatValue unboxes q_3, so the null check above is what keeps this from throwing.
            ratingBar.setRating(((com.velvovik.internal.content.nativead.d)nativeAd).b.q_3.floatValue());
            ratingBar.setVisibility(VISIBLE);
        } else if (ratingBar != null) {
            ratingBar.setVisibility(GONE);
        }

    }

    /**
     * An expired ad is not shown: the placeholder stays and loadNativeAd is retried 400 ms later,
     * which repeats as long as delivered ads keep arriving expired. Otherwise the placeholder is
     * hidden, the manual fields are filled, and the ad view is shown and given the ad.
     */
    private void registerNativeAdContent(final com.velvovik.sdk.nativead.c nativeAd) {
        if (((com.velvovik.internal.content.nativead.d)nativeAd).b.isExpired()) {
            new Handler().postDelayed(() -> loadNativeAd(getContext()), 400);
        } else {
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(GONE);
            }


            if (shimmerView != null) {
                shimmerView.setVisibility(GONE);
            }


            populateAdContent(nativeAd);
            adView.setVisibility(VISIBLE);
            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Maps each asset to its child view once, at inflation and before any ad is set, and
     * findViewById gives null for ids the chosen layout lacks.
     */
    private void registerAdAssetViews(CASNativeView adView) {
        adView.setAdChoicesView(adView.findViewById(R.id.adChoices));
        adView.setMediaView(adView.findViewById(R.id.ad_media));


        TextView adIndicator = adView.findViewById(R.id.ad_indicator);
        if (adIndicator != null) {
            adIndicator.setText("Ad");
            adIndicator.setVisibility(VISIBLE);
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
    }

    /**
     * Calls a() on each ad kept from the callback and empties the list, so a second call does
     * nothing, and a preloaded ad shown here is untouched.
     */
    public void destroyAds() {
        for (c nativeAd : loadedNativeAds) {
            nativeAd.a();
        }
        loadedNativeAds.clear();
    }
}
