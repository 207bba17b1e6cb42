package app.profile.ui

import app.profile.adapters.ProfileAdapter
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.profile.presentation.ProfileFragment
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.jalvatec.kmp.network.client.Market
import app.packages.PackageInfos.getPackageInfoOrThrow
import com.jalvatec.kmp.analytics.thirdparty.trackNavigationBack
import net.jalvatec.R

fun ProfileFragment.bindProfileView() {
    val binding = binding!!
    binding.header.also { view ->
        view.cache.apply {
            // Records a back-navigation analytics event, then calls resetBackPressState.
            setOnClickListener { analytics.trackNavigationBack(); resetBackPressState() }
            text = getString(R.string.profile_account)
        }
    }
    binding.profileList.apply {
        // Uses a vertical, non-reversed layout, set before the adapter is attached.
        layoutManager = RTLLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = ProfileAdapter(this@bindProfileView, profileViewModel)
    }
    // Keeps only the text before the first dash, so 3.2.1-beta becomes 3.2.1, and a version with
    // no dash is used whole.
    binding.copyright.text = getString(
        R.string.profile_copyRightAndVersion,
        lazyDependencies.value.marketVersion.substringBefore("-"),
        getString(
            when (lazyDependencies.value.market) {
                // Unknown markets fall back to the jalvatec label.
                Market.CAFEBAZAAR -> R.string.cafebazaar
                Market.MYKET -> R.string.myket
                Market.GOOGLEPLAY -> R.string.googleplay
                else -> R.string.jalvatec
            }
        ),
        requireContext().let { context ->
            val packageInfo = getPackageInfoOrThrow(context.packageManager, context.packageName)
            // API 28 and newer expose longVersionCode, and older releases widen the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        }
    )
}
