package appcontext

import android.content.Context

/** The application's context, held as a single of applicationModule (written from that binding, its only caller). */
class ContextHolder(val context: Context)
