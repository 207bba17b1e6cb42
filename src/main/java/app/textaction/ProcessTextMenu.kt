/*
 * Adds the activities that can process the selected text to builder. Each is wrapped with its
 * index, its loaded label and a ListItemResult carrying the context, intent, read-only flag, text
 * and selection.
 */
package app.textaction

import android.content.Context
import android.os.Build
import f1.d0_2

public object ProcessTextMenu {
    @JvmStatic
    public fun addProcessTextItems(
        builder: c0.a_2,
        context: Context,
        readOnly: Boolean,
        selectedText: String,
        selection: Long,
    ) {
        // Nothing is added when d0_2.c(selection) is true, when the text is empty, below API 23,
        // or when no activity qualifies; in the last case d0.f_2.b is not passed either.
        if (!d0_2.c(selection)) {
            if (selectedText.isNotEmpty()) {
                // ACTION_PROCESS_TEXT and the checkSelfPermission call in the query both need API
                // 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val manager = context.packageManager
                    val intents = ProcessTextQuery.queryProcessTextActivities(context)
                    if (intents.isNotEmpty()) {
                        builder.a.g(d0.f_2.b)
                        intents.forEachIndexed { i, intent ->
                            builder.a.g(
                                d0.d_2(
                                    d0.a_2(i),
                                    intent.loadLabel(manager).toString(),
                                    0,
                                    ListItemResult(
                                        context,
                                        intent,
                                        readOnly,
                                        selectedText,
                                        selection
                                    )
                                )
                            )
                        }
                        builder.a.g(d0.f_2.b)
                    }
                }
            }
        }
    }
}
