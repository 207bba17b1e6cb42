/*
 * Draws a header with a vertical gradient background, a left and a right drawable that fade as the
 * header offset shrinks, and up to four text menu items laid out right to left. onMeasure stores
 * the size in viewWidth and viewHeight, which onDraw then uses. onDraw also records each menu
 * item's bounds, and onTouch later hit-tests against them. setScrollPosition shifts both offsets
 * and redraws, and onTouch fires the profile or menu callback without consuming the event. The
 * offsets are saved and restored through HeaderViewState.
 */
package co.cytadex.headers

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.core.q_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import attrs.MainHeaderAttrs
import co.cytadex.general.tools.ViewTools
import menu.MenuItemInfo
import model.MenuItem
import net.jalvatec.R
import state.HeaderViewState
import kotlin.math.min
import kotlin.math.round

class MainHeaderView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet),
    View.OnTouchListener {

    /**
     * Set only in onMeasure and read by onDraw for the background rect and the right icon's
     * position, so it stays 0 until the first measure pass.
     */
    var viewWidth = zero
        private set

    var viewHeight = zero
        private set

    private val startColor: Int
    private val endColor: Int

    private val rightPaint: Paint
    private val rightDrawable: Drawable?

    private val leftPaint: Paint
    private var leftDrawable: Drawable? = null

    private val menuTextPaint: Paint

    private val rect = RectF()

    /**
     * Accumulates the negated deltas from setScrollPosition, and profile taps count only while it
     * is 0 or more.
     */
    private var scrollOffset = zero
    /**
     * Starts at the same value that caps it in setScrollPosition, so computeAlpha begins at 255
     * and the side drawables start fully opaque.
     */
    private var headerOffset: Float = q_2.y(this)
    /**
     * Centre line of the vertical hit band for menu items in onTouch, and only
     * onRestoreInstanceState changes it.
     */
    private var touchBaseY = 0f

    /**
     * Filled once by setMenu, and onDraw writes each item's left, right, top and bottom, which
     * onTouch reads back.
     */
    private val menuItems = arrayListOf<MenuItem>()

    /**
     * Cache for getMainPaint, so the gradient shader is built once.
     */
    private var gradientPaint: Paint? = null

    private var profileCallback: () -> Unit = { }

    private var menuItemCallback: (MenuItemInfo) -> Unit = {}

    init {
        // Reads indices 3, 0, 2 and 1 of MainHeaderAttrs.MainHeader, with missing colors falling
        // back to black and transparent and missing drawables to null.
        val arr = context.obtainStyledAttributes(attributeSet, MainHeaderAttrs.MainHeader)
        startColor = arr.getColor(
            3,
            ContextCompat.getColor(context, R.color.black)
        )
        endColor = arr.getColor(
            0,
            ContextCompat.getColor(context, R.color.transparent)
        )
        rightDrawable = arr.getDrawable(2)
        leftDrawable = arr.getDrawable(1)
        // The typed array must be recycled only after every value is read, so reading from arr
        // after this line is not allowed.
        arr.recycle()

        rightPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }
        leftPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }
        menuTextPaint = Paint().apply {
            textSize = q_2.x(this@MainHeaderView)
            typeface = ResourcesCompat.getFont(context, R.font.medium)
            color = ContextCompat.getColor(context, R.color.white)
            textAlign = Paint.Align.CENTER
        }

        // The view listens to its own touches, so onTouch sees every event it receives.
        setOnTouchListener(this)
    }

    /**
     * Returns the cached paint when there is one, otherwise builds a top-to-bottom gradient from
     * startColor to endColor over the height from q_2.w and caches it, so later size changes do
     * not rebuild the shader.
     */
    private fun getMainPaint(): Paint {
        gradientPaint?.let { return it }
        return Paint().apply {
            shader = LinearGradient(
                0f,
                0f,
                0f,
                q_2.w(this@MainHeaderView).toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            gradientPaint = this
        }
    }

    // Maps the header offset to a 0..255 alpha for the side drawables.
    private fun computeAlpha(): Int {
        // Offsets above the cap give 0, and an offset equal to the cap gives 255. For example,
        // with a cap of 200 and an offset of 100, percentage is 50 and alpha is round(127.5) =
        // 128, since ties round to even.
        if (headerOffset > q_2.y(this)) return 0
        val percentage = round((headerOffset * 100) / q_2.y(this))
        val alpha = round((percentage * 255) / 100)
        // Negative offsets, reached once scrolling pushes headerOffset below zero, clamp to 0.
        return if (alpha < 0f) {
            0
        } else alpha.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The same RectF is reused for the background and the menu slots, so no rect is allocated
        // per draw.
        rect.set(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
        canvas.drawRect(rect, getMainPaint())
        // Both drawables are converted to bitmaps on every draw and painted with the current
        // alpha.
        rightDrawable?.toBitmap()?.let {
            rightPaint.alpha = computeAlpha()
            // The right icon's x is the width minus q_2.x and a dimension converted through
            // ViewTools.
            canvas.drawBitmap(
                it,
                viewWidth - q_2.x(this) - ViewTools.number(ViewTools.dimen(R.dimen._wpp7_8, resources)).toFloat(),
                q_2.y(this),
                rightPaint
            )
        }

        leftDrawable?.toBitmap()?.let {
            leftPaint.alpha = computeAlpha()
            canvas.drawBitmap(it, q_2.x(this).toFloat(), q_2.y(this), leftPaint)
        }

        if (menuItems.isNotEmpty()) {
            // Items fill equal slots from the right. For example, if q_2.B returned 50, the width
            // were 1050 and there were four items, right starts at 1000, each slot is 237.5 wide,
            // and the first item spans 762.5 to 1000.
            var right = (viewWidth - q_2.B(this)).toFloat()
            val itemWidth = (right - q_2.B(this)) / menuItems.size
            var left = right - itemWidth

            menuItems.forEachIndexed { i, _ ->
                rect.set(
                    right,
                    q_2.D(this),
                    left,
                    q_2.D(this)
                )
                // The text is centred in its slot because menuTextPaint uses Align.CENTER.
                canvas.drawText(
                    menuItems[i].value,
                    rect.centerX(),
                    q_2.D(this),
                    menuTextPaint
                )
                // These stored bounds are what onTouch hit-tests, so a tap can match an item only
                // after a draw has run.
                menuItems[i].left = left
                menuItems[i].right = right
                menuItems[i].top = q_2.D(this)
                menuItems[i].bottom = q_2.D(this)

                // Moves one slot to the left for the next item.
                right = left
                left -= itemWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY takes the parent size, AT_MOST takes the smaller of q_2.E and the parent limit,
        // and UNSPECIFIED takes q_2.E alone, while the height follows the same rule with q_2.w.
        viewWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(q_2.E(this), widthSize)
            MeasureSpec.UNSPECIFIED -> q_2.E(this)
            else -> 0
        }

        viewHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(q_2.w(this), heightSize)
            MeasureSpec.UNSPECIFIED -> q_2.w(this)
            else -> 0
        }

        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // When the state is not a HeaderViewState, super receives null and all three offsets reset
        // to 0, which makes computeAlpha return 0.
        with(state as? HeaderViewState) {
            super.onRestoreInstanceState(this?.superState)
            scrollOffset = this?.scrollOffset ?: zero
            headerOffset = this?.headerOffset ?: 0F
            touchBaseY = this?.touchBaseY ?: 0F
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The parent state is wrapped so that onRestoreInstanceState can hand it back to super
        // through superState.
        val superState = super.onSaveInstanceState()
        return HeaderViewState(
            superState,
            scrollOffset,
            headerOffset,
            touchBaseY
        )
    }

    /**
     * Always returns false and checks no action type, so any event inside a region, moves
     * included, invokes the callback, and one event can trigger both the profile and a menu
     * callback.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        // The profile area sits in the top corner of the header.
        if (scrollOffset >= 0 && event.x > 0F && event.x < q_2.x(this) * 4 && event.y > 0F &&
            event.y < q_2.z(this) * 2
        ) {
            profileCallback()
        }

        // A hit needs x inside the stored bounds and y within q_2.C of touchBaseY, and the first
        // matching item fires and ends the method.
        menuItems.forEachIndexed { i, _ ->
            if (event.x > menuItems[i].left && event.x < menuItems[i].right &&
                event.y > touchBaseY - q_2.C(this) && event.y < q_2.C(this) + touchBaseY
            ) {
                // Builds a MenuItemInfo from the item with both subtitle flags false and longTitle
                // and selectedSubtitle null.
                menuItemCallback(
                    MenuItemInfo(
                        menuItems[i].name,
                        menuItems[i].title,
                        menuItems[i].value,
                        isSubtitle = false,
                        subtitleIsTitle = false,
                        longTitle = null,
                        selectedSubtitle = null
                    )
                )
                return false
            }
        }
        return false
    }

    /**
     * Replaces the left icon and redraws, while the right icon stays as read from the attributes.
     */
    fun setLeftDrawable(leftDrawable: Drawable) {
        this.leftDrawable = leftDrawable
        invalidate()
    }

    fun setOnClickProfile(callBack: () -> Unit) {
        profileCallback = callBack
    }

    fun setMenu(list: List<MenuItemInfo>) {
        // Only the first call that adds items takes effect, and an empty list leaves the menu open
        // for a later call.
        if (menuItems.isNotEmpty()) return

        list.forEachIndexed { i, _ ->
            if (menuItems.size > 3) return@forEachIndexed
            // The size check runs before each add, so at most four items are added, and a null
            // name becomes "-".
            menuItems.add(
                MenuItem(
                    list[i].name ?: "-",
                    list[i].value,
                    list[i].title
                )
            )
        }
        invalidate()
    }

    fun setOnClickMenuItem(callBack: (MenuItemInfo) -> Unit) {
        menuItemCallback = callBack
    }

    /**
     * Subtracts the delta from both offsets, with headerOffset capped at q_2.y, so scrolling back
     * never pushes alpha above 255 and scrolling on lowers it until it clamps at 0.
     */
    fun setScrollPosition(y: Int) {
        scrollOffset -= y
        headerOffset = if (headerOffset - y > q_2.y(this)) q_2.y(this) else headerOffset - y
        invalidate()
    }

    companion object {
        const val zero = 0
    }
}
