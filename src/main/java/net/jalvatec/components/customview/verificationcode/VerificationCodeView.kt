/*
 * Draws a fixed number of underlined digit slots and collects digits typed on the soft keyboard
 * into a StringBuilder. The slot count comes from the CodeView styleable, with 6 as the default,
 * and sizes both the buffer and the list of underline positions. onMeasure must run before onDraw,
 * because it fills positions and onDraw indexes it for every slot. Key events append a digit or
 * remove the last one, then invalidate so onDraw repaints; once the buffer is full, the view drops
 * focus and hides the keyboard. CodeInputConnection turns the IME's delete requests into DEL key
 * events so that onKeyDown handles them as well.
 */
package net.jalvatec.components.customview.verificationcode

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.hideKeyboard
import co.cytadex.general.tools.requestFocusWithKeyboard
import ui.positions.Positions
import java.lang.reflect.InvocationTargetException
import kotlin.math.min
import listeners.OnTextListener
import net.jalvatec.R

class VerificationCodeView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var measuredWidth = 0
    private var measuredHeight = 0

    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.gray_10)
            // The dimension is truncated to Int before conversion, so any fractional dp is
            // dropped.
            textSize = dpToPx(getDimensionInDp(R.dimen._wpp5_0, resources).toInt())
            textAlign = Paint.Align.CENTER
            // If loading the font throws InvocationTargetException, the trace is printed and the
            // paint keeps its default typeface.
            try {
                typeface = ResourcesCompat.getFont(context, R.font.bold)
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.gray_10_60)
            // The stroke width is in raw pixels and is not scaled by density.
            strokeWidth = 8.0f
            textAlign = Paint.Align.CENTER
        }

    /**
     * This is a val set to true, so onKeyDown always hides the keyboard once the code is full.
     */
    private val autoHideKeyboard: Boolean = true
    private var codeLength = 6

    private lateinit var code: StringBuilder
    private lateinit var positions: ArrayList<Positions>

    init {
        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.CodeView)
        // Index 0 is the first CodeView attribute; when it is unset, the slot count stays at 6.
        codeLength = styled.getInteger(0, codeLength)
        code = StringBuilder(codeLength)
        positions = ArrayList(codeLength)
        styled.recycle()
        // This lets a touch give the view focus, which the keyboard needs in order to attach.
        isFocusableInTouchMode = true
    }

    /**
     * Returns only the digits typed so far, which may be fewer than codeLength.
     */
    fun getCode(): String {
        return code.toString()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val fic: InputConnection = CodeInputConnection(this, false)
        outAttrs.actionLabel = null
        // The phone input type asks the IME for a numeric keypad.
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT
        return fic
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyboard(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until codeLength) {
            if (i < code.length) {
                // Draws only character i of the code. Align.CENTER centres it between startX and
                // endX, and the baseline sits at 0.7 of startY, so a startY of 30 px gives 21 px.
                canvas.drawText(
                    code.toString(), i, i + 1, (positions[i].endX + positions[i].startX) / 2,
                    (positions[i].startY * 0.7).toFloat(), textPaint
                )
            }

            // When the code is full, every underline is green; otherwise slots that already hold a
            // digit get gray_10 and empty slots get gray_10_60.
            if (code.length < codeLength) {
                if(i>=0 && i<code.length){
                    if(code.length>0){
                        linePaint.color = ContextCompat.getColor(context, R.color.gray_10)
                    }else{
                        linePaint.color = ContextCompat.getColor(context, R.color.gray_10_60)
                    }
                }else{
                    linePaint.color = ContextCompat.getColor(context, R.color.gray_10_60)

                }
            }else {
                linePaint.color = Color.GREEN
            }
            canvas.drawLine(
                positions[i].startX,
                positions[i].startY,
                positions[i].endX,
                positions[i].startY,
                linePaint
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // DEL on an empty buffer does nothing, and keys other than DEL and 0–9 change nothing.
        if (keyCode == KeyEvent.KEYCODE_DEL && code.isNotEmpty()) {
            code.deleteCharAt(code.length - 1)
            invalidate()
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits typed beyond codeLength are ignored.
            if (code.length < codeLength) {
                code.append(event?.displayLabel)
                invalidate()
            }
        }

        if (code.length >= codeLength && autoHideKeyboard) {
            clearFocus()
            val view = (context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            view.hideSoftInputFromWindow(windowToken, 0)
            invalidate()
        }
        // The super result is returned whatever happened above, so the key also gets the default
        // View handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize: Int
        val heightSize: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val originalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val originalHeight = MeasureSpec.getSize(heightMeasureSpec)

        // The default sizes are in pixels, converted with the system density.
        val defaultWidth = dpToPx(432)
        val defaultHeight = dpToPx(50)

        // EXACTLY takes the given size. AT_MOST caps it at, and UNSPECIFIED uses, 432 dp converted
        // to pixels. Height follows the same pattern with 50.
        widthSize = when (widthMode) {
            MeasureSpec.EXACTLY -> originalWidth
            MeasureSpec.AT_MOST -> min(originalWidth, defaultWidth.toInt())
            MeasureSpec.UNSPECIFIED -> defaultWidth.toInt()
            else -> 432
        }

        heightSize = when (heightMode) {
            MeasureSpec.EXACTLY -> originalHeight
            MeasureSpec.AT_MOST -> min(originalHeight, defaultHeight.toInt())
            MeasureSpec.UNSPECIFIED -> defaultHeight.toInt()
            else -> 50
        }

        measuredWidth = widthSize
        measuredHeight = heightSize

        // With codeLength 6 and a width of 1000 px, this gives (1000 − 600) / 3.75 ≈ 106.67.
        val columnMargin = (measuredWidth - (0.1 * measuredWidth * codeLength)) / 3.75

        val heightWpp10 = dpToPx(getDimensionInDp(R.dimen._wpp10_0, context.resources).toInt())

        val marginWpp2 = dpToPx(getDimensionInDp(R.dimen._wpp2_0, context.resources).toInt())

        // One underline segment per digit, recomputed for the current width
        positions.clear()
        for (i in 0 until codeLength) {
            // Slot i spans from (i+1)·columnMargin + marginWpp2 to (i+2)·columnMargin. For 1000 px
            // and six slots, slot 0 runs from 106.67 + marginWpp2 to 213.33, and the last slot
            // ends at 746.67.
            val startX = (i * columnMargin) + columnMargin + marginWpp2
            val endX = 2 * columnMargin + (i * columnMargin)
            val startY = heightWpp10
            val endY = startY + marginWpp2
            positions.add(Positions(startX.toFloat(), startY, endX.toFloat(), endY))
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Only ACTION_DOWN focuses the view and forces the keyboard open, but returning true
        // consumes every touch event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            val inputMgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.showSoftInput(this, InputMethodManager.SHOW_FORCED)
        }
        return true
    }

    fun setListener(onTextListener: OnTextListener) {
        requestFocusWithKeyboard(this)
    }

    class CodeInputConnection(targetView: View, fullEditor: Boolean) :
        BaseInputConnection(targetView, fullEditor) {
        /**
         * IMEs often send backspace this way. Both lengths are ignored, so each call removes one
         * digit through onKeyDown. Because of the &&, the up event is not sent if sending the down
         * event fails.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
    }

    companion object {
        fun dpToPx(dp: Int): Float {
            // Uses the system display density, not the view's own context resources.
            return dp * Resources.getSystem().displayMetrics.density
        }
    }
}
