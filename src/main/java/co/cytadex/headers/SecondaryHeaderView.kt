/*
 * Draws a header bar with a vertical gradient, a separator line, an optional left icon, a centred
 * title with a chevron and up to four menu labels laid out right to left, and turns touches on
 * those regions into filter, title and menu callbacks. onMeasure stores the size that onDraw uses,
 * and onDraw writes the title half width and each menu item's bounds, which the touch code then
 * reads. scrollOffset, moved by setScrollPosition, drives the menu fade and the collapsed flag and
 * is kept across saved state. Presses highlight on ACTION_DOWN and fire their callback on
 * ACTION_UP over the same target.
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
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.ToolsKt.toDensityPixels
import androidx.core.content.ContextCompat
import dimens.getHeaderIconSpacing
import dimens.getHeaderLargeSpacing
import dimens.getHeaderMinSpacing
import dimens.getHeaderSizeInt
import dimens.getHeaderSpacing
import dimens.getHeaderTextMargin
import dimens.getViewSpacing
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.round
import menu.MenuItem2
import net.jalvatec.R
import app.editorial.component.SpaceMenu
import app.editorial.component.SpacePage
import app.header.SecondaryHeaderState

/**
 * The view registers itself as its own touch listener in init, so onTouch handles all of its
 * input.
 */
class SecondaryHeaderView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet),
    View.OnTouchListener {

    // Constants
    companion object {
        const val DEFAULT_STATE = 0
    }

    // State properties
    private var scrollOffset = getViewSpacing().toFloat()
    private var showSeparator = true
    /**
     * Read only by onDraw; turning it off hides the icon, but isInsideLeftArea still accepts
     * touches there.
     */
    var showLeftDrawable = true
    /**
     * True once scrollOffset drops below getViewSpacing(); while it is true, getMenuItemIndexAt
     * reports no hit, so menu presses and clicks are ignored.
     */
    private var isCollapsed = false
    /**
     * Set on ACTION_DOWN inside the title area; a title click on ACTION_UP requires it, and onDraw
     * paints the pressed highlight while it is set.
     */
    private var pressingTitle = false
    /**
     * Index of the menu item pressed on ACTION_DOWN, or -1 for none; reset on ACTION_UP and
     * ACTION_CANCEL.
     */
    private var pressedMenuIndex = -1

    // Layout properties
    private var viewWidth = 0
    /**
     * Both come only from onMeasure and are the size onDraw uses for the background, separator,
     * title and menu layout.
     */
    private var viewHeight = 0

    // Gradient and drawing properties
    private val gradientStartColor: Int
    private val gradientEndColor: Int
    /**
     * Built on first use by getSecondaryPaint and then reused, since the gradient colours cannot
     * change after init.
     */
    private var secondaryPaint: Paint? = null

    // Drawables and resources
    private val leftDrawable: Drawable?
    private val chevronDrawable: Drawable?
    private val paintLeftDrawable: Paint
    private val paintChevronDrawable: Paint
    private val paintChevronMenuDrawable: Paint

    // Title properties
    var title = ""
        private set
    private val paintTitleText: Paint
    private val textBounds = RectF()
    private val titleRect = RectF()
    /**
     * Half the measured title text width, refreshed on each onDraw; title hit testing and the
     * pressed highlight extend outward from the title centre by this amount.
     */
    private var titleHalfWidth = 0f
    private val titleTouchRect = RectF()

    // Menu properties
    var menuItems = ArrayList<MenuItem2>()
    /**
     * Set by setMenu when more than two pages are given; onDraw then adds a chevron beside the
     * last, leftmost item.
     */
    private var hasMenuChevron = false
    private val paintMenuText: Paint

    // Separator properties
    private val paintSeparator: Paint

    // Callbacks
    private var onFilterClick: () -> Unit = {}
    private var onTitleClick: () -> Unit = {}
    private var onMenuClick: (SpaceMenu) -> Unit = {}

    /**
     * Reads the styled attributes by position into colours, drawables, title and separator flag,
     * and recycles the array only after every read; missing colours fall back to black and
     * transparent, and a missing title to an empty string.
     */
    init {
        // Initialize attributes
        val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SecondaryHeaderView)

        // Gradient colors
        gradientStartColor = styledAttributes.getColor(
            4,
            ContextCompat.getColor(context, R.color.black)
        )
        gradientEndColor = styledAttributes.getColor(
            2,
            ContextCompat.getColor(context, R.color.transparent)
        )

        // Drawables
        leftDrawable = styledAttributes.getDrawable(3)
        chevronDrawable = styledAttributes.getDrawable(0)

        // Text attributes
        title = styledAttributes.getString(5) ?: ""
        showSeparator = styledAttributes.getBoolean(1, true)

        styledAttributes.recycle()

        // Initialize paints
        paintLeftDrawable = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }

        paintChevronDrawable = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }

        paintChevronMenuDrawable = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }

        paintTitleText = Paint().apply {
            textSize = toDensityPixels(getDimensionInDp(R.dimen._wpp5_0, resources)).toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.medium)
            color = ContextCompat.getColor(context, R.color.white)
            textAlign = Paint.Align.CENTER
        }

        paintMenuText = Paint().apply {
            textSize = getHeaderSpacing().toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.medium)
            color = ContextCompat.getColor(context, R.color.white)
            textAlign = Paint.Align.CENTER
        }

        paintSeparator = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white_10)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = toDensityPixels(getDimensionInDp(R.dimen._wpp0_3, resources)).toFloat()
        }

        val pressedEffectPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white_20)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        setOnTouchListener(this)
    }

    /**
     * The gradient runs straight down from y 0 to getHeaderSizeInt(); CLAMP repeats the end colour
     * on any rows below that, which matters when the view is measured taller than the header size.
     */
    private fun getSecondaryPaint(): Paint {
        return secondaryPaint ?: Paint().also { paint ->
            paint.shader = LinearGradient(
                0f, 0f, 0f, getHeaderSizeInt().toFloat(),
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
            )
            secondaryPaint = paint
        }
    }

    /**
     * Maps scrollOffset to an alpha for the menu labels and chevron. With getViewSpacing() of 100
     * and scrollOffset 50, the percentage is 50 and 50*255/100 = 127.5, which rounds to 128; at
     * 100 the result is 255, and anything above 105 returns 0 at once. Negative offsets clamp to
     * 0.
     */
    private fun getFadeAlpha(): Int {
        if (scrollOffset > getViewSpacing() + 5) return 0

        val collapsePercent = (scrollOffset * 100 / getViewSpacing())
            .let { round(it) }

        return (collapsePercent * 255 / 100)
            .let { round(it) }
            .let { if (it < 0) 0 else it.toInt() }
    }

    /**
     * Returns the first item whose stored horizontal span holds the touch, inside the band from
     * getViewSpacing() to getHeaderIconSpacing() + getHeaderLargeSpacing(). Spans come from the
     * last onDraw, and edges are inclusive, so a touch on a shared border matches the lower index,
     * the item to the right.
     */
    private fun getMenuItemIndexAt(event: MotionEvent): Int {
        if (isCollapsed || menuItems.isEmpty()) return -1

        val touchX = event.x
        val touchY = event.y

        for (i in menuItems.indices) {
            val item = menuItems[i]
            if (item.left <= touchX && touchX <= item.right &&
                touchY >= getViewSpacing() && touchY <= (getHeaderIconSpacing() + getHeaderLargeSpacing())) {
                return i
            }
        }

        return -1
    }

    /**
     * The left icon area spans four header spacings across and two icon spacings down from the
     * top-left corner, with the edges excluded.
     */
    private fun MotionEvent.isInsideLeftArea(): Boolean {
        return x > 0 && x < getHeaderSpacing() * 4 && y > 0 && y < getHeaderIconSpacing() * 2
    }

    /**
     * The box runs out from the title centre by the half width on both sides, extended left by the
     * chevron spacing plus the minimum spacing and right by the minimum spacing, and spans
     * vertically from 0 to getViewSpacing(); titleTouchRect receives the same box as a side
     * effect.
     */
    private fun MotionEvent.isInsideTitleArea(): Boolean {
        val touchX = x
        val touchY = y

        val leftBound = titleRect.centerX() - titleHalfWidth -
                getHeaderIconSpacing() - getHeaderMinSpacing()
        val rightBound = titleRect.centerX() + titleHalfWidth +
                getHeaderMinSpacing()

        titleTouchRect.set(leftBound, 0f, rightBound, getViewSpacing().toFloat())

        return touchX > leftBound && touchX < rightBound
                && touchY > 0 && touchY < getViewSpacing()
    }

    /**
     * Draw order sets the layering: gradient first, then pressed highlights, separator, left icon,
     * title, title chevron, and menu labels on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = viewWidth.toFloat()
        val height = viewHeight.toFloat()

        // Draw background gradient
        textBounds.set(0f, 0f, width, height)
        canvas.drawRect(textBounds, getSecondaryPaint())

        // Draw title area pressed effect
        if (pressingTitle) {
            val pressedPaint = Paint().apply {
                color = ContextCompat.getColor(context, R.color.white_20)
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            // The highlight reaches past the chevron on the left and one header spacing right of
            // the text, between the minimum spacing and the separator line.
            val left = titleRect.centerX() - titleHalfWidth -
                    toDensityPixels(getDimensionInDp(R.dimen._wpp7_8, resources)).toFloat()
            val right = titleRect.centerX() + titleHalfWidth +
                    getHeaderSpacing()

            canvas.drawRoundRect(left, getHeaderMinSpacing().toFloat(), right,
                getViewSpacing().toFloat(), 16f, 16f, pressedPaint)
        }

        // Draw menu item pressed effect
        if (pressedMenuIndex != -1 && pressedMenuIndex < menuItems.size) {
            val pressedPaint = Paint().apply {
                color = ContextCompat.getColor(context, R.color.white_20)
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            val item = menuItems[pressedMenuIndex]
            canvas.drawRoundRect(
                item.left + getHeaderMinSpacing(),
                (getViewSpacing() + getHeaderMinSpacing()).toFloat(),
                item.right - getHeaderMinSpacing(),
                (getHeaderLargeSpacing() + getHeaderSpacing()).toFloat(),
                12f, 12f, pressedPaint
            )
        }

        // Draw separator
        if (showSeparator) {
            canvas.drawLine(0f, getViewSpacing().toFloat(), width,
                getViewSpacing().toFloat(), paintSeparator)
        }

        // Draw left drawable
        if (showLeftDrawable && leftDrawable != null) {
            // toBitmap renders the drawable at its intrinsic size, placed with its top-left corner
            // one header spacing from the left.
            leftDrawable?.toBitmap()?.also { bitmap ->
                canvas.drawBitmap(
                    bitmap,
                    getHeaderSpacing().toFloat(),
                    toDensityPixels(getDimensionInDp(R.dimen._wpp5_0, resources)).toFloat(),
                    paintLeftDrawable
                )
            }
        }

        // Draw title
        val titleWidth = width - getHeaderTextMargin()
        val titleRight = titleWidth + getHeaderMinSpacing()
        val titleLeft = (getHeaderTextMargin() - getHeaderMinSpacing()).toFloat()
        // Top and bottom are equal, so centerY is that value and it serves as the text baseline.
        val titleTop = toDensityPixels(getDimensionInDp(R.dimen._wpp9_5, resources)).toFloat()
        val titleBottom = toDensityPixels(getDimensionInDp(R.dimen._wpp9_5, resources)).toFloat()

        titleRect.set(titleLeft, titleTop, titleRight, titleBottom)
        canvas.drawText(title, titleRect.centerX(), titleRect.centerY(), paintTitleText)

        // Measure title half width for touch detection
        titleHalfWidth = paintTitleText.measureText(title) / 2

        // Draw title chevron
        if (chevronDrawable != null) {
            chevronDrawable?.toBitmap()?.also { bitmap ->
                canvas.drawBitmap(
                    bitmap,
                    titleRect.centerX() - titleHalfWidth - getHeaderIconSpacing(),
                    getHeaderIconSpacing().toFloat(),
                    paintChevronDrawable
                )
            }
        }

        // Draw menu items if visible
        if (menuItems.isNotEmpty() && menuItems.size <= 4) {
            paintMenuText.alpha = getFadeAlpha()

            // Calculate menu item positions
            var menuRight = width - getHeaderTextMargin() + getHeaderMinSpacing()

            val menuTotalWidth = menuRight - (getHeaderTextMargin() - getHeaderMinSpacing())
            val menuItemWidth = menuTotalWidth / menuItems.size

            for (i in menuItems.indices) {
                val menuItem = menuItems[i]

                val menuLeft = menuRight - menuItemWidth

                textBounds.set(menuLeft, getHeaderLargeSpacing().toFloat(), menuRight,
                    getHeaderLargeSpacing().toFloat())

                // Truncate long menu text if needed
                val menuText = menuItem.namePersian.let {
                    // Names of 15 or more characters keep their first 14 plus an ellipsis, so a
                    // 20-character name shows as 17 characters.
                    if (it.length >= 15) it.substring(0, 14) + "..." else it
                }

                canvas.drawText(menuText, textBounds.centerX(), textBounds.centerY(), paintMenuText)

                // Top and bottom are both getHeaderLargeSpacing(), so the stored height is zero;
                // onTouch widens it by getHeaderMinSpacing() on each side to get a clickable band.
                val menuItemTop = getHeaderLargeSpacing().toFloat()
                val menuItemBottom = getHeaderLargeSpacing().toFloat()

                // Save menu item bounds for touch detection
                menuItems[i].left = menuLeft
                menuItems[i].top = menuItemTop
                menuItems[i].right = menuRight
                menuItems[i].bottom = menuItemBottom

                // Draw menu chevron if this is the last item
                if (i == menuItems.size - 1 && hasMenuChevron && chevronDrawable != null) {
                    paintChevronMenuDrawable.alpha = getFadeAlpha()

                    val bitmap = chevronDrawable?.toBitmap()
                    val chevronLeft = menuItem.left - toDensityPixels(getDimensionInDp(R.dimen._wpp0_3, resources)).toFloat()
                    val chevronTop = menuItem.top - toDensityPixels(getDimensionInDp(R.dimen._wpp3_9, resources)).toFloat()
                    canvas.drawBitmap(bitmap, chevronLeft, chevronTop, paintChevronMenuDrawable)
                }

                menuRight = menuLeft
            }
        }
    }

    /**
     * When the parent gives an upper bound or no constraint, width falls back to the _wpp100_0
     * dimension and height to getHeaderSizeInt(), each capped by the bound if there is one.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate view width
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> minOf(widthSize, toDensityPixels(getDimensionInDp(R.dimen._wpp100_0, resources)).toInt())
            MeasureSpec.UNSPECIFIED -> toDensityPixels(getDimensionInDp(R.dimen._wpp100_0, resources)).toInt()
            else -> 0
        }
        viewWidth = width

        // Calculate view height
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> minOf(heightSize, getHeaderSizeInt())
            MeasureSpec.UNSPECIFIED -> getHeaderSizeInt()
            else -> 0
        }
        viewHeight = height

        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * A state of any other type restores the defaults: scrollOffset at getViewSpacing() and not
     * collapsed.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val headerState = state as? SecondaryHeaderState
        super.onRestoreInstanceState(headerState?.superState)

        scrollOffset = headerState?.currentSeparatorY ?: getViewSpacing().toFloat()
        isCollapsed = headerState?.isMenuCollapse ?: false
    }

    override fun onSaveInstanceState(): Parcelable {
        return SecondaryHeaderState(super.onSaveInstanceState(), scrollOffset, isCollapsed)
    }

    /**
     * ACTION_DOWN checks run in priority order: title, then menu item, then the left icon area,
     * which is accepted without a pressed effect; any other touch returns false.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                when {
                    event.isInsideTitleArea() -> {
                        pressingTitle = true
                        invalidate()
                        return true
                    }
                    getMenuItemIndexAt(event) != -1 -> {
                        pressedMenuIndex = getMenuItemIndexAt(event)
                        invalidate()
                        return true
                    }
                    event.isInsideLeftArea() -> return true
                    else -> return false
                }
            }

            MotionEvent.ACTION_UP -> {
                // Handle title click
                val isTitleClicked = pressingTitle && event.isInsideTitleArea()
                if (isTitleClicked) {
                    val touchX = event.x
                    val leftBound = titleRect.centerX() - titleHalfWidth - getHeaderIconSpacing()
                    val rightBound = titleRect.centerX() + titleHalfWidth + getHeaderMinSpacing()

                    if (touchX > leftBound && touchX < rightBound) {
                        val touchY = event.y
                        if (touchY > 0 && touchY < getViewSpacing()) {
                            onTitleClick.invoke()
                        }
                    }
                }
                pressingTitle = false

                // Handle menu item click
                val isMenuClicked = pressedMenuIndex != -1 && getMenuItemIndexAt(event) == pressedMenuIndex

                if (isMenuClicked && !isCollapsed) {
                    // Find which menu item was clicked
                    for (i in menuItems.indices) {
                        val touchX = event.x
                        val touchY = event.y

                        if (touchX > menuItems[i].left && touchX < menuItems[i].right) {
                            val menuItemTop = menuItems[i].top - getHeaderMinSpacing()
                            val menuItemBottom = menuItems[i].bottom + getHeaderMinSpacing()

                            if (touchY > menuItemTop && touchY < menuItemBottom) {
                                onMenuClick.invoke(SpaceMenu(
                                    menuItems[i].id,
                                    menuItems[i].nameEnglish,
                                    menuItems[i].namePersian
                                ))
                                break
                            }
                        }
                    }
                }

                pressedMenuIndex = -1
                invalidate()

                // The filter callback fires only when neither a title nor a menu click happened
                // and the release lies inside the left area.
                if (isTitleClicked || isMenuClicked || !event.isInsideLeftArea()) {
                    return isTitleClicked || isMenuClicked
                }

                // Handle left drawable click
                onFilterClick.invoke()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                pressingTitle = false
                pressedMenuIndex = -1
                invalidate()
                return false
            }
        }

        return false
    }

    /**
     * position is a delta subtracted from the running offset. With getViewSpacing() 100 and the
     * starting offset 100, a call with 30 leaves 70, sets isCollapsed and drops the menu alpha to
     * 178; a later call with -30 brings it back to 100.
     */
    fun setScrollPosition(position: Int) {
        scrollOffset -= position.toFloat()
        isCollapsed = scrollOffset < getViewSpacing()
        invalidate()
    }

    /**
     * Null is ignored, so the current title stays.
     */
    fun setTitle(title: String?) {
        if (title != null) {
            this.title = title
            invalidate()
        }
    }

    /**
     * Only a call made while the list is empty fills it, adding at most four pages, and more than
     * two pages turns on the chevron; later calls leave the items as they are and hasMenuChevron
     * false.
     */
    fun setMenu(menu: List<SpacePage>) {
        hasMenuChevron = false

        if (menuItems.isNotEmpty()) return

        if (menu.size > 2) {
            hasMenuChevron = true
        }

        for (spacePage in menu) {
            if (menuItems.size > 3) continue

            menuItems.add(MenuItem2(
                spacePage.pageId,
                spacePage.namePersian,
                spacePage.nameEnglish
            ))
        }

        invalidate()
    }

    fun setOnClickFilter(callBack: () -> Unit) {
        onFilterClick = callBack
    }

    fun setOnClickTitle(callBack: () -> Unit) {
        onTitleClick = callBack
    }

    fun setOnClickMenu(callBack: (SpaceMenu) -> Unit) {
        onMenuClick = callBack
    }
}
