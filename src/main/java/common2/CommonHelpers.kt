/*
 * Gathers unrelated helpers as @JvmStatic companion functions so Java and Kotlin callers reach
 * them without an instance: input-event checks, Compose layout, animation and design-token
 * builders, type-attribute and type-parameter substitution, paging hint comparison, LiveData
 * wiring, text scanning and SQLite column lookup. The functions keep no shared state apart from
 * the nullable instance field and the view tag that setSavedStateOwner writes and
 * findSavedStateOwner reads. Some functions call others in a fixed chain: getColumnIndexOrThrow
 * calls findColumnIndex, which calls indexOfColumn, and createSubstitutor calls
 * substituteParameters. Only createBytePool needs a CommonHelpers object.
 */
package common2

import alloc.HeapAllocator
import android.graphics.Canvas
import android.os.Build
import android.text.Spanned
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.a1_2
import androidx.compose.animation.core.k0_2
import androidx.compose.animation.core.r1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.h0_2
import androidx.compose.foundation.text.s1_2
import androidx.compose.material.ripple.q_2
import androidx.compose.material.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.u1_2
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.room.util.c_2
import annotations.AnnotationGroup
import app.ui.chip.ChipColors
import app.ui.chip.ChipDimensions
import co.cytadex.base.BaseFragment
import colors.ColorValues
import descriptorimpl.BaseTypeParameter
import descriptorimpl.MutableTypeParameter
import descriptors.Declaration
import descriptors.TypeParameter
import app.chips.HeadlineContentStyle
import app.chips.HeadlineLayoutStyle
import insets.EdgeInsets
import io.ktor.client.engine.i_2
import keys.KeyCodes
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import listener.Callback
import listener.CallbackWrapper
import names.FqName
import names.Name
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant
import palette.BackgroundColors
import palette.BorderColors
import palette.BrandColors
import palette.CoreColors
import palette.FillColors
import palette.OutlineColors
import ui.colors.ShortsColors
import pool.BytePool
import savedstate.StateRegistryOwner
import shape.CornerShapes
import db.sqlite.SqliteStatement
import strings.StringConcat
import theme.TokenLocals
import app.design.tokens.DesignTokens
import types.AnnotationsAttribute
import types.AnnotationsAttributes
import types.MapSubstitution
import types.Projection
import types.Substitution
import types.TypeAttributeSet
import types.WrappedSubstitution
import typeutils.EpisodeMapper
import app.watchtime.WatchTimeState
import watchtime.WatchTimeTicker
import watchtime.WatchTimeTracker

/**
 * Holds the static helpers in its companion and one instance-level pool factory.
 */
class CommonHelpers {

    companion object {
        /**
         * Starts as null, so every reader has to null-check it before use.
         */
        @JvmField
        var instance: CommonHelpers? = null

        @JvmStatic
        fun hasSource(event: MotionEvent, source: Int): Boolean {
            // Every bit of source must be set in event.source, not just one of them: with
            // event.source 0x5002, source 0x1002 gives true and source 0x0003 gives false.
            return (event.source and source) == source
        }

        @JvmStatic
        fun isLayoutNodeAttached(node: LayoutNode): Boolean {
            // Returns true only when the node's g is set and either the parent (if any) has no g
            // or node.F.b is true; a null parent counts like a parent without g.
            if (node.g != null) {
                val parent = node.L()
                if ((parent?.g) == null || node.F.b) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun loadUrl(fragment: BaseFragment, url: String) {
            // Delegates to the fragment, so any validation or browser choice happens in
            // BaseFragment.openUrl.
            fragment.openUrl(url)
        }

        @JvmStatic
        fun withPointerHoverIcon(modifier: Modifier, icon: PointerIcon): Modifier {
            // then() appends the hover-icon element after every modifier already in the chain, so
            // it sits innermost relative to them.
            return modifier.then(PointerHoverIconModifierElement(icon))
        }

        /**
         * Returns a set whose annotations attribute is replaced by annotations, or removed when
         * annotations is empty.
         */
        @JvmStatic
        fun withAttribute(typeAttributes: TypeAttributeSet, annotations: AnnotationGroup): TypeAttributeSet {
            var current = typeAttributes
            // Identity shortcut: the very same group already attached means nothing changes and no
            // new set is allocated.
            if (AnnotationsAttributes.annotationsOf(current) === annotations) {
                return current
            }
            val accessor = AnnotationsAttributes.annotationsAccessor
            // Looks up the current annotations attribute by the accessor's id slot; null means
            // there is nothing to strip.
            val existing = current.attributes().get(accessor.id) as AnnotationsAttribute?
            if (existing != null) {
                val withoutExisting: TypeAttributeSet?
                if (!current.isEmpty()) {
                    val remaining = ArrayList<Any?>()
                    // Copies every attribute except the existing annotations one, comparing with
                    // equals rather than identity.
                    for (attribute in current.attributeMap) {
                        if (attribute != existing) {
                            remaining.add(attribute)
                        }
                    }
                    // A new set is built only when something was actually removed; otherwise the
                    // original instance is kept to avoid allocation.
                    withoutExisting = if (remaining.size != current.attributeMap.count()) {
                        TypeAttributeSet.Factory.create(remaining)
                    } else {
                        current
                    }
                } else {
                    withoutExisting = current
                }
                if (withoutExisting != null) {
                    current = withoutExisting
                }
            }
            // With an empty annotations group nothing is added, so the caller gets the set with
            // the old annotations attribute stripped.
            if (annotations.iterator().hasNext() || !annotations.isEmpty()) {
                val attribute = AnnotationsAttribute(annotations)
                val factory = TypeAttributeSet.factory
                // The !! throws a NullPointerException if the key's qualifiedName() is null, so
                // the key type must have a qualified name.
                val typeName = attribute.key().qualifiedName()!!
                // The slot id comes from the key's qualified name through factory.idsByType, so
                // attributes of the same key type share one slot.
                val id = factory.idFor(factory.idsByType, typeName, i_2(factory, 2))
                // If that slot is still occupied, the new attribute is dropped and current is
                // returned as is.
                if (current.attributeMap.get(id) == null) {
                    if (current.isEmpty()) {
                        // An empty set skips the list concatenation and is built straight from a
                        // one-element list.
                        return TypeAttributeSet(u1_2.v(attribute))
                    }
                    return TypeAttributeSet.Factory.create(current.toList() + attribute)
                }
            }
            return current
        }

        @JvmStatic
        fun setSavedStateOwner(view: View, owner: StateRegistryOwner?) {
            // Writes the owner as a view tag that findSavedStateOwner later finds by walking up
            // the parents; passing null clears it for this view.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Decides whether incoming should replace previous for loadType, checking the rules in a
         * fixed order.
         */
        @JvmStatic
        fun shouldReplaceLoadState(incoming: ViewportHint, previous: ViewportHint?, loadType: LoadType): Boolean {
            if (previous == null) {
                // With no earlier hint, any incoming hint wins.
                return true
            }
            // An Access hint always replaces an Initial one, but the reverse case below never
            // does.
            if (previous is ViewportHint.Initial && incoming is ViewportHint.Access) {
                return true
            }
            if (incoming is ViewportHint.Initial && previous is ViewportHint.Access) {
                return false
            }
            // A change in either original page offset means the hints describe different pages, so
            // the incoming one wins without comparing distances.
            if (incoming.originalPageOffsetFirst != previous.originalPageOffsetFirst) {
                return true
            }
            if (incoming.originalPageOffsetLast != previous.originalPageOffsetLast) {
                return true
            }
            // On equal offsets the hint closer to the anchor wins: previous 5 items beyond and
            // incoming 3 gives true, while equal counts give false, so ties keep previous.
            return previous.presentedItemsBeyondAnchor(loadType) > incoming.presentedItemsBeyondAnchor(loadType)
        }

        /**
         * Attaches three observers to one LiveData, all bound to viewLifecycleOwner, so they stop
         * receiving updates when that lifecycle ends and need no manual removal.
         */
        @JvmStatic
        fun observeViewModelState(
            viewModelState: WatchTimeTracker,
            viewLifecycleOwner: LifecycleOwner,
            callback: Callback
        ) {
            val firstAction = a1_2(callback, 24)
            val state = viewModelState.state
            val firstHandler = k0_2(8, state, firstAction)
            val liveData = state.liveData
            val firstObserver = y0_2(firstHandler, 19)
            // First observer: callback wrapped by a1_2 with 24, then by k0_2 with 8 and the state,
            // then by y0_2 with 19.
            liveData.observe(viewLifecycleOwner, WatchTimeState.FunctionObserver(firstObserver))
            val secondAction = s1_2(callback, 27)
            val secondHandler = r1_2(4, state, secondAction)
            // Second observer: callback wrapped by s1_2 with 27, then by r1_2 with 4 and the
            // state.
            liveData.observe(viewLifecycleOwner, WatchTimeState.FunctionObserver(secondHandler))
            val wrapper = CallbackWrapper(callback, 0)
            val tickAction = s1_2(wrapper, 26)
            // The ticker gets the state, a period argument of 30L * 1000 = 30000, and an action
            // built on a CallbackWrapper around the same callback.
            val ticker = WatchTimeTicker(30L * 1000, state, tickAction)
            liveData.observe(viewLifecycleOwner, WatchTimeState.FunctionObserver(ticker))
        }

        @JvmStatic
        fun createSubstitutor(
            typeParameters: List<TypeParameter>,
            originalSubstitution: Substitution,
            newContainingDeclaration: Declaration,
            result: ArrayList<BaseTypeParameter>
        ): TypeSubstitutor {
            // Passes null for hasChanged because this caller does not need to know whether any
            // bound changed.
            val substitutor = substituteParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
            if (substitutor == null) {
                // Turns a failed substitution into an AssertionError, so callers treat failure as
                // impossible and get a non-null substitutor.
                throw AssertionError("Substitution failed")
            }
            return substitutor
        }

        /**
         * Copies typeParameters onto newContainingDeclaration, adds the copies to result and
         * returns a substitutor that maps every original parameter to its copy, or returns null if
         * any upper bound cannot be substituted.
         */
        @JvmStatic
        fun substituteParameters(
            typeParameters: List<TypeParameter>,
            originalSubstitution: Substitution,
            newContainingDeclaration: Declaration,
            result: MutableList<BaseTypeParameter>,
            hasChanged: BooleanArray?
        ): TypeSubstitutor? {
            val substitutionMap = HashMap<Any?, Projection>()
            val copies = HashMap<TypeParameter, BaseTypeParameter>()
            var index = 0
            // First pass: every copy must exist before any bound is substituted, because a bound
            // such as U : T refers to another parameter in the same list.
            for (parameter in typeParameters) {
                // Copies keep annotations, reification, variance, name and source, but take their
                // position in this list as index (0, 1, 2, …) rather than the original index.
                val copy = MutableTypeParameter.createMutable(
                    newContainingDeclaration,
                    parameter.annotations,
                    parameter.isReified(),
                    parameter.variance(),
                    parameter.name,
                    index,
                    parameter.source()
                )
                substitutionMap[parameter.typeConstructor()] = Projection(copy.defaultType())
                copies[parameter] = copy
                // Copies go into result before the bounds pass, so on a null return result already
                // holds copies that were not initialized.
                result.add(copy)
                index++
            }
            val substitution = MapSubstitution(substitutionMap)
            // The main substitutor combines the caller's substitution with the original-to-copy
            // map; boundsSubstitutor does the same over a WrappedSubstitution of the original.
            val substitutor = TypeSubstitutor.f(originalSubstitution, substitution)
            val boundsSubstitutor = TypeSubstitutor.f(WrappedSubstitution(originalSubstitution), substitution)
            for (parameter in typeParameters) {
                // Duplicate entries in typeParameters share one copy in this map, so the second
                // visit finds it initialized and throws IllegalStateException.
                val copy = copies[parameter] as MutableTypeParameter
                for (upperBound in parameter.upperBounds) {
                    val classifier = upperBound.typeConstructor().declarationDescriptor()
                    // Bounds that refer to a type parameter with recursive bounds use the plain substitutor.
                    val substitutedBound = (if (classifier is TypeParameter && EpisodeMapper.hasRecursiveBounds(classifier, null, null)) substitutor else boundsSubstitutor)
                        .j(upperBound, Variance.OUT_VARIANCE)
                    if (substitutedBound == null) {
                        return null
                    }
                    // The identity check tells the caller through hasChanged[0] that at least one
                    // bound became a new type; the flag is never reset to false here.
                    if (substitutedBound !== upperBound && hasChanged != null) {
                        hasChanged[0] = true
                    }
                    if (copy.initialized) {
                        throw IllegalStateException("Type parameter descriptor is already initialized: " + copy.describe())
                    }
                    // Bounds for which EpisodeMapper.isDefaultBound is true are not stored, so the
                    // copy's boundList keeps only the others.
                    if (EpisodeMapper.isDefaultBound(substitutedBound)) {
                        continue
                    }
                    copy.boundList.add(substitutedBound)
                }
                if (copy.initialized) {
                    throw IllegalStateException("Type parameter descriptor is already initialized: " + copy.describe())
                }
                // A copy is marked initialized only after all its bounds are added; the checks
                // above reject any later attempt to add bounds.
                copy.initialized = true
            }
            return substitutor
        }

        @JvmStatic
        fun toAttributeSet(annotations: AnnotationGroup): TypeAttributeSet {
            // Empty groups map to the shared empty set, so no attribute is created for them.
            if (annotations.isEmpty()) {
                return TypeAttributeSet.empty
            }
            val list = u1_2.v(AnnotationsAttribute(annotations))
            return TypeAttributeSet.Factory.create(list)
        }

        @JvmStatic
        fun joinNames(list: ArrayList<Any?>): String {
            // Uses an empty separator, so the transformed elements are joined directly: three
            // items become one string with no spaces.
            return list.joinToString("", transform = h0_2(7))
        }

        /**
         * Lower-cases only the ASCII letters A to Z, independent of locale; other characters such
         * as accented capitals are left unchanged.
         */
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val length = s.length
            var i = 0
            // Looks for the first capital; a string without one is returned as the same instance
            // with no copy made.
            while (i < length) {
                val charAt = s[i]
                if (charAt >= 'A' && charAt <= 'Z') {
                    val chars = s.toCharArray()
                    // Resumes from that first capital, so the characters before it are copied but
                    // never checked again.
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'A' && c <= 'Z') {
                            // Flipping bit 0x20 turns an ASCII capital into its lower-case form:
                            // 'A' (0x41) becomes 'a' (0x61).
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return s
        }

        /** Bit 2 of [defaultsMask] selects a zero initial velocity. */
        @JvmStatic
        fun createFloatSpring(
            initialValue: Float,
            initialVelocity: Float,
            defaultsMask: Int
        ): AnimationState<Float, AnimationVector1D> {
            // The mask is tested against value 2: defaultsMask 3 gives velocity 0, while
            // defaultsMask 1 keeps initialVelocity.
            val velocity = if ((defaultsMask and 2) != 0) 0.0f else initialVelocity
            val velocityVector = AnimationVector1D(velocity)
            val converter = Float.VectorConverter
            // Both frame times are Long.MIN_VALUE, the unspecified time in Compose animation, and
            // isRunning is false, so the state starts idle.
            return AnimationState(converter, initialValue, velocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false)
        }

        @JvmStatic
        fun createCanvasFrom(image: ImageBitmap): AndroidCanvas {
            val canvas = AndroidCanvas()
            // The canvas draws straight into the Android bitmap behind image, so its drawing calls
            // change the image's pixels.
            canvas.internalCanvas = Canvas(image.asAndroidBitmap())
            return canvas
        }

        @JvmStatic
        fun withSegment(segment: String, parent: FqName): FqName {
            // The segment goes through Name.identifier, so it is treated as one name and is not
            // split at dots.
            return parent.child(Name.identifier(segment))
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                // Rejects a null result from a dependency provider that is not marked @Nullable.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /** Below API 26, also matches column names that end with the requested name after a dot. */
        @JvmStatic
        fun findColumnIndex(statement: SqliteStatement, name: String): Int {
            // Tries the exact name, then the backtick-quoted form, and finally, on old API levels,
            // a suffix match.
            val index = indexOfColumn(statement, name)
            if (index >= 0) {
                return index
            }
            val quotedIndex = indexOfColumn(statement, "`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // An empty name skips the suffix search, since ".": would otherwise match any column
            // ending in a dot.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnCount = statement.getColumnCount()
                val dotName = ".$name"
                val backtickDotName = StringConcat.concat('`', ".", name)
                for (i in 0 until columnCount) {
                    val columnName = statement.getColumnName(i)
                    // The length check needs at least one character before the dot: for name "id",
                    // column "u.id" (length 4 ≥ 4) matches, while ".id" is too short; returns the
                    // first matching index.
                    if (columnName.length >= name.length + 2
                        && (columnName.endsWith(dotName, false) || columnName[0] == '`' && columnName.endsWith(backtickDotName, false))
                    ) {
                        return i
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun indexOfColumn(statement: SqliteStatement, name: String): Int {
            // Statements of type c_2 are rejected with a NullPointerException before any column is
            // read.
            if (statement is c_2) {
                throw NullPointerException()
            }
            val columnCount = statement.getColumnCount()
            for (i in 0 until columnCount) {
                // Exact, case-sensitive comparison; the first matching column wins and -1 means
                // none matched.
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        /** Bits 1 and 2 of [defaultsMask] keep the value and the velocity of [source]. */
        @JvmStatic
        fun copySpring(
            source: AnimationState<Float, AnimationVector1D>,
            value: Float,
            velocity: Float,
            defaultsMask: Int
        ): AnimationState<Float, AnimationVector1D> {
            // The mask's 1 bit keeps source.value and its 2 bit keeps the source velocity: mask 1
            // keeps the value with the new velocity, and mask 3 keeps both.
            val newValue = if ((defaultsMask and 1) != 0) source.value else value
            val newVelocity = if ((defaultsMask and 2) != 0) source.velocityVector.value else velocity
            val lastFrameTimeNanos = source.lastFrameTimeNanos
            val finishedTimeNanos = source.finishedTimeNanos
            val isRunning = source.isRunning
            // Frame times, running flag and type converter always come from source, so only value
            // and velocity can change in the copy.
            return AnimationState(source.typeConverter, newValue, AnimationVector1D(newVelocity), lastFrameTimeNanos, finishedTimeNanos, isRunning)
        }

        @JvmStatic
        fun pxToDp(id: Int, composer: Composer): Float {
            val density = composer.consume(LocalDensity)
            // Converts a resource dimension in pixels to dp by dividing by the current density: 48
            // px at density 2.0 gives 24.
            return composer.consume(LocalResources).getDimension(id) / density.density
        }

        @JvmStatic
        fun findLineEnd(text: CharSequence, startIndex: Int): Int {
            val length = text.length
            var i = startIndex
            while (i < length) {
                if (text[i] == '\n') {
                    return i
                }
                i++
            }
            return text.length
        }

        @JvmStatic
        fun findLineStart(text: CharSequence, startIndex: Int): Int {
            var i = startIndex
            while (i > 0) {
                if (text[i - 1] == '\n') {
                    return i
                }
                i--
            }
            return 0
        }

        @JvmStatic
        fun findSavedStateOwner(view: View): StateRegistryOwner? {
            var current: View? = view
            while (current != null) {
                // The nearest view carrying an owner tag wins, so a tag on a child hides any owner
                // set on its ancestors.
                val tag = current.getTag(R.id.view_tree_saved_state_registry_owner)
                val owner: StateRegistryOwner? = if (tag is StateRegistryOwner) tag else null
                if (owner != null) {
                    return owner
                }
                // Moves upward through q_2.m(current) and stops once that no longer yields a View.
                val parent = q_2.m(current)
                current = if (parent is View) parent else null
            }
            return null
        }

        @JvmStatic
        fun createDefaultChipTokens(): ShortsColors {
            // Each call builds fresh objects from ColorValues constants placed by position: 10
            // core, 5 brand, 38 background, 61 fill, 20 border and 20 outline values, so
            // reordering an argument moves a colour to another role.
            return ShortsColors(
                CoreColors(
                    ColorValues.core1, ColorValues.core2, ColorValues.core3, ColorValues.core4, ColorValues.core5,
                    ColorValues.core6, ColorValues.core7, ColorValues.core8, ColorValues.core9, ColorValues.core10
                ),
                BrandColors(ColorValues.brand1, ColorValues.brand2, ColorValues.brand3, ColorValues.brand4, ColorValues.brand5),
                BackgroundColors(
                    ColorValues.background1, ColorValues.background2, ColorValues.background3, ColorValues.background4,
                    ColorValues.background5, ColorValues.background6, ColorValues.background7, ColorValues.background8,
                    ColorValues.background9, ColorValues.background10, ColorValues.background11, ColorValues.background12,
                    ColorValues.background13, ColorValues.background14, ColorValues.background15, ColorValues.background16,
                    ColorValues.background17, ColorValues.background18, ColorValues.background19, ColorValues.background20,
                    ColorValues.background21, ColorValues.background22, ColorValues.background23, ColorValues.background24,
                    ColorValues.background25, ColorValues.background26, ColorValues.background27, ColorValues.background28,
                    ColorValues.background29, ColorValues.background30, ColorValues.background31, ColorValues.background32,
                    ColorValues.background33, ColorValues.background34, ColorValues.background35, ColorValues.background36,
                    ColorValues.background37, ColorValues.background38
                ),
                FillColors(
                    ColorValues.fill1, ColorValues.fill2, ColorValues.fill3, ColorValues.fill4, ColorValues.fill5,
                    ColorValues.fill6, ColorValues.fill7, ColorValues.fill8, ColorValues.fill9, ColorValues.fill10,
                    ColorValues.fill11, ColorValues.fill12, ColorValues.fill13, ColorValues.fill14, ColorValues.fill15,
                    ColorValues.fill16, ColorValues.fill17, ColorValues.fill18, ColorValues.fill19, ColorValues.fill20,
                    ColorValues.fill21, ColorValues.fill22, ColorValues.fill23, ColorValues.fill24, ColorValues.fill25,
                    ColorValues.fill26, ColorValues.fill27, ColorValues.fill28, ColorValues.fill29, ColorValues.fill30,
                    ColorValues.fill31, ColorValues.fill32, ColorValues.fill33, ColorValues.fill34, ColorValues.fill35,
                    ColorValues.fill36, ColorValues.fill37, ColorValues.fill38, ColorValues.fill39, ColorValues.fill40,
                    ColorValues.fill41, ColorValues.fill42, ColorValues.fill43, ColorValues.fill44, ColorValues.fill45,
                    ColorValues.fill46, ColorValues.fill47, ColorValues.fill48, ColorValues.fill49, ColorValues.fill50,
                    ColorValues.fill51, ColorValues.fill52, ColorValues.fill53, ColorValues.fill54, ColorValues.fill55,
                    ColorValues.fill56, ColorValues.fill57, ColorValues.fill58, ColorValues.fill59, ColorValues.fill60,
                    ColorValues.fill61
                ),
                BorderColors(
                    ColorValues.border1, ColorValues.border2, ColorValues.border3, ColorValues.border4, ColorValues.border5,
                    ColorValues.border6, ColorValues.border7, ColorValues.border8, ColorValues.border9, ColorValues.border10,
                    ColorValues.border11, ColorValues.border12, ColorValues.border13, ColorValues.border14, ColorValues.border15,
                    ColorValues.border16, ColorValues.border17, ColorValues.border18, ColorValues.border19, ColorValues.border20
                ),
                OutlineColors(
                    ColorValues.outline1, ColorValues.outline2, ColorValues.outline3, ColorValues.outline4, ColorValues.outline5,
                    ColorValues.outline6, ColorValues.outline7, ColorValues.outline8, ColorValues.outline9, ColorValues.outline10,
                    ColorValues.outline11, ColorValues.outline12, ColorValues.outline13, ColorValues.outline14, ColorValues.outline15,
                    ColorValues.outline16, ColorValues.outline17, ColorValues.outline18, ColorValues.outline19, ColorValues.outline20
                )
            )
        }

        @JvmStatic
        fun getColumnIndexOrThrow(statement: SqliteStatement, name: String): Int {
            // Uses the same three-step lookup as findColumnIndex and adds nothing but the error
            // path.
            val index = findColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }
            val columnCount = statement.getColumnCount()
            val columnNames = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(statement.getColumnName(i))
            }
            // joinToString with no arguments separates with ", ", so the message reads like "[id,
            // name]".
            val available = columnNames.joinToString()
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
        }

        @JvmStatic
        fun createTextStyles(composer: Composer): HeadlineContentStyle {
            // Reads the design tokens from the composition, so it must run inside composition and
            // recomposes when the tokens change.
            val tokens: DesignTokens = composer.consume(TokenLocals.localTokens)
            val typography = tokens.typography
            val palette = tokens.palette
            val border = palette.border
            val regularBorder = border.regular
            // The regular border token appears in two argument positions; arguments are passed by
            // position, so their order must match HeadlineContentStyle's constructor.
            return HeadlineContentStyle(
                typography.body,
                regularBorder,
                typography.caption,
                border.muted,
                regularBorder,
                border.accent,
                tokens.sizes.iconSmall,
                palette.core.neutral,
                tokens.spacing.small,
                24
            )
        }

        @JvmStatic
        fun createChipSpacing(composer: Composer): HeadlineLayoutStyle {
            // Builds the layout style from the same composition-provided tokens, so it also needs
            // a composer in composition.
            val tokens: DesignTokens = composer.consume(TokenLocals.localTokens)
            val cornerRadius = tokens.sizes.cornerRadius
            val spacing = tokens.spacing
            val huge = spacing.huge
            val medium = spacing.medium
            val small = spacing.small
            val sizes = tokens.sizes
            return HeadlineLayoutStyle(
                CornerShapes.rounded(0.0f, cornerRadius, cornerRadius, 9),
                spacing.small,
                p_2.b(huge, 0.0f, medium, 0.0f, 10),
                spacing.tiny,
                spacing.small,
                EdgeInsets(medium, medium, medium, medium),
                EdgeInsets(medium, medium, medium, medium),
                spacing.medium,
                p_2.b(huge, small, 0.0f, small, 4),
                p_2.b(0.0f, small, medium, small, 1),
                sizes.indicator,
                spacing.tiny,
                sizes.divider,
                EdgeInsets(medium, small, medium, small)
            )
        }

        @JvmStatic
        fun toKeyCode(event: KeyEvent): Long {
            // Maps the platform key code to the value returned by KeyCodes.fromNativeCode.
            return KeyCodes.fromNativeCode(event.keyCode)
        }

        @JvmStatic
        fun toKeyEventType(event: KeyEvent): Int {
            // ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1; every other action, such as
            // ACTION_MULTIPLE, maps to 0.
            val action = event.action
            if (action != 0) {
                if (action != 1) {
                    return 0
                }
                return 1
            }
            return 2
        }

        @JvmStatic
        fun hasSpanOfType(spanned: Spanned, spanClass: Class<*>?): Boolean {
            // nextSpanTransition returns its limit when no span of spanClass starts or ends in
            // range, so any result other than spanned.length means such a span exists.
            return spanned.nextSpanTransition(-1, spanned.length, spanClass) != spanned.length
        }

        /** Returns the five bits of [value] that start at bit [shift]. */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Shifts first and then masks with 0x1f, so the result is always 0..31: value 0xE0
            // with shift 5 gives 7.
            return (value shr shift) and 0x1f
        }
    }

    /** The requested size is clamped to the range 4096..1048576. */
    fun createBytePool(requestedSize: Int): BytePool {
        // The requested size is first raised to the lower bound and then capped: 100 becomes 4096,
        // 2000000 becomes 1048576, and 65536 stays as it is.
        val size = Math.min(1048576, Math.max(4096, requestedSize))
        // Each pool gets its own new HeapAllocator, so no two pools share an allocator.
        return BytePool(HeapAllocator(), size)
    }
}
