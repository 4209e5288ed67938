/*
 * Shows a Mintegral splash ad inside a non-cancelable, title-less Dialog. show checks that the
 * handler is ready for unitId, gets an activity from the listener and creates the dialog around an
 * empty RelativeLayout. Only when the dialog's onShow fires does it ask the splash handler to
 * render into that layout. Load results complete loadCallback once; display results dismiss the
 * dialog and report close or failure to the AdMetadata listener. destroy drops the container and
 * handler and dismisses any open dialog.
 */
package com.velvovik.adapters.mintegral

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.RelativeLayout
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdInstance
import com.velvovik.mediation.core.AdMetadata
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationSplashRequest
import com.facebook.appevents.i_2
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import errors.AdError2

internal class MintegralSplashAd : AdMetadata(), AdInstance, MediationAd2, DialogInterface.OnShowListener, MBSplashLoadListener, MBSplashShowListener {

    var loadCallback: MediationSplashRequest? = null
    var unitId: String? = null
    var splashHandler: MBSplashHandler? = null
    var container: RelativeLayout? = null
    var dialog: Dialog? = null

    //region Splash Show logic
    override fun show(listener: AdEventListener) {
        val handler = splashHandler
        // A missing handler or a unit that is not ready reports NOT_READY without creating a
        // dialog.
        if (handler == null || handler.isReady(unitId) == false) {
            listener.onAdFailed(this, AdError2.NOT_READY)
            return
        }
        // With no context from the listener, show returns without reporting anything.
        val activity = listener.context(this) ?: return

        // Registered before the dialog exists, so the handler's show callbacks reach this object.
        handler.setSplashShowListener(this)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnShowListener(this)
        // The container is built with the application context, while the dialog uses the activity.
        val container = RelativeLayout(activity.applicationContext).also {
            this.container = it
        }
        dialog.setContentView(container, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        this.dialog = dialog
        // The splash is rendered later, from onShow, once the dialog window is showing.
        dialog.show()
    }

    override fun onShow(dialog: DialogInterface?) {
        val handler = splashHandler
        val layout = container
        try {
            // If destroy cleared the handler or container between show and this callback, the
            // dialog closes without rendering.
            if (handler == null || layout == null) {
                dialog?.dismiss()
                return
            }
            handler.show(layout, unitId)
        } catch (e: Throwable) {
            // A rendering exception goes through onShowFailed, which dismisses the dialog and
            // reports the failure.
            onShowFailed(null, e.localizedMessage)
        }
    }

    override fun onDismiss(ids: MBridgeIds?, isCompleteView: Int) {
        // isCompleteView is ignored, and every dismissal reports a close.
        dialog?.dismiss()
        dialog = null
        listener?.onAdClosed(this)
    }

    override fun onShowFailed(ids: MBridgeIds?, errorMsg: String?) {
        dialog?.dismiss()
        dialog = null
        listener?.onAdFailed(this, i_2.x(errorMsg))
    }

    override fun onShowSuccessed(ids: MBridgeIds?) {
        listener?.onAdShown(this)
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        listener?.onAdClicked(this)
    }

    override fun onZoomOutPlayStart(ids: MBridgeIds?) {
    }

    override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
    }

    override fun isSupportZoomOut(ids: MBridgeIds?, canShow: Boolean) {
    }

    override fun onAdTick(ids: MBridgeIds?, millisUtilFinished: Long) {
    }

    override fun destroy() {
        super.destroy()
        container = null
        splashHandler?.apply {
            splashHandler = null
            setSplashShowListener(null)
            setSplashShowListener(null)
            onDestroy()
        }
        dialog?.dismiss()
        dialog = null
    }
    //endregion

    //region Load logic
    override fun onLoadFailed(ids: MBridgeIds?, errorMsg: String?, nbCode: Int) {
        // A load failure with no pending request, such as one after a successful load cleared
        // loadCallback, is treated as a show failure.
        val callback = loadCallback
        if (callback != null) {
            callback.fail(i_2.x(errorMsg))
            loadCallback = null
        } else {
            onShowFailed(ids, errorMsg)
        }
    }

    override fun onLoadSuccessed(ids: MBridgeIds?, nbCode: Int) {
        // Read before onAdReady, so the creative id is already set when the request receives the
        // ad.
        creativeId = splashHandler?.creativeIdWithUnitId

        loadCallback?.onAdReady(this)
        loadCallback = null
    }
    //endregion

}
