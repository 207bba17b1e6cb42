/*
 * Shows a text cut to a set number of lines with a clickable expand label, and the full text with
 * a collapse label once expanded. A hidden, unplaced label first lays out the full text with the
 * line limit, and its layout result decides where the cut falls. The saved expanded flag and that
 * layout result drive the annotated string, and clicks on it flip the flag and call the matching
 * callback.
 */
package app.readmore

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun ReadMoreText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    expandLabel: String = stringResource(R.string.show_more),
    collapseLabel: String = stringResource(R.string.show_less),
    labelTextStyle: TextStyle = TypographyDefaults.bodySmallStyle.copy(
        color = ColorPalette.BodyText,
        textDirection = TextDirection.Rtl
    ),
    expandLabelColor: Color = ColorPalette.Link,
    onExpand: () -> Unit,
    onCollapse: () -> Unit = {},
) {
    // Saved across configuration changes and keyed on text, so a new text starts collapsed again.
    val isExpand = rememberSaveable(text) { mutableStateOf<Boolean>(false) }
    // Keyed on text, line limit and style so a change is measured again; the hidden label below is
    // composed only while this is null.
    val textLayoutInput = remember(text, maxLines, labelTextStyle) { mutableStateOf<TextLayoutResult?>(null) }
    val isExpanded = isExpand.value
    val layoutResult = textLayoutInput.value

    val formattedText = remember(text, isExpanded, layoutResult) {
        if (layoutResult == null) {
            // Blank until the hidden label reports its layout, so the first frame shows no visible
            // text.
            AnnotatedString("")
        } else if (isExpanded) {
            //Expand text...
            val text = buildAnnotatedString {
                // Trailing whitespace is dropped so the collapse label follows the last word after
                // exactly one space; texts no longer than the label are kept as they are.
                val expandText = if (text.length > " $collapseLabel".length) text.trimEnd() else text
                append(expandText)
                append(" ")
                pushStringAnnotation(tag = "COLLAPSE", annotation = "TRUE")
                withStyle(style = SpanStyle(color = expandLabelColor)) {
                    append(collapseLabel)
                }
                pop()
            }
            text
        } else if (layoutResult.hasVisualOverflow) {
            //Shrink text...
            val lastCharIndex = layoutResult.getLineEnd(maxLines - 1, true)
            // The cut leaves room for a space, the label and five more characters. With a visible
            // end of 80 and a 9-character label, 80 - (10 + 5) = 65.
            var adjustedCharIndex =
                lastCharIndex - (" $expandLabel".length + 5)
            if (adjustedCharIndex < 0) adjustedCharIndex = 0
            // If the cut lands inside a word, it moves back to the last space before it, or to 0
            // when there is none, which leaves only the label.
            if (adjustedCharIndex > 0 && text.getOrNull(adjustedCharIndex) != ' ') {
                adjustedCharIndex = text.substring(0, adjustedCharIndex)
                    .lastIndexOf(' ').coerceAtLeast(0)
            }

            // The expand label carries the EXPAND annotation that the click handler looks for.
            val newInput = buildAnnotatedString {
                val expandText =
                    text.substring(0, adjustedCharIndex)
                append(expandText)
                append(" ")
                pushStringAnnotation(tag = "EXPAND", annotation = "TRUE")
                withStyle(style = SpanStyle(color = expandLabelColor)) {
                    append(expandLabel)
                }
                pop()
            }

            newInput
        } else {
            // The text fits within maxLines, so it is shown whole with no label.
            AnnotatedString(text)
        }
    }

    // The measure policy places only the clickable text and sizes the layout to it, so the hidden
    // label takes no space.
    Layout(
        content = {
            //Main text section...
            ClickableText(
                text = formattedText,
                style = labelTextStyle,
                onClick = {
                    formattedText.getStringAnnotations(start = 0, end = formattedText.length)
                        .any { annotation ->
                            when (annotation.tag) {
                                "EXPAND" -> true.also {
                                    // Changing the flag is one of the keys of formattedText, so
                                    // the text is rebuilt with the other label.
                                    isExpand.value = true
                                    onExpand()
                                }

                                "COLLAPSE" -> true.also {
                                    isExpand.value = false
                                    onCollapse()
                                }

                                else -> false
                            }
                        }
                }
            )

            //Measures the full text once to find where it overflows...
            if (textLayoutInput.value == null) {
                // This label is composed only until its first layout result is stored, and it is
                // measured again whenever text, maxLines or style reset that result.
                ReadMoreLabel(
                    text = text,
                    style = labelTextStyle,
                    maxLines = maxLines,
                    onTextLayout = { input ->
                        textLayoutInput.value = input
                    }
                )
            }
        },
        measurePolicy = remember {
            // The policy holds no state, so one shared instance serves every call.
            ReadMoreMeasurePolicy.Instance
        },
        modifier = modifier
    )
}

/**
 * Read more simple label...
 * @param text
 * @param style
 * @param maxLines
 * @param onTextLayout
 */
@Composable
private fun ReadMoreLabel(
    text: String,
    style: TextStyle,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    val expandHide = remember {
        mutableStateOf<Boolean>(value = false)
    }

    // Each layout result is forwarded to the caller; once stored, the caller removes this label
    // from composition.
    Text(
        text = text,
        maxLines = maxLines,
        onTextLayout = { result ->
            if (expandHide.value) {
                //Reset...
                expandHide.value = expandHide.value.not()
                onTextLayout(result)
            } else {
                onTextLayout(result)
            }
        },
        style = style
    )
}
