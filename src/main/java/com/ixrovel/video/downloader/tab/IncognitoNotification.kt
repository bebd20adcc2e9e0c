/*
 * Shows and removes one ongoing, low-importance notification while incognito tabs are open.
 * Tapping it fires a package-scoped broadcast instead of opening a screen. show and hide both use
 * one fixed id, so calling show again replaces the notification rather than adding a second.
 */
package com.ixrovel.video.downloader.tab

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ixrovel.themelibrary.COLS_TAB_NOTIFICATION
import com.ixrovel.video.downloader.R

/**
 * The ongoing notification shown while incognito tabs are open; its action broadcasts
 * COLS_TAB_NOTIFICATION, which closes the incognito screen and its tabs.
 */
class IncognitoNotification(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun show() {
        // Channels exist only from Android O; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "Incognito", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // setPackage keeps the broadcast inside this app, and FLAG_UPDATE_CURRENT with request
        // code 0 reuses the same PendingIntent on each show.
        val close = PendingIntent.getBroadcast(
            context, 0, Intent(COLS_TAB_NOTIFICATION).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Incognito tabs open")
            .setContentText("Tap to close all incognito tabs")
            .setOngoing(true)
            .setContentIntent(close)
            .build()
        // Posting with the fixed ID replaces an earlier copy, and hide cancels that same ID.
        manager.notify(ID, notification)
    }

    fun hide() {
        manager.cancel(ID)
    }

    private companion object {
        const val CHANNEL = "incognito"
        const val ID = 3001
    }
}
