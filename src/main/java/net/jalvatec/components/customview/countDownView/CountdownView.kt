/*
 * A horizontal layout that inflates a countdown layout into itself and keeps references to its
 * day, hour, minute, second and day-title text views.
 */
package net.jalvatec.components.customview.countDownView

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.jalvatec.R

class CountdownView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val dayText: TextView
    private val hourText: TextView
    private val minuteText: TextView
    private val secondText: TextView
    private val dayTitleText: TextView

    private var countDownTimer: CountDownTimer? = null
    init {
        // Because attachToRoot is true, the inflated views become children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_countdown, this, true)

        dayText = findViewById<TextView>(R.id.txt_day)
        hourText = findViewById<TextView>(R.id.txt_hour)
        minuteText = findViewById<TextView>(R.id.txt_min)
        secondText = findViewById<TextView>(R.id.txt_second)
        dayTitleText = findViewById<TextView>(R.id.txt_day_title)
    }


}
