/*
 * Shows a live event page: a list of event items plus a start card with channel name, logo, start
 * date and a countdown. onViewCreated gives the page id to LiveEventViewModel, starts the fetch
 * and observes two flows. A SUCCESS on state fills the start card, replaces the list, then asks
 * the view model for the stream state. The streamState observer shows one of three cards: a prompt
 * that plays the stream after a delay, a turned-off message, or a running CountdownTimer that also
 * drops the first list item.
 */
package net.jalvatec.features.home.liveevent

import ui.extensions.hide
import ui.extensions.show2 as show
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import co.cytadex.base.BaseFragment
import co.cytadex.base.ROUTE
import co.cytadex.base.RouteBuilder
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.tools.Tools
import co.cytadex.image.loadImage
import databinding.CountdownBinding
import databinding.LiveEventBinding
import date.TimeParts
import formatter.DateFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.hide
import ui.show
import util.DateUtils
import viewbinding.StartUiBinding
import java.util.Date
import java.util.Locale

class LiveEventFragment : BaseFragment() {

    /**
     * Tapping an item navigates to the episode route built from the item's id, with false as the
     * third argument.
     */
    private val adapter = LiveEventAdapter { liveEventItem ->
        navigate(RouteBuilder.build(ROUTE.ROUTE_EPISODE.value(), liveEventItem.id, false).toString())
    }

    /**
     * Nullable so it can be dropped in onDestroyView; every later use goes through !!, so it is
     * only valid between onCreateView and onDestroyView.
     */
    private var binding: LiveEventBinding? = null
    private val viewModel: LiveEventViewModel by viewModel()

    /**
     * This and startUiBinding are both bound to the root of the same LiveEventBinding in
     * onViewCreated; this one drives the status text, the action button and the hours, minutes and
     * seconds fields.
     */
    private var countdownBinding: StartUiBinding? = null
    private var startUiBinding: CountdownBinding? = null
    /**
     * Activity-scoped, so the player it controls is shared with the other screens of the same
     * activity.
     */
    val floatPlayerViewModel: FloatPlayerViewModel by activityViewModel()

    /**
     * At most one timer is kept: each stream SUCCESS cancels the old one before storing the new
     * one.
     */
    private var countDownTimer: CountdownTimer? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the ticking but keeps the reference; onResume is not overridden here.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the main binding is cleared; the two secondary bindings keep their references.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments; a missing key falls back to
        // defaultPageName.
        val id = requireArguments().getString("INTENT_KEY_PAGE_NAME") ?: defaultPageName

        // Logs a card click with the page id as the title and every other field null.
        analytics.logEvent(
            "live_event_card_click",
            "content_id" to null,
            "content_title" to id,
            "row_title" to null,
            "row_number" to null,
            "card_number" to null
        )
        pageName = id
        viewModel.liveEventId = id
        // The fetch starts before the observers below are attached.
        viewModel.fetchLiveEvent()
        countdownBinding = StartUiBinding.bind(binding!!.root)
        startUiBinding = CountdownBinding.bind(binding!!.root)
        with(binding!!) {
            // Retry and the status action both just repeat the fetch.
            retryButton.button.setOnClickListener { viewModel.fetchLiveEvent() }
            retryButton.button.text = getString(R.string.retry)
            recyclerViewLiveEvent.adapter = adapter
            status.actionButton.setOnClickListener { viewModel.fetchLiveEvent() }
            countdownBinding?.actionButton?.setOnClickListener { playStream() }
        }

        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                ViewState.Status.LOADING -> {
                    // Follows state.isLoading, so a LOADING status with isLoading false hides the
                    // bar.
                    binding!!.progressBar.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                }

                ViewState.Status.ERROR -> {
                    with(binding!!) {
                        // Shows only the failure layout and status, hiding the list, progress bar,
                        // start card and countdown.
                        fullLayoutUiFailed.visibility = View.VISIBLE
                        status.root.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        recyclerViewLiveEvent.visibility = View.GONE
                        startUi.root.visibility = View.GONE
                        countdown.root.visibility = View.GONE
                    }
                }

                ViewState.Status.SUCCESS -> {
                    binding!!.progressBar.hide()

                    startUiBinding?.let { startUiBinding ->
                        val item = state.detail

                        // The title takes channelName from the detail, while the subtitle takes
                        // the state's channelName; either one, if null, becomes empty.
                        startUiBinding.title.text = item?.channelName.orEmpty()
                        startUiBinding.subtitle.text = state.channelName.orEmpty()
                        // A null logo gives a null url, which is passed on with the default logo
                        // as both the fallback and the error image.
                        val imageUrl = item?.logo?.let { Tools.buildUrl("channelsLogo", it) }

                        startUiBinding.logo.loadImage(
                            imageUrl = imageUrl,
                            fallbackId = co.cytadex.general.R.drawable.ic_cytadex_default_logo,
                            errorId = co.cytadex.general.R.drawable.ic_cytadex_default_logo
                        )

                        // Stays null when startTime is missing or DateUtils.parse returns null, so
                        // dateText is then set to null.
                        var formattedDate: String? = null
                        if (state.startTime != null) {
                            val startTime = DateUtils.parse(state.startTime!!)
                            if (startTime != null) {
                                val time = startTime.time
                                val df = DateFormatter(requireContext())

                                // Calculate time boundaries
                                val nowMillis = Date().time
                                val todayStart = DateFormatter.dayStart(nowMillis)
                                val todayEndExclusive = DateFormatter.dayEnd(nowMillis)
                                val timeParts = TimeParts(time)

                                // Determine which day the time belongs to
                                val isToday = time > todayStart && todayEndExclusive > time
                                // Yesterday means earlier than today and inside the day that
                                // contains now shifted back by df.offset; tomorrow mirrors this
                                // forward.
                                val isYesterday = time < todayStart &&
                                        (Date().time - df.offset.toLong()).let { day ->
                                            DateFormatter.dayStart(day) < time && DateFormatter.dayEnd(day) > time
                                        }
                                val isTomorrow = time > todayEndExclusive &&
                                        (Date().time + df.offset.toLong()).let { day ->
                                            DateFormatter.dayStart(day) < time && DateFormatter.dayEnd(day) > time
                                        }
                                // Get time components and format them
                                val hours = if (timeParts.hours < 10) "0${timeParts.hours}"
                                else timeParts.hours.toString()
                                val minutes = if (timeParts.minutes < 10) "0${timeParts.minutes}"
                                else timeParts.minutes.toString()

                                // The first matching case wins; any other day gets the day, month
                                // name and padded time joined by separator.
                                formattedDate = when {
                                    isToday -> getString(R.string.today_at, hours, minutes)
                                    isYesterday -> getString(R.string.yesterday_at, hours, minutes)
                                    isTomorrow -> getString(R.string.tomorrow_at, hours, minutes)
                                    else -> {
                                        val timeParts = TimeParts(time)
                                        with(timeParts) {
                                            // The local hours and minutes strings take precedence
                                            // over receiver members of the same name, so the
                                            // padded values are used here.
                                            with(df) { "$day$separator${monthName()}$separator$hours : $minutes" }
                                        }
                                    }
                                }
                            }
                        }
                        startUiBinding.dateText.text = formattedDate
                    }

                    // Old items are cleared and the whole list redrawn before submitItems receives
                    // state.items.
                    if (adapter.items.isNotEmpty()) {
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                    }
                    adapter.submitItems(state.items)
                    // Stream state is requested only after the list is filled, because the stream
                    // SUCCESS branch removes the list's first item.
                    viewModel.checkLiveEventStreamState()
                }

                else -> {}
            }
        }

        viewModel.streamState.asLiveData().observe(viewLifecycleOwner) { state ->
           when (state.status) {
               ViewState.Status.LOADING -> {
                   with(binding!!) {
                       startUi.root.show()
                       countdown.root.show()
                       countdownBinding?.statusText?.setTextColor(
                           ContextCompat.getColor(
                               requireContext(),
                               R.color.dayGreenColor
                           )
                       )
                       countdownBinding?.statusText?.text =
                           getString(R.string.click_to_watch_live_event)
                       countdownBinding?.statusText?.show()
                       countdownBinding?.actionButton?.show()
                       // This uses the fragment's lifecycleScope and calls playStream after 800
                       // ms, so the stream starts without a tap; the action button also plays it.
                       lifecycleScope.launch {
                           // A small delay before playing the stream
                           delay(800L)
                           playStream()
                       }
                   }
               }

               ViewState.Status.ERROR -> {
                   with(binding!!) {
                       startUi.root.show()
                       countdown.root.show()
                       countdownBinding?.statusText?.setTextColor(
                           ContextCompat.getColor(requireContext(), R.color.backgroundColor)
                       )
                       countdownBinding?.statusText?.text = getString(R.string.turn_off_live_event)
                       countdownBinding?.statusText?.show()
                       // The error state shows the message without a play button.
                       countdownBinding?.actionButton?.hide()
                   }
                   // The timer is cancelled and dropped here; it is only recreated by a later SUCCESS.
                   countDownTimer?.cancel()
                   countDownTimer = null
               }

               ViewState.Status.SUCCESS -> {
                   // A missing duration starts the timer from 0.
                   val duration = state.duration ?: 0L
                   countDownTimer?.cancel()
                   countDownTimer = CountdownTimer(duration, this@LiveEventFragment).also { it.start() }

                   with(binding!!) {
                       startUi.root.show()
                       countdown.root.show()
                       countdownBinding?.statusText?.hide()
                       countdownBinding?.actionButton?.hide()
                   }
                   // Remove first item from adapter
                   if (adapter.items.isNotEmpty() && adapter.items.indices.contains(0)) {
                       adapter.items.removeAt(0)
                       adapter.notifyItemRangeRemoved(0, 1)
                       // Rebinds every remaining row, since all positions moved up by one.
                       adapter.notifyItemRangeChanged(0, adapter.items.size)
                   }
               }

               else -> {}
           }

        }
    }

    private fun playStream() {
        // Reads the flow's current value directly, so it uses whatever detail is current when the
        // delay ends or the button is tapped.
        val uiState = viewModel.mutableStreamState.value
        val item = uiState.detail

        // Without a detail nothing plays; a missing url, title or channel name is passed as an
        // empty string.
        if (item != null) {
            val streamUrl = item.url ?: ""
            val title = item.title ?: ""
            val channelName = item.channelName ?: ""

            // Always plays as live with no start position, using the channel name as the subtitle.
            floatPlayerViewModel.play(
                streamUrl = streamUrl,
                title = title,
                subTitle = channelName,
                startFrom = null,
                live = true
            )
        }
    }

    /**
     * Writes each value as two digits, so 9, 5 and 0 become "09", "05" and "00"; nothing happens
     * if countdownBinding is null.
     */
    fun updateCountdown(hours: Int, minutes: Int, seconds: Int) {
        countdownBinding?.hoursText?.text = formatTwoDigits(hours)
        countdownBinding?.minutesText?.text = formatTwoDigits(minutes)
        countdownBinding?.secondsText?.text = formatTwoDigits(seconds)
    }


    companion object {
        private fun formatTwoDigits(number: Int): String {
            // Uses the default locale, so the digits follow that locale's formatting.
            return String.format(Locale.getDefault(), "%02d", number)
        }
    }
}
