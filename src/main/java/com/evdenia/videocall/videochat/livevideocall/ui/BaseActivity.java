/*
 * Base for the app's screens: it turns on edge-to-edge drawing and watches connectivity, showing a
 * non-cancelable no-internet dialog while offline. onCreate registers a NetworkStateCallback that
 * calls back into showNoInternetDialog and dismissNoInternetDialog, and onDestroy unregisters it.
 * onResume also checks the current state, so a screen resumed while offline shows the dialog even
 * without a new callback. The dialog lives in one field per activity, so repeated loss events
 * reuse the visible dialog instead of stacking new ones.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evdenia.videocall.videochat.livevideocall.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds at most one dialog; a new instance replaces it each time it is shown after being
     * dismissed.
     */
    private Dialog noInternetDialog;
    private boolean isActive = false;
    private ConnectivityManager.NetworkCallback networkCallback;

    public BaseActivity() {
    }

    /**
     * Package-private so NetworkStateCallback can call it; callers post to the UI thread first.
     */
    final void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
    }

    /**
     * False when there is no active network or it is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stored so unregisterNetworkCallback can pass the same instance; one is registered per
        // onCreate.
        networkCallback = new NetworkStateCallback(this);

        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    final void showNoInternetDialog() {
        // Skips showing a window for a finishing or destroyed activity, which can fail with a
        // BadTokenException.
        if (!isFinishing() && !isDestroyed()) {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                return;
            }

            View dialogView = getLayoutInflater().inflate(R.layout.no_internet_dialog, null);
            AppCompatButton retryButton = dialogView.findViewById(R.id.retryButton);
            noInternetDialog = new Dialog(this);
            noInternetDialog.setContentView(dialogView);
            // Back presses and outside taps cannot close it; only a successful retry or
            // onAvailable dismisses it.
            noInternetDialog.setCancelable(false);

            if (!isFinishing() && !isDestroyed()) {
                noInternetDialog.show();
            }

            // Retry re-checks the current network rather than waiting for a callback, and leaves
            // the dialog up with a toast while still offline.
            retryButton.setOnClickListener(v -> {
                if (isNetworkAvailable()) {
                    dismissNoInternetDialog();
                } else {
                    Toast.makeText(BaseActivity.this, "Still no internet connection!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void unregisterNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public void checkInitialNetwork() {
        if (!isNetworkAvailable()) {
            showNoInternetDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Passing true asks for dark status-bar icons, which suit a light background behind the
        // edge-to-edge content.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowInsetsController != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                windowInsetsController.setAppearanceLightStatusBars(true);
            } else {
                windowInsetsController.setAppearanceLightStatusBars(true);
            }
        }

        // Pads only the bottom, by the system-bar inset, so content clears the navigation bar;
        // each layout must handle the top under the status bar itself.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, 0, 0, systemBars.bottom);
            return windowInsets;
        });

        registerNetworkCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the system stops delivering events to a callback that points at this
        // destroyed activity.
        unregisterNetworkCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isActive = false;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a screen returning while offline shows the dialog even if no
        // loss callback arrives.
        this.isActive = true;
        super.onResume();
        checkInitialNetwork();
    }
}
