/*
 * Wraps a download notification requirement with a fixed icon and the Download type. hashCode and
 * toString are overridden, while equals stays the data-class version, which compares only data.
 */
package app.notification

import app.download.request.DownloadNotificationRequirement
import net.jalvatec.commons.notification.NotificationFactory

data class NotificationRequirement<T>(val data: DownloadNotificationRequirement) {
    // drawable resource id
    val icon: Int =
        2131231313
    val notificationType: NotificationFactory.NotificationType =
        NotificationFactory.NotificationType.Download

    /**
     * Combines type, data and icon using the factor 31, so equal data always gives equal hashes
     * because type and icon are constant.
     */
    override fun hashCode(): Int =
        (notificationType.hashCode() * 31 + data.hashCode()) * 31 + icon

    override fun toString(): String =
        "NotificationRequirement(notificationType=$notificationType, data=$data, icon=$icon)"
}
