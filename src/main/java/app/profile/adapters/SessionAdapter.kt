/*
 * Shows a list of Session entries, one row per session, with name, date and a device icon.
 * onCreateViewHolder inflates the row and checks each required child in turn, throwing with the
 * first missing view's name; onBindViewHolder fills the row from getItem(position). Row contents
 * change only through the diff callback given to the base list adapter.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.recycler.BaseViewHolder
import app.ui.ShortsThumbnailViewHolder
import co.cytadex.shorts.presentation.player.VastItemBinding as PlayerAdCallbacks
import com.jalvatec.kmp.session.data.model.list.Session
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import saman.zamani.persiandate.PersianDate
import ui.extensions.hide
import ui.extensions.show2

class SessionAdapter(diffCallback: DiffUtil.ItemCallback<Session>) :
    BaseListAdapter<Session, BaseViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Uses the base adapter's inflater when one is set, otherwise one from the parent's
        // context.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.row_session_item, parent, false)
        // Tracks the view id reported when a required child is missing
        var missingId = R.id.session_client
        // missingId is advanced before each lookup, so a missing icon view, for example, reports
        // session_icon.
        val clientView = ViewBindings.findChildViewById<android.view.View>(view, R.id.session_client) as TextView?
        if (clientView != null) {
            missingId = R.id.session_date
            val dateView = ViewBindings.findChildViewById<android.view.View>(view, R.id.session_date) as TextView?
            if (dateView != null) {
                missingId = R.id.session_icon
                val iconView = ViewBindings.findChildViewById<android.view.View>(view, R.id.session_icon) as ImageView?
                if (iconView != null) {
                    missingId = R.id.session_title
                    val titleView = ViewBindings.findChildViewById<android.view.View>(view, R.id.session_title) as TextView?
                    if (titleView != null) {
                        val layout = view as ConstraintLayout
                        val binding = PlayerAdCallbacks(layout, clientView, dateView, iconView, titleView)
                        return ShortsThumbnailViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ShortsThumbnailViewHolder.
        val currentData = (holder as ShortsThumbnailViewHolder)
        val binding = currentData.binding
        val data = getItem(position) as Session

        (binding.titleView as TextView).text = data.name
        (binding.clientView as TextView).text = data.icon
        val dateView = binding.dateView as TextView
        // A zero last_activity hides the date; any other value is shown as Persian calendar year,
        // month and day.
        if (data.last_activity != 0L) {
            dateView.apply {
                // last_activity is scaled by 1000 before being passed to PersianDate; a value of 5
                // becomes 5000.
                val date = PersianDate(data.last_activity * 1000)
                text = context.getString(
                    R.string.date,
                    date.shYear.toString(),
                    date.shMonth.toString(),
                    date.shDay.toString()
                )
                show2()
            }
        } else
            dateView.hide()
        val icon = binding.iconView as ImageView

        // A null icon gets the unknown device image; otherwise matching is case-insensitive, so
        // "Mobile" and "MOBILE" both give the mobile image, and unrecognised strings fall back to
        // unknown.
        if (data.icon == null)
            icon.setImageResource(R.drawable.ic_unknown_device_5_9pp)
        else
            when (data.icon!!.lowercase()) {
                "mobile" -> icon.setImageResource(R.drawable.ic_mobile_device_5_9pp)
                "web" -> icon.setImageResource(R.drawable.ic_web_device_5_9pp)
                "tv" -> icon.setImageResource(R.drawable.ic_tv_device_5_9pp)
                "all" -> icon.setImageResource(R.drawable.ic_all_device_5_9pp)
                else -> icon.setImageResource(R.drawable.ic_unknown_device_5_9pp)
            }
    }
}
