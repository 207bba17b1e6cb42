/*
 * Lets one class serve several unrelated roles, picked by the constructor that creates an
 * instance. Each role stores its collaborators in the untyped primary and secondary slots and tags
 * them with kind. Every method casts those slots to the types its own role expects, so calling a
 * method meant for another role throws ClassCastException. The roles are a Sentry envelope holder,
 * a stack-trace trimmer, an emoji-aware EditText helper, an edit-command batch applier, a
 * view-binding root and a class-data finder. Only applyEditCommands replaces primary after
 * construction. The other methods leave both slots as set, apart from the helper state that
 * setEmojiCompatEnabled changes.
 */
package com.jalvatec.payment.common

import android.content.Context
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.animation.core.q1_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.e0_2
import androidx.compose.ui.text.input.k_2
import androidx.emoji2.text.d_2
import androidx.viewbinding.ViewBinding
import com.google.android.gms.internal.measurement.b1_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.y4_2
import com.jalvatec.kmp.network.client.Client
import deserialization.ClassData
import deserialization.ClassDataFinder
import emoji.EmojiEditHelper
import emoji.EmojiInputConnection
import emoji.EmojiKeyListener
import emoji.EmojiTextWatcher
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import loader.DescriptorResolver
import loader.KotlinClassLookup
import metadata.MetadataVersion
import name.ClassId
import reflect.ReflectKotlinClass
import reflect.ReflectKotlinClassFinder
import reflectutil.ClassIdUtil
import resources.Styleable
import stacktrace.StackTraceTrimmer
import text.AnnotatedText
import text.TextRange
import validation.Preconditions
import java.util.ArrayList

/**
 * One instance shape shared by several unrelated roles; [kind] tells which role an instance plays
 * and how [primary] and [secondary] are to be read.
 */
class PaymentCommonHelper : j0_2, StackTraceTrimmer, ClassDataFinder, ViewBinding {

    /**
     * Its type depends on kind: for example, an EditText for kind 5, trim strategies for kind 4
     * and an envelope header for kind 3.
     */
    var primary: Any? = null
    var secondary: Any? = null
    /**
     * Constructors below fix the values 0, 1, 3, 4 and 5. getRoot also handles 7, and the general
     * constructor accepts any value.
     */
    val kind: Int

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Emoji editing role: wrapKeyListener, createInputConnection, setEmojiCompatEnabled and
     * applyAttributes expect exactly this layout.
     */
    constructor(view: EditText) {
        kind = 5
        primary = view
        secondary = EmojiEditHelper(view)
    }

    /**
     * Only client is kept; context is not stored.
     */
    constructor(context: Context, client: Client) {
        kind = 0
        primary = client
        secondary = u1_2(24)
    }

    /**
     * Trimming role: primary holds the strategies consulted by trim, secondary the fallback used
     * after them.
     */
    constructor(strategies: Array<StackTraceTrimmer>) {
        kind = 4
        primary = strategies
        secondary = androidx.compose.ui.graphics.k_2(12)
    }

    /**
     * Both arguments go through Preconditions.requireNonNull, with the messages shown, before they
     * are stored.
     */
    constructor(header: SentryEnvelopeHeader?, items: List<SentryEnvelopeItem>?) {
        kind = 3
        Preconditions.requireNonNull(header, "SentryEnvelopeHeader is required.")
        primary = header
        Preconditions.requireNonNull(items, "SentryEnvelope items are required.")
        secondary = items
    }

    /**
     * Builds the header with a null third argument and wraps the single item in a list of capacity
     * 1; the item itself is not null-checked here.
     */
    constructor(eventId: SentryId?, sdkVersion: SdkVersion?, item: SentryEnvelopeItem?) {
        kind = 3
        primary = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem?>(1)
        items.add(item)
        secondary = items
    }

    /**
     * Leaves both slots null, so any method that casts them fails on this instance.
     */
    constructor() {
        kind = 1
    }

    /**
     * Needs primary as y4_2 and secondary as the String key. The key is also recorded as true in
     * the HashMap held in field d of the returned object.
     */
    override fun a(value: p_2): y4_2 {
        val copy = (primary as y4_2).d()
        val key = secondary as String
        copy.e(key, value)
        (copy.d as HashMap<Any?, Any?>).put(key, true)
        return copy
    }

    /**
     * Arrays of up to 1024 elements come back unchanged. Longer ones go to the first strategy, and
     * if the result still exceeds 1024 it passes to the fallback in secondary. So 2000 elements
     * reduced only to 1500 by the strategy still reach the fallback.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // The array needs at least one strategy whenever the input exceeds 1024 elements, since
        // index 0 is read.
        val strategies = primary as Array<StackTraceTrimmer>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.trim(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as androidx.compose.ui.graphics.k_2).c(trimmed)
        }
        return trimmed
    }

    /**
     * Returns null for null. NumberKeyListener and EmojiKeyListener instances come back as they
     * are, and any other listener is wrapped in a new EmojiKeyListener. A plain text listener is
     * wrapped, while a digit-only NumberKeyListener is not.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener !is NumberKeyListener) {
            if (keyListener is EmojiKeyListener) {
                return keyListener
            }
            if (keyListener == null) {
                return null
            }
            if (keyListener is NumberKeyListener) {
                return keyListener
            }
            return EmojiKeyListener(keyListener)
        }
        return keyListener
    }

    /**
     * Needs secondary as EmojiEditHelper. A null connection yields null, and a connection that is
     * already an EmojiInputConnection is reused, so it is never wrapped twice.
     */
    fun createInputConnection(inputConnection: InputConnection?, outAttrs: EditorInfo): EmojiInputConnection? {
        val emojiHelper = secondary as EmojiEditHelper
        val connection: InputConnection? = if (inputConnection == null) {
            null
        } else {
            val helper = emojiHelper.helper
            if (inputConnection !is EmojiInputConnection) {
                // The wrapper is bound to the helper's own EditText, not to any view the caller
                // holds.
                EmojiInputConnection(helper.editText, inputConnection, outAttrs)
            } else {
                inputConnection
            }
        }
        return connection as EmojiInputConnection?
    }

    /**
     * Kind 7 expects an ImageView in primary; every other kind is cast to LinearLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            7 -> primary as ImageView
            else -> primary as LinearLayout
        }
    }

    /**
     * Applies the commands to the buffer in order and returns the resulting state, which also
     * becomes the stored state. A reversed selection of the previous state stays reversed.
     *
     * @throws RuntimeException if a command fails; the commands before it stay applied.
     */
    fun applyEditCommands(editCommands: List<EditCommand>): e0_2 {
        // Tracks the command being applied, so the error report can single out the one that
        // failed.
        var lastCommand: EditCommand? = null
        try {
            val size = editCommands.size
            for (i in 0 until size) {
                val editCommand = editCommands[i]
                lastCommand = editCommand
                editCommand.a(secondary as k_2)
            }
        } catch (e: Exception) {
            // The message captures the buffer's length, composition and selection as they stood at
            // the failure, after the earlier commands had already changed them.
            val buffer = secondary as k_2
            val builder = StringBuilder()
            val length = buffer.a.a()
            val composition = buffer.c().toString()
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + TextRange.describe(androidx.compose.animation.core.p_2.h(buffer.b, buffer.c)) + "):"
            )
            builder.append('\n')
            // Each command is written on its own line, through a transform that is given the
            // failing command and this instance.
            editCommands.joinTo(builder, "\n", transform = q1_2(2, lastCommand, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as k_2
        val text = AnnotatedText(buffer.a.toString())
        val selection = androidx.compose.animation.core.p_2.h(buffer.b, buffer.c)
        val range = TextRange(selection)
        // Reads the reversal from the previous stored state in primary, so primary must already
        // hold an e0_2 before the first call.
        val keptRange = if (!TextRange.isReversed((primary as e0_2).b)) range else null
        val newSelection = if (keptRange != null) {
            keptRange.packedValue
        } else {
            // For a buffer selection from 2 to 5 with a reversed previous state, the end 5 is
            // passed first and the start 2 second.
            androidx.compose.animation.core.p_2.h(TextRange.max(selection), TextRange.min(selection))
        }
        val newState = e0_2(text, newSelection, buffer.c())
        primary = newState
        return newState
    }

    /**
     * Does nothing when the flag already matches. Needs secondary as EmojiEditHelper.
     */
    fun setEmojiCompatEnabled(enabled: Boolean) {
        val textWatcher = (secondary as EmojiEditHelper).helper.textWatcher
        if (textWatcher.enabled != enabled) {
            if (textWatcher.initCallback != null) {
                val emojiCompat = d_2.a()
                val callback = textWatcher.initCallback
                b1_2.n(callback, "initCallback cannot be null")
                // The init callback is removed while holding the write lock of the shared
                // instance's lock a, and the finally block releases that lock even if the removal
                // throws.
                val lock = emojiCompat.a
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            textWatcher.enabled = enabled
            if (enabled) {
                // Turning the feature on reprocesses the text already in the EditText.
                EmojiTextWatcher.processText(textWatcher.editText, d_2.a().c())
            }
        }
    }

    /**
     * Needs primary as the EditText. The attribute defaults to true when it is absent from the
     * style.
     */
    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val editText = primary as EditText
        val a =
            editText.context.obtainStyledAttributes(
                attrs,
                Styleable.textViewAttrs,
                defStyleAttr,
                0
            )
        val enabled: Boolean
        try {
            enabled = if (a.hasValue(14)) a.getBoolean(14, true) else true
        } finally {
            // The typed array is recycled before the result is acted on, even if reading it
            // throws.
            a.recycle()
        }
        setEmojiCompatEnabled(enabled)
    }

    /**
     * Needs primary as ReflectKotlinClassFinder and secondary as DescriptorResolver. Returns null
     * when no Kotlin class is found for classId at the current metadata version.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val finder = primary as ReflectKotlinClassFinder
        val resolver = secondary as DescriptorResolver
        // read for its checks on the resolver's components
        resolver.components().configuration
        val kotlinClass = KotlinClassLookup.findKotlinClass(finder, classId, MetadataVersion.CURRENT) ?: return null
        ClassIdUtil.classIdOf((kotlinClass as ReflectKotlinClass).klass).equals(classId)
        return resolver.readClassData(kotlinClass)
    }
}
