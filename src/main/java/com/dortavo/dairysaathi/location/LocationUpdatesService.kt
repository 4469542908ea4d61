package com.dortavo.dairysaathi.location

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * While started, and once the location permission is granted, takes fixes from the platform's GPS
 * provider and broadcasts each one locally under ACTION_BROADCAST with the fix in EXTRA_LOCATION.
 * The updates stop when the service is destroyed.
 */
class LocationUpdatesService : Service() {

    private val listener = LocationListener { location ->
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(ACTION_BROADCAST).putExtra(EXTRA_LOCATION, location))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f,
                listener, Looper.getMainLooper())
        }
        return START_STICKY
    }

    override fun onDestroy() {
        locationManager().removeUpdates(listener)
        super.onDestroy()
    }

    private fun locationManager() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    companion object {
        val ACTION_BROADCAST = "com.dortavo.dairysaathi.location.broadcast"
        val EXTRA_LOCATION = "com.dortavo.dairysaathi.location"
        private const val UPDATE_INTERVAL_MS = 10_000L
    }
}
