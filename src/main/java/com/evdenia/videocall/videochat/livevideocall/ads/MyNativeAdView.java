/*
 * Custom FrameLayout that shows one native ad in a layout picked by an XML attribute, behind a
 * shimmer placeholder that is replaced when content arrives. Construction reads the attribute,
 * inflates the placeholder and a hidden CASNativeView, and registers its asset children; the first
 * attach schedules loadNativeAd 400 ms later. loadNativeAd shows an unexpired ad from
 * NativeAdPreloadManager if present, or otherwise starts its own loader whose callback fills the
 * view. Ad content reaches the screen only through setNativeAd and the registered asset views. A
 * set premium flag hides the view and skips all setup.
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

public class MyNativeAdView extends FrameLayout {
    private SharedPref sharedPref;
    private CASNativeView adView;
    /**
     * A new loader is created on each load without a usable preloaded ad, and only the latest is
     * referenced.
     */
    private com.velvovik.sdk.nativead.a_2 adLoader;
    /**
     * Holds one of the ViewType values, SMALL by default, and picks layoutId and the shimmer
     * layout.
     */
    private int viewType;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * The placeholder fields stay null when viewType has no shimmer layout, so their uses check
     * for null.
     */
    private View shimmerView;
    private int layoutId;
    /**
     * Holds only ads delivered through the callback while attached, and preloaded ads shown here
     * are not added.
     */
    private final List<c> loadedNativeAds = new ArrayList<>();

    public MyNativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public MyNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Any attribute value other than these falls back to the small ad layout.
     */
    public interface ViewType {
        int SMALL = 1;
        int MEDIUM = 2;
        int LARGE = 3;
        int AD_DIALOG = 4;
    }

    private void init(Context context, AttributeSet attrs) {
        sharedPref = new SharedPref(AppApplication.context);
        // Returning here leaves adView null and means no load is ever scheduled.
        if (sharedPref.getPremium()) {
            setVisibility(GONE);
            return;
        }
        getAttributes(context, attrs);
        inflateNativeAdView(context);
        // The listener removes itself on first attach, so a reattached view does not load a second
        // time.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A loaded ad that arrives after the view has detached is dropped by the
                // attachment check in onNativeAdLoaded.
                new Handler().postDelayed(() -> loadNativeAd(context), 400);
                removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the first NativeAdView styleable attribute, SMALL is returned if it is
        // missing, and recycle follows the read.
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
        // AD_DIALOG and unknown values match no case, so layoutShimmerId stays 0 and no
        // placeholder is added for them.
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
        }

        // The placeholder is added before the ad view so the ad view draws on top of it.
        if (layoutShimmerId != 0) {
            shimmerView = inflater.inflate(layoutShimmerId, this, false);
            shimmerFrameLayout = shimmerView.findViewById(R.id.shimmer);
            addView(shimmerView);
        }

        // The layout root must be a CASNativeView for this cast to succeed, and it stays GONE
        // until an unexpired ad is registered.
        adView = (CASNativeView) inflater.inflate(layoutId, this, false);
        adView.setVisibility(GONE);
        registerAdAssetViews(adView);
        addView(adView);
    }

    /**
     * This runs after first attach and on each expired-ad retry. The preloaded ad is used only if
     * it exists and has not expired, and preloadAd follows only that branch.
     */
    final void loadNativeAd(Context context) {
        com.velvovik.sdk.nativead.c preloadedAd = NativeAdPreloadManager.getInstance().getPreloadedAd();

        if (preloadedAd != null && !((com.velvovik.internal.content.nativead.d)preloadedAd).b.isExpired()) {
            Log.d("MyNativeAdView", "Using preloaded ad");
            registerNativeAdContent(preloadedAd);
            NativeAdPreloadManager.getInstance().preloadAd(context);
        } else {
            Log.d("MyNativeAdView", "No preloaded ad, loading now...");
            adLoader = new com.velvovik.sdk.nativead.a_2(context, nativeAdCallback);

            // set up the loader's request, then start loading
            com.velvovik.internal.content.nativead.b_2 requestInfo =
                    (com.velvovik.internal.content.nativead.b_2) adLoader.a.c;
            // The loader fields are written first and h(0) is called last.
            requestInfo.o = 0;
            requestInfo.p_3 = true;
            adLoader.a.m = 1;
            adLoader.a.h(0);
        }
    }

    private final com.velvovik.sdk.nativead.d nativeAdCallback = new com.velvovik.sdk.nativead.d() {
        @Override
        public void onNativeAdLoaded(@NonNull com.velvovik.sdk.nativead.c nativeAd, @NonNull com.velvovik.sdk.a_2 info) {
            // Ads arriving while detached are passed to a() and neither shown nor kept.
            if (!isAttachedToWindow()) {
                nativeAd.a();
                return;
            }
            keepNativeAdInMemory(nativeAd);
            registerNativeAdContent(nativeAd);
        }

        @Override
        public void onNativeAdFailedToLoad(@NonNull p.b_2 error) {
            // Failure hides the whole view, placeholder included.
            setVisibility(GONE);
            Log.e("CASNativeAdView", "Failed to load: " + error.a());
        }

        @Override
        public void onNativeAdFailedToShow(@NonNull com.velvovik.sdk.nativead.c nativeAd, @NonNull p.b_2 error) {
            Log.e("CASNativeAdView", "Failed to show: " + error.a());
        }

        @Override
        public void onNativeAdClicked(@NonNull com.velvovik.sdk.nativead.c nativeAd, @NonNull com.velvovik.sdk.a_2 info) {
            Log.d("CASNativeAdView", "Ad clicked!");
        }
    };

    private void keepNativeAdInMemory(com.velvovik.sdk.nativead.c nativeAd) {
        loadedNativeAds.add(nativeAd);
    }

    /**
     * An expired ad keeps the placeholder and triggers loadNativeAd again 400 ms later. Otherwise
     * the placeholder is hidden and the ad view is shown and given the ad.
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
            adView.setVisibility(VISIBLE);
            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Registers each asset's child view once at inflation, and ad_indicator is not touched here,
     * so it shows whatever its layout sets.
     */
    private void registerAdAssetViews(CASNativeView adView) {
        adView.setAdChoicesView(adView.findViewById(R.id.adChoices));
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
    }

    /**
     * Calls a() on every kept callback ad and clears the list, so a repeat call does nothing.
     */
    public void destroyAds() {
        for (c nativeAd : loadedNativeAds) {
            nativeAd.a();
        }
        loadedNativeAds.clear();
    }
}
