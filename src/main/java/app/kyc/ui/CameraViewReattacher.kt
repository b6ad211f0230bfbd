/*
 * Each preview output update detaches the activity's view finder from its parent ViewGroup,
 * re-adds it as the first child, and then calls CameraActivity.updateTransfer with the activity.
 */
package app.kyc.ui

import android.view.ViewGroup
import welvevik.com.ui.kycVerification.CameraActivity
import androidx.camera.core.Preview

/**
 * @param[activity] Camera activity
 */
class CameraViewReattacher(private val activity: CameraActivity) :
    Preview.OnPreviewOutputUpdateListener {

    /**
     * Removes the view finder from the view hierarchy and adds it back again
     *
     * @param[event] Event for preview reset
     */
    override fun onUpdated(event: Preview.PreviewOutput) {
        // The cast needs the view finder to be attached under a ViewGroup when the update arrives,
        // because a null or other parent makes it throw.
        val parent = activity.viewFinder.parent as ViewGroup

        // Remove the view finder from its parent.
        parent.removeView(activity.viewFinder)

        // Add the view finder back to it's parent at 0 index.
        parent.addView(activity.viewFinder, 0)

        // Re-apply transform
        CameraActivity.updateTransfer(activity)
    }
}
