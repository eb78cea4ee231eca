/*
 * Decides whether the app still has to ask for Bluetooth access. It picks a permission set by
 * Android version, checks that each one is granted, and only then checks the adapter, starting the
 * system enable prompt when it is off. The only state is a constant request code.
 */
package com.dalbeto.app.android.domain.services

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class BluetoothService {

    /**
     * Request code passed with the enable prompt; the result comes back to the activity under this
     * value, 1.
     */
    private val requestEnableBT = 1

    /**
     * Checks every entry without stopping early; one denial makes it false, and an empty array
     * gives true.
     */
    private fun isBluetoothPermsGranted(activity: Activity, permissions: Array<String>): Boolean {
        var allGranted = true
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(activity.applicationContext, perm) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
            }
        }
        return allGranted
    }

    /**
     * True means something is missing. From Android 12 (S) on, connect and scan permissions are
     * checked, and location permissions below that. The || short-circuits, so the adapter check
     * and its prompt run only when all permissions are granted. For example, if everything is
     * granted but the adapter is off, the prompt opens and the method returns true.
     */
    fun checkIfBTPermsNeeded(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return !isBluetoothPermsGranted(
                activity,
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
                )
            ) || !isBluetoothEnabled(activity)
        }

        return !isBluetoothPermsGranted(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        ) || !isBluetoothEnabled(activity)
    }

    /**
     * Returns true only when an adapter exists and is enabled; when it is off, the enable
     * prompt is started and false is returned.
     */
    private fun isBluetoothEnabled(activity: Activity): Boolean {
        // Having no manager or no adapter gives false, so the caller reports that access is still
        // needed.
        val bluetoothManager = activity.getSystemService(BluetoothManager::class.java) ?: return false
        bluetoothManager.adapter ?: return false
        if (bluetoothManager.adapter?.isEnabled == false)
            ActivityCompat.startActivityForResult(
                activity,
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                requestEnableBT,
                null
            )
        // The prompt is answered later, so right after launching it this still reads false.
        return (bluetoothManager.adapter?.isEnabled == true)
    }

}
