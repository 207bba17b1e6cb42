/*
 * Builds a horizontal phone-number input from a disabled country-code field, a number field and a
 * clear button, and draws a divider and a growing colored underline on top. onMeasure sizes the
 * view, splits the width among the three children and starts the underline animation once;
 * setLineColor arms the animation and starts it again. onDraw reads the underline length from
 * lineWidth, and the animation listener is given this view. The companion helpers add or remove
 * two trailing spaces while the shared phoneTextWatcher is detached, so their own edits do not
 * reach that watcher.
 */
package net.jalvatec.components.customview.phonenumber

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import app.phone.CountryCodes
import ga.PhoneInputListener
import net.jalvatec.R
import net.jalvatec.features.auth.phone.loginbottomsheet.PhoneTextWatcher
import q10.PhoneNumberAttributes
import t10.LineAnimationListener
import t10.PhoneNumberActionListener
import t10.PhoneNumberEditorActionListener
import t10.PhoneNumberTextWatcher
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.general.tools.requestFocusWithKeyboard
import kotlin.math.min

class PhoneNumberView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    internal var isValid: Boolean = false
    /**
     * Set by insertSpacing while it rewrites the text; a nested call returns early instead of
     * appending twice.
     */
    internal var isUpdating = false

    /** The phone number's length after the last pass of its text watcher; a shorter text is a deletion. */
    internal var lineOffset = 0
    /**
     * Paint for the vertical divider between the country code and the number.
     */
    private val separatorPaint = Paint()
    private var background: GradientDrawable? = null
    internal val underlinePaint = Paint()
    /**
     * Size chosen in the last onMeasure, read by onDraw and setLineColor; both are 0 before the
     * first measure.
     */
    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0

    /**
     * Current length in pixels of the underline; onDraw draws it from x = 0. setLineColor resets
     * it to 0 so the line grows again from the left.
     */
    internal var lineWidth: Int = 0

    /**
     * Assigned only in setAnimations, so reading it before the first onMeasure or setLineColor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var animatorLine: ValueAnimator

    private var countryHint: String? = ""
    private var phoneHint: String? = ""
    private var backgroundColor: Int? = null

    internal var actionListener: OnPhoneNumberActionListener? = null
    /**
     * The same instance is detached and re-added by the companion helpers, so it must stay the
     * watcher registered on phoneNumberEditText.
     */
    internal val phoneTextWatcher: PhoneTextWatcher = PhoneTextWatcher(this, 1)

    val phoneNumberEditText = EditText(context)
    internal val countryEditText = EditText(context)
    private val clearImageButton = ImageButton(context)

    companion object {
        // Appends two spaces and moves the cursor to the end. The phone watcher is detached during
        // the change so setText does not fire it. The watcher is removed from the view's phone
        // field even when editText is another field.
        fun insertSpacing(view: PhoneNumberView, editText: EditText) {
            val isUpdated = view.isUpdating
            if (isUpdated) return

            view.isUpdating = true

            view.phoneNumberEditText.removeTextChangedListener(view.phoneTextWatcher)
            editText.setText(editText.text.toString() + "  ")
            editText.setSelection(editText.text.length)
            view.phoneNumberEditText.addTextChangedListener(view.phoneTextWatcher)
            view.isUpdating = false
        }

        // Drops the last two characters, for example "912  " becomes "912", with the watcher
        // detached so the change does not fire it. The text must hold at least two characters, or
        // subSequence throws. The work runs while holding the view's monitor.
        fun removeTrailingSpaces(
            view: PhoneNumberView,
            phoneTextWatcher: PhoneTextWatcher,
            editText: EditText,
        ) {
            synchronized(view) {
                editText.removeTextChangedListener(phoneTextWatcher)
                editText.setText(
                    editText.text.toString()
                        .subSequence(0, editText.text.toString().length - 2),
                    TextView.BufferType.NORMAL
                )
                editText.setSelection(editText.text.toString().length)
                editText.addTextChangedListener(phoneTextWatcher)
            }
        }
    }

    /**
     * Runs only while animationPending is set and clears it. It animates a float from 0 to the
     * given width, linearly, over 500 ms.
     */
    private fun setAnimations(measuredWidth: Int) {
        if (animationPending) {
            animationPending = false
            animatorLine = ValueAnimator.ofFloat(0F, measuredWidth.toFloat()).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener(LineAnimationListener(this@PhoneNumberView, measuredWidth))
            }
            animatorLine.start()
        }
    }

    /**
     * True at first, so the first onMeasure starts the underline animation; setLineColor sets it
     * again.
     */
    private var animationPending = true

    /**
     * Matches children by id and gives them widths near 15%, 70% and 15%, with 30 px moved from
     * the number field to each side. Example: width 1000 gives 180, 670 and 180.
     */
    private fun setMeasuredDimensionChild(measuredWidth: Int) {
        children.forEach {
            val id = it.id
            if (id == R.id.country_code) {
                it.layoutParams =
                    LayoutParams((measuredWidth * 0.15).toInt() + 30, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (id == R.id.phone_number) {
                it.layoutParams =
                    LayoutParams((measuredWidth * 0.7).toInt() - 30, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (id == R.id.clear) {
                it.layoutParams =
                    LayoutParams((measuredWidth * 0.15).toInt() + 30, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


    /**
     * Resetting lineWidth before starting the animation makes the line regrow in the new color
     * rather than recolor at full length.
     */
    fun setLineColor(lineColor: Int) {
        animationPending = true
        lineWidth = 0
        underlinePaint.color = lineColor
        setAnimations(measuredWidth)
    }

    /**
     * Green when the text matches the calling-code pattern, otherwise red; either way the
     * underline animation restarts.
     */
    fun updateLineColor(countryCode: CharSequence) {
        if (CountryCodes.callingCodePattern.matches(countryCode)) {
            setLineColor(Color.GREEN)
        } else {
            setLineColor(Color.RED)
        }
    }

    /**
     * Strips every space, padding included; for example "912  345" returns "912345".
     */
    fun getText(): String = phoneNumberEditText.text.toString().replace(" ", "")

    /**
     * Hides the keyboard and releases the background and hint references when the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyboard(phoneNumberEditText)
        background = null
        backgroundColor = null
        phoneHint = null
        countryHint = null
    }

    /**
     * The divider sits at 15% of the width and is inset 15 px from the top and bottom. The
     * underline runs along the bottom edge from 0 to lineWidth.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.let { canvasView ->

            canvasView.drawLine(
                (measuredWidth * 0.15).toFloat(),
                15f,
                (measuredWidth * 0.15).toFloat(),
                measuredHeight - 15f,
                separatorPaint
            )

            canvasView.drawLine(
                0f,
                measuredHeight.toFloat(),
                lineWidth.toFloat(),
                measuredHeight.toFloat(),
                underlinePaint
            )
        }
    }

    /**
     * Target size is 200 × 50 dp, converted with the system display density. EXACTLY uses the
     * given size, AT_MOST uses the smaller of the given and target sizes, and any other mode uses
     * the target. Example: density 2 with AT_MOST 300 gives width min(300, 400) = 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val desiredWidth = (200 * Resources.getSystem().displayMetrics.density).toInt()
        val desiredHeight = (50 * Resources.getSystem().displayMetrics.density).toInt()
        val width: Int = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(widthSize, desiredWidth)
            else -> desiredWidth
        }
        measuredWidth = width
        val height: Int = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, desiredHeight)
            else -> desiredHeight
        }
        measuredHeight = height
        // measuredWidth must be assigned before this call, since the animation's end value is read
        // from it.
        setAnimations(measuredWidth)
        setMeasuredDimensionChild(measuredWidth)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setOnPhoneNumberActionListener(listener: OnPhoneNumberActionListener) {
        actionListener = listener
    }

    fun interface OnPhoneNumberActionListener {
        fun onPhoneNumberAction()
    }

    /**
     * Recolors the underline from the current country code text.
     */
    fun setListenerOnCode(listener: PhoneInputListener) {
        updateLineColor(countryEditText.text)
    }

    /**
     * Moves focus to the number field and raises the keyboard.
     */
    fun setListenerOnPhone(listener: PhoneInputListener) {
        requestFocusWithKeyboard(phoneNumberEditText)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, PhoneNumberAttributes.styleable)
        val resources = context.resources
        separatorPaint.color = ContextCompat.getColor(context, R.color.gray_10_30)
        separatorPaint.strokeWidth = getDimensionInDp(R.dimen._wpp0_5, resources).toFloat()
        underlinePaint.color = Color.BLACK
        underlinePaint.strokeWidth = 5f

        // Attribute indices 0, 1 and 2 hold the background color, country hint and phone hint. A
        // missing color gives 0, which is fully transparent.
        backgroundColor = typedArray.getColor(0, 0)
        countryHint = typedArray.getString(1)
        phoneHint = typedArray.getString(2)

        background = GradientDrawable().apply {
            backgroundColor?.let {
                setColor(it)
            }

            // The dimension is truncated to an Int before it is multiplied by the system density.
            cornerRadius = getDimensionInDp(R.dimen._wpp1_7, context.resources).toInt() *
                    Resources.getSystem().displayMetrics.density
        }
        orientation = HORIZONTAL

        setBackground(background)

        countryEditText.id = R.id.country_code
        countryEditText.hint = countryHint
        countryEditText.textSize = getDimensionInDp(R.dimen._wpp4_2, context.resources).toFloat()
        countryEditText.typeface = ResourcesCompat.getFont(context, R.font.medium)
        countryEditText.inputType = InputType.TYPE_CLASS_PHONE
        countryEditText.gravity = Gravity.CENTER
        // Caps the code at five characters, for example the default "+98" plus two more.
        countryEditText.filters = arrayOf(InputFilter.LengthFilter(5))
        countryEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        countryEditText.background = null
        countryEditText.nextFocusUpId = R.id.phone_number
        countryEditText.setText("+98")
        countryEditText.setHintTextColor(ContextCompat.getColor(context, R.color.gray_10_40))
        countryEditText.setTextColor(ContextCompat.getColor(context, R.color.gray_10))

        // The field is disabled, so the default code stays unless code sets new text.
        countryEditText.isEnabled = false
        phoneNumberEditText.id = R.id.phone_number
        phoneNumberEditText.hint = phoneHint
        phoneNumberEditText.textSize = getDimensionInDp(R.dimen._wpp4_2, context.resources).toFloat()
        phoneNumberEditText.typeface = ResourcesCompat.getFont(context, R.font.medium)
        // The 20-character cap also counts the spaces added by insertSpacing.
        phoneNumberEditText.filters = arrayOf(InputFilter.LengthFilter(20))
        phoneNumberEditText.inputType = InputType.TYPE_CLASS_PHONE
        phoneNumberEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        phoneNumberEditText.background = null
        phoneNumberEditText.isFocusable = false
        phoneNumberEditText.setHintTextColor(ContextCompat.getColor(context, R.color.gray_10_40))
        phoneNumberEditText.setTextColor(ContextCompat.getColor(context, R.color.gray_10))
        // Setting focusable in touch mode to true also makes the view focusable again, which lets
        // requestFocus below succeed.
        phoneNumberEditText.isFocusableInTouchMode = true
        phoneNumberEditText.requestFocus()

        clearImageButton.id = R.id.clear
        clearImageButton.setImageDrawable(
            if (context is Activity)
                context.getDrawable(R.drawable.ic_clear_4_9pp)
            else
                context.getDrawable(R.drawable.ic_clear_4_9pp)
        )
        clearImageButton.setBackgroundColor(Color.TRANSPARENT)

        gravity = Gravity.CENTER
        // The order of addView sets the left-to-right order that setMeasuredDimensionChild and the
        // 15% divider assume.
        addView(countryEditText)
        addView(phoneNumberEditText)
        addView(clearImageButton)

        countryEditText.addTextChangedListener(PhoneNumberTextWatcher(this))
        phoneNumberEditText.addTextChangedListener(phoneTextWatcher)
        phoneNumberEditText.setOnEditorActionListener(PhoneNumberEditorActionListener(this))
        clearImageButton.setOnClickListener {
            // Setting null empties the field, and the registered phone watcher sees the change.
            phoneNumberEditText.text = null
        }

        // Recycled only after all attribute reads above are done.
        typedArray.recycle()

        // A TextView keeps only one editor-action listener, so this listener replaces the one set
        // earlier.
        phoneNumberEditText.setOnEditorActionListener(PhoneNumberActionListener(this))
    }

}
