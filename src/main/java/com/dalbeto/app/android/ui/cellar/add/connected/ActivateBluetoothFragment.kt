/*
 * Holds the add-connected-cellar flow until three conditions are met: runtime permissions are
 * granted, Bluetooth is on and location services are on. Each resume asks Dexter to check
 * permissions, and its callback records the result, prompts for Bluetooth and location, then tries
 * to move on. A broadcast receiver, alive from onViewCreated to onDestroyView, rechecks Bluetooth
 * or location whenever either changes and tries again. Navigation needs all three flags true and
 * picks the Tuya search, QR scan or Bluetooth search screen from the arguments. Cancel, back, or
 * declining Bluetooth finishes the hosting activity.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice

class ActivateBluetoothFragment : BaseFragment(), MultiplePermissionsListener {
    private var mac: String? = null
    private var isUpdate: Boolean? = null

    /**
     * The three activation flags start false, are each refreshed by their own check, and are only
     * read together in tryNavigateToNextSteps.
     */
    private var isLocationActivated = false
    private var isBluetoothActivated = false
    private var arePermissionsGranted = false
    /**
     * Keeps dialogs from stacking, because tryEnableLocation runs from the permission callback and
     * from every providers-changed broadcast; the dismiss listener clears it.
     */
    private var locationActivationDialogIsShowing = false

    var resultBluetoothAskEnable: ActivityResultLauncher<Intent>
    private lateinit var cancelButton: MaterialButton
    private lateinit var settingsButton: MaterialButton
    private lateinit var title: TextView
    private lateinit var subtitle: TextView

    private var isBothTuyaECellar = false
    private var cellarReference: Cellar? = null
    private var tuyaDevice: TuyaDevice? = null

    companion object {
        private const val EXTRA_REFERENCE = "reference"
        /**
         * Takes the Tuya path when the arguments hold a nested bundle under the reference key.
         */
        fun isTuya(bundle: Bundle) = bundle.getBundle(EXTRA_REFERENCE) != null
    }

    /**
     * The launcher is registered in the initializer because registerForActivityResult must be
     * called before the fragment reaches the started state.
     */
    init {
        resultBluetoothAskEnable = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Only a refusal is handled here; an accepted request is picked up by the
                // ACTION_STATE_CHANGED broadcast, which sets the flag and retries navigation.
                Activity.RESULT_CANCELED -> requireActivity().finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activate_bluetooth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments every field keeps its default, so mac stays null and navigation later
        // goes to the QR scan screen.
        arguments?.let { bundle ->
            mac = ScanQrCodeFragment.unbundleMac(bundle)
            isUpdate = ScanQrCodeFragment.unbundleIsUpdate(bundle)
            isBothTuyaECellar = ScanQrCodeFragment.unbundleIsBothTuyaECellar(bundle)
            cellarReference = ScanQrCodeFragment.getCellarReference(bundle)
            tuyaDevice = ScanQrCodeFragment.getTuyaDevice(bundle)
        }

        cancelButton = view.findViewById(R.id.cancelButton)
        settingsButton = view.findViewById(R.id.settingsButton)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Bluetooth adapter and location provider changes drive the rechecks; the matching
        // unregister is in onDestroyView.
        requireActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)

        setOnBackPressed { requireActivity().finish() }
        cancelButton.setOnClickListener { requireActivity().finish() }
        settingsButton.setOnClickListener {
            // The activity is closed before opening the system app details page, where permanently
            // denied permissions can be granted by hand.
            requireActivity().finish()
            openAppSettings()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            subtitle.text = getString(R.string.bluetooth_authorize_description_android_s_and_above)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume means that coming back from the settings screens reevaluates
        // permissions and, through the callback, Bluetooth and location.
        requestPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    private fun requestPermission() {
        // Android 12 and above needs the Bluetooth scan and connect runtime permissions as well as
        // fine location; older versions need only fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            Dexter.withContext(context)
                .withPermissions(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN
                )
                .withListener(this)
                .check()
        } else {

            Dexter.withContext(context)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .withListener(this)
                .check()
        }
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report counts as not granted.
        arePermissionsGranted = report?.areAllPermissionsGranted() == true
        if (report?.areAllPermissionsGranted() == true) {
            title.setText(R.string.bluetooth_activation_title)
            subtitle.setText(R.string.bluetooth_activation_description)

            // Both prompts are started before the navigation attempt, so it succeeds right away
            // only when Bluetooth and location were already on; otherwise the broadcasts retry it
            // later.
            tryEnableBt()
            tryEnableLocation()
            tryNavigateToNextSteps()
        } else if (report?.isAnyPermissionPermanentlyDenied() != true) {
            requestPermission()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?,
    ) {
    }

    private fun tryEnableLocation() {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        isLocationActivated = LocationManagerCompat.isLocationEnabled(locationManager)
        // For example, location off with no dialog open shows the dialog; a second broadcast while
        // it is up finds the guard true and does nothing.
        if (!isLocationActivated && !locationActivationDialogIsShowing) {
            locationActivationDialogIsShowing = true

            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.bluetooth_activation_title)
                .setMessage(R.string.bluetooth_activation_description)
                .setOnDismissListener {
                    locationActivationDialogIsShowing = false
                }
                .dalbeto(
                    positiveText = R.string.common_validate,

                    negativeText = R.string.common_cancel,

                    onNegative = {
                        requireActivity().finish()
                    },

                    onPositive = { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }
                )
        }
    }

    private fun tryEnableBt() {
        val bluetoothManager = ContextCompat.getSystemService(requireActivity(), BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        isBluetoothActivated = bluetoothAdapter?.isEnabled == true
        // With no Bluetooth adapter no prompt is launched and the flag stays false, so navigation
        // is never reached.
        if (!isBluetoothActivated && bluetoothAdapter != null) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            resultBluetoothAskEnable.launch(intent)
        }
    }

    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        )
        startActivity(intent)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing state extra falls back to ERROR and is ignored; STATE_OFF
                    // refreshes the flag to false and prompts again, STATE_ON refreshes it to
                    // true.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_ON,
                        BluetoothAdapter.STATE_OFF -> tryEnableBt()
                    }
                }

                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    tryEnableLocation()
                }
            }
            // Runs after every received action, so whichever change completes the three conditions
            // triggers navigation.
            tryNavigateToNextSteps()
        }
    }

    private fun tryNavigateToNextSteps() {
        // For example, permissions granted and Bluetooth on but location off stops here until a
        // providers-changed broadcast sets the last flag.
        if (isBluetoothActivated && isLocationActivated && arePermissionsGranted) {
            val bundle = requireArguments()
            if (isTuya(bundle)) {
                findNavController().navigate(
                    R.id.action_activateBluetoothFragment_to_searchTuyaCellarFragment,
                    arguments
                )
            } else {
                // Only a non-empty mac together with isUpdate exactly true goes to the Bluetooth
                // search; a null isUpdate counts as false and leads to the QR scan.
                if (mac.isNullOrEmpty() || isUpdate != true) {
                    findNavController().navigate(R.id.action_activateBluetoothFragment_to_scanQrCodeFragment, arguments)
                } else {
                    // Navigates by destination id rather than an action, passing the same
                    // arguments on.
                    findNavController().navigate(R.id.searchBluetoothCellarFragment, arguments)
                }
            }
        }
    }
}
