/*
 * Scans a QR or Data Matrix code with the camera to read a device identifier, then passes it, with
 * the cellar context it received, on to SearchBluetoothCellarFragment. Arguments are read into
 * fields in onViewCreated, and each camera frame goes to the ML Kit scanner. A decoded value goes
 * through the mac setter, which normalises and checks it, and only a value that passes stops the
 * camera and navigates. The camera starts once permission is held and, when isBothTuyaECellar is
 * set, only after the user confirms a warning dialog. The companion object writes and reads the
 * argument bundle, so callers and this fragment use the same keys.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.ViewWithCamera
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier
import java.util.Locale

class ScanQrCodeFragment : BaseFragment() {

	lateinit var viewWithCamera: ViewWithCamera
	private lateinit var previewView: PreviewView
	private lateinit var cancelButton: Button
	private lateinit var helpQrCode: TextView

	var mac: String? = null
		set(value) {
			// Assigning null returns early and keeps the current value, so null never clears an
			// identifier already stored.
			if (value == null) return
			// Worked example: "M:A1:B2:C3:D4:E5:F6" becomes "m:a1:b2:c3:d4:e5:f6", then
			// "ma1b2c3d4e5f6", which matches, and the stored value is "a1b2c3d4e5f6".
			val identifierLower = value.lowercase(Locale.getDefault()).trim().replace(":", "")
			Napier.d( "identifierLower $identifierLower")
			// matches() needs the whole string to fit, so exactly 13 characters are accepted.
			val regex = "m[0-9abcdef]{12}".toRegex()
			// Only identifiers of the form "m" followed by 12 hex digits are kept, without the leading "m"
			field = if (identifierLower.matches(regex)) {
				// The "m" is the first character, so replaceFirst strips only that prefix and
				// leaves any later "m" untouched.
				identifierLower.replaceFirst("m", "")
			} else {
				null
			}
		}
		get() {
			return field
		}
	var isUpdate: Boolean = false
	var isBothTuyaECellar: Boolean = false
	var cellarReference: Cellar? = null
	var tuyaDevice: TuyaDevice? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_scan_qr_code, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		arguments?.let {
			// The argument value goes through the same setter, so an identifier that fails the
			// check is stored as null.
			mac = unbundleMac(it)
			isUpdate = unbundleIsUpdate(it)
			isBothTuyaECellar = unbundleIsBothTuyaECellar(it)
			cellarReference = getCellarReference(it)
			tuyaDevice = getTuyaDevice(it)
		}

		previewView = view.findViewById(R.id.previewView)
		cancelButton = view.findViewById(R.id.cancelButton)
		helpQrCode = view.findViewById(R.id.helpQrCode)

		val optionsQR =
			BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_QR_CODE).build()
		val scannerQR = BarcodeScanning.getClient(optionsQR)
		// Ties the scanner to the view lifecycle rather than the fragment lifecycle.
		viewLifecycleOwner.lifecycle.addObserver(scannerQR)

		viewWithCamera = ViewWithCamera(
			context = requireActivity(),
			lifecycleOwner = this,
			previewView = previewView,
			targetResolution = Size(1080, 1920),
			analyzer = ImageAnalysis.Analyzer { imageProxy ->
				imageProxy.image?.let { image ->
					val imageInput = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

					scannerQR
						.process(imageInput)
						.addOnSuccessListener { barcodes ->
							if (barcodes.isNotEmpty()) {
								// A null rawValue turns into the text "null", which fails the
								// regex, so mac becomes null and no navigation happens.
								mac = barcodes.first().rawValue.toString()

								// If the value fails the check, nothing happens here, the frame is
								// closed on completion and the next frame is scanned.
								mac?.let {
									// Stopping the camera before navigating keeps later frames
									// from being analysed and triggering another navigation.
									viewWithCamera.stopCamera()

									val bundle = SearchBluetoothCellarFragment.bundle(
										it,
										isUpdate,
										isBothTuyaECellar,
										cellarReference,
										tuyaDevice
									)
									findNavController().navigate(
										R.id.action_scanQrCodeFragment_to_searchBluetoothCellarFragment,
										bundle
									)
								}
							}
						}
						.addOnFailureListener { e -> Napier.e(e.message ?: "", e) }
						.addOnCompleteListener {
							// You need to close the imageProxy to be able to process the next frame
							imageProxy.close()
						}
				}
			}
		)

		helpQrCode.setOnClickListener {
			MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.cellar_add_qr_scan_help_title)
				.setMessage(R.string.cellar_add_qr_scan_help_description)
				.dalbeto(positiveText = R.string.common_ok, hasNegative = false) { d, _ -> d.dismiss() }
		}

		cancelButton.setOnClickListener {
			requireActivity().finish()
		}

		setOnBackPressed { requireActivity().finish() }

		// For this case the camera waits until the user accepts the warning.
		if (isBothTuyaECellar) {
			MaterialAlertDialogBuilder(requireActivity())
				.setTitle(R.string.common_warning)
				.setMessage(R.string.cellar_add_qr_scan_dialog_warning_ecellar_g3)
				.dalbeto(
					positiveText = R.string.common_continue,
					hasNegative = false,
					onPositive = { d, _ ->
						startCamera()

						d.dismiss()
					}
				)
		} else {
			startCamera()
		}
	}

	override fun onDestroyView() {
		// The field is only assigned in onViewCreated, so this guard handles a view destroyed
		// before that assignment.
		if (::viewWithCamera.isInitialized) {
			viewWithCamera.stopCamera()
		}

		super.onDestroyView()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String?>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PERMISSIONS_REQUEST_CODE) {
			// Only the first result is read, which matches the single permission requested. An
			// empty array, as from a cancelled request, gives null and closes the activity.
			when (grantResults.firstOrNull()) {
				PackageManager.PERMISSION_GRANTED -> viewWithCamera.startCamera()
				else -> requireActivity().finish()
			}
		}
	}

	fun startCamera() {
		if (!hasPermissions(requireActivity())) {
			// When the request is granted, onRequestPermissionsResult starts the camera.
			requestPermissions(PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
		} else {
			viewWithCamera.startCamera()
		}
	}

	companion object {
		private const val PERMISSIONS_REQUEST_CODE = 156
		private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

		/**
		 * True only if every permission in PERMISSIONS_REQUIRED is granted.
		 */
		fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
			ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
		}

		private const val EXTRA_MAC = "MAC"
		private const val EXTRA_IS_UPDATE = "IS_UPDATE"
		private const val EXTRA_IS_BOTH_TUYA_ECELLAR = "IS_BOTH_TUYA_ECELLAR"
		private const val EXTRA_CELLAR_REFERENCE = "CELLAR_REFERENCE_EXTRA"
		private const val EXTRA_TUYA_DEVICE = "TUYA_DEVICE_EXTRA"

		fun bundle(
			mac: String?,
			isUpdate: Boolean,
			isBothTuyaECellar: Boolean = false,
			cellarReference: Cellar? = null,
			tuyaDevice: TuyaDevice? = null
		): Bundle {
			// A null mac is stored under its key as null, and unbundleMac then returns null.
			return bundleOf(
				EXTRA_MAC to mac,
				EXTRA_IS_UPDATE to isUpdate,
				EXTRA_IS_BOTH_TUYA_ECELLAR to isBothTuyaECellar
			).apply {
				// Cellar and TuyaDevice are serialised into nested bundles only when they are
				// non-null, so their keys may be absent.
				cellarReference?.let {
					val cellarReferenceExtra = Bundlizer.bundle(
						serializer = Cellar.serializer(),
						obj = it
					)
					putBundle(EXTRA_CELLAR_REFERENCE, cellarReferenceExtra)
				}

				tuyaDevice?.let {
					val tuyaDeviceExtra = Bundlizer.bundle(
						serializer = TuyaDevice.serializer(),
						obj = it
					)
					putBundle(EXTRA_TUYA_DEVICE, tuyaDeviceExtra)
				}
			}
		}

		fun unbundleMac(
			bundle: Bundle
		) = bundle.getString(EXTRA_MAC)

		/**
		 * getBoolean returns false when the key is missing.
		 */
		fun unbundleIsUpdate(
			bundle: Bundle
		) = bundle.getBoolean(EXTRA_IS_UPDATE)

		fun unbundleIsBothTuyaECellar(
			bundle: Bundle
		) = bundle.getBoolean(EXTRA_IS_BOTH_TUYA_ECELLAR)

		fun getCellarReference(
			bundle: Bundle
		): Cellar? = bundle.getBundle(EXTRA_CELLAR_REFERENCE)?.let {
			Bundlizer.unbundle(Cellar.serializer(), it)
		}

		fun getTuyaDevice(
			bundle: Bundle
		): TuyaDevice? = bundle.getBundle(EXTRA_TUYA_DEVICE)?.let {
			Bundlizer.unbundle(TuyaDevice.serializer(), it)
		}
	}
}
