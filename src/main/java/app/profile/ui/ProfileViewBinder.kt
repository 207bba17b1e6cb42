package app.profile.ui

import app.profile.adapters.ProfileAdapter
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.player.ui.PlayerControlClickListener
import co.cytadex.profile.presentation.ProfileFragment
import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager
import com.jalvatec.kmp.network.client.Market
import compat.getPackageInfoOrThrow
import net.jalvatec.R
import vy.h0

fun ProfileFragment.bindProfileView() {
    val binding = binding!!
    binding.header.also { view ->
        view.cache.apply {
            // Requires a non-null binding.
            setOnClickListener(PlayerControlClickListener(this@bindProfileView, 2))
            text = getString(R.string.profile_account)
        }
    }
    binding.profileList.apply {
        layoutManager = RTLLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = ProfileAdapter(this@bindProfileView, userLoginState)
    }
    // Arguments are the market version with "-", the market name and the numeric version code.
    binding.copyright.text = getString(
        R.string.profile_copyRightAndVersion,
        lazyDependencies.value.marketVersion.h0("-"),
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
            val packageInfo = context.packageManager.getPackageInfoOrThrow(context.packageName)
            // longVersionCode exists from API 28; older devices use the int versionCode.
            // getPackageInfoOrThrow throws if the package isn't found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        }
    )
}
