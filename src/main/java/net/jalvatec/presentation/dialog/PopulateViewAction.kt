/*
 * Opens an update link for the dialog it is given, and can be passed wherever a no-argument
 * callback is expected. The dialog's market decides between the configured web URL and a market
 * scheme link. When no activity can handle that link, it retries the web URL and then shows a
 * toast for the missing store.
 */
package net.jalvatec.presentation.dialog

import android.content.ActivityNotFoundException
import com.jalvatec.kmp.network.client.Market
import launcher.UrlLauncher
import net.jalvatec.R
import ui.extensions.showToast
import update.dialog.VersionUpdateDialog as UpdateManagerDialogFragment

class PopulateViewAction(
    private val fragment: UpdateManagerDialogFragment
) : () -> Unit {

    override fun invoke() {
        try {
            if (fragment.market == Market.JALVATEC) {
                // With no web URL configured, this returns without opening anything.
                UrlLauncher.open(fragment.requireContext(), fragment.versionConfig?.urlForWeb ?: return)
            } else {
                // Builds the market scheme link from this app's own package name.
                val uri = "market://details?id=" + fragment.requireContext().packageName
                UrlLauncher.open(fragment.requireContext(), uri)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // The market app is missing: fall back to the web URL, then tell the user.
            val url: String = fragment.versionConfig?.urlForWeb.orEmpty()
            if (url.isNotEmpty()) {
                try {
                    UrlLauncher.open(fragment.requireContext(),
                        fragment.versionConfig?.urlForWeb ?: return)
                } catch (e2: ActivityNotFoundException) {
                    e2.printStackTrace()
                }
            }
            // Markets without a branch here, JALVATEC included, get no toast.
            when (fragment.market) {
                Market.MYKET -> {
                    fragment.requireContext().showToast(
                        fragment.getString(R.string.Application_View_Myket_DialogErr_MarketNotInstalledMessage)
                    )
                }
                Market.CAFEBAZAAR -> fragment.requireContext().showToast(
                    fragment.getString(R.string.Application_View_Cafebazar_DialogErr_MarketNotInstalledMessage)
                )
                Market.GOOGLEPLAY -> fragment.requireContext().showToast(
                    fragment.getString(R.string.Application_View_Store_DialogErr_MarketNotInstalledMessage)
                )
                else -> {
                }
            }
        } catch (e: Exception) {
            // Any other exception is printed and swallowed here.
            e.printStackTrace()
        }
    }
}
