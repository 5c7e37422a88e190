package app.entry

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.api.ApiClient
import com.talrinia.basf.R
import com.talrinia.sdk.EvdeMexCamera
import java.util.LinkedHashMap

/**
 * Fragment that allows to launch the AR Camera once the camera permissions are granted
 */
class ArLauncherFragment : Fragment() {

    /** Cache of views looked up by id, cleared together with the view */
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        // Launch needs both permissions. Order does not matter, since the results are checked as a
        // whole.
        @JvmField val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Launches the AR camera on the fixed photo collection
         */
        @JvmStatic fun launchCamera(context: Context) {
            val intent = Intent(context, EvdeMexCamera::class.java).apply {
                putExtra("EXTRA_PHOTO_COLLECTION", "YOUR_PHOTO_COLLECTION_ID")
                putExtra("EXTRA_USER_IDENTIFIER", "user@mail.example")
                putExtra("EXTRA_SINGLE_TRACK", true)
                putExtra("EXTRA_LOCKED_COLLECTION", false)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Listener method that gets the result when the user allow or denies the permissions requested
     * for this fragment
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Results for any other request code are ignored. An empty grantResults array also does
        // nothing, so neither the toast nor the camera appears.
        if (requestCode == 412 && grantResults.isNotEmpty()) {
            // One denied permission is enough to block the launch. The camera starts only when
            // every requested permission was granted.
            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                activity?.apply {
                    Toast.makeText(
                        this, getString(R.string.ar_permissions_required), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // The cast throws if activity is null, so this branch depends on the fragment being
                // attached when results arrive.
                launchCamera(activity as Context)
            }
        }
    }

    /**
     * Fragment has been initiated. Check the bindings loaded and configure the components
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ApiClient.enqueue(5, InfoResponseHandler(view), null)

        view.findViewById<View>(R.id.camera).setOnClickListener(ActionClickListener(0, this))
    }

    /**
     * Bind fragment with its layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ar, container, false)
    }

    /**
     * Called when the fragment's view is destroyed
     *
     * Clears the cached views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
