/*
 * Runs one of several unrelated deferred actions, picked by the kind code given at construction,
 * against a target that each branch casts to its own type. Callers must pair the code with the
 * matching target; a mismatch throws ClassCastException only when run is invoked, not when the
 * object is built. The secondary constructor always uses kind 6, which falls into the else branch.
 * The largest branch, kind 4, reads an installation entry under a lock and then reports either
 * success or an error to the installation object.
 */
package app.runtime.tasks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.selection.x_2
import androidx.recyclerview.widget.RecyclerView
import app.util.lock.CompositeHelper
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation
import java.io.IOException
import net.jalvatec.features.editorialadapter.adapter.vod.normal.VODEpisodeNormalViewHolder
import u4.s_2

class TaskRunnable(private val target: Any, private val kind: Int) : Runnable {

    constructor(owner: u4.c_2.g_2, task: s_2) : this(
        target = task,
        kind = 6
    ) {
    }

    override fun run() {
        when (kind) {
            0 -> {
                val drawable = target as LottieDrawable
                // Only a drawable with a callback attached is redrawn; with no callback this does
                // nothing.
                drawable.callback?.invalidateDrawable(drawable)
            }
            1 -> {
                val source = target as c4.h
                val current = source.j0()
                source.o0(current, 1028, x_2(current))
                source.f.d()
            }
            2 -> {
                val view = target as View
                val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT makes this an implicit request rather than a forced one, so the
                // keyboard may not appear.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                val callback = target as l4.h.b_2
                callback.a()
            }
            4 -> {
                val currentTaskExist = target as com.google.firebase.installations.a_2
                val persistedInstallationEntry =
                    synchronized(com.google.firebase.installations.a_2.m) {
                        val firebaseApp = currentTaskExist.a
                        firebaseApp.a()
                        val context: Context = firebaseApp.a
                        val multiProcessLock = CompositeHelper.acquireFileLock(context)
                        try {
                            currentTaskExist.c.c()
                        } finally {
                            multiProcessLock?.unlock()
                        }
                    }
                val updatedPersistedInstallationEntry: com.google.firebase.installations.local.a_2
                val registrationErrorStatus = PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                try {
                    // An entry in REGISTER_ERROR or UNREGISTERED goes to g. Any other status must
                    // first pass d.a; a false answer ends the run with no update and no callback
                    // at all.
                    updatedPersistedInstallationEntry =
                        if (persistedInstallationEntry.f() == registrationErrorStatus ||
                            persistedInstallationEntry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                        ) {
                            currentTaskExist.g(persistedInstallationEntry)
                        } else {
                            if (!currentTaskExist.d.a(persistedInstallationEntry)) {
                                return
                            }
                            currentTaskExist.c(persistedInstallationEntry)
                        }
                } catch (ex: FirebaseInstallationsException) {
                    currentTaskExist.h(ex)
                    return
                }
                val responseCode = updatedPersistedInstallationEntry.c
                currentTaskExist.d(updatedPersistedInstallationEntry)
                currentTaskExist.k(persistedInstallationEntry, updatedPersistedInstallationEntry)
                // j receives the b field only when the new entry is REGISTERED; this happens
                // before, and regardless of, the outcome chosen below.
                if (updatedPersistedInstallationEntry.f() === PersistedInstallation.RegistrationStatus.REGISTERED) {
                    currentTaskExist.j(updatedPersistedInstallationEntry.b)
                }
                // The outcomes are checked in this order. An error status reports a
                // FirebaseInstallationsException. Otherwise a c value other than NOT_GENERATED or
                // ATTEMPT_MIGRATION sends the entry to i. Every remaining case reports the
                // IOException that asks for a retry. Example: status REGISTERED with c equal to
                // NOT_GENERATED calls j first and then ends in the IOException branch.
                if (updatedPersistedInstallationEntry.f() === registrationErrorStatus) {
                    currentTaskExist.h(
                        FirebaseInstallationsException()
                    )
                } else if (responseCode != PersistedInstallation.RegistrationStatus.NOT_GENERATED &&
                    responseCode != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
                ) {
                    currentTaskExist.i(updatedPersistedInstallationEntry)
                } else {
                    currentTaskExist.h(
                        IOException(
                            "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
                        )
                    )
                }
            }
            5 -> {
                val viewHolder = target as VODEpisodeNormalViewHolder
                // The adapter value is read when the task runs, not when it is built, and it
                // replaces whatever adapter the holder's RecyclerView had.
                val adapter = viewHolder.adapter.value
                (viewHolder.binding.recyclerView as RecyclerView).run {
                    this.adapter = adapter
                }
            }
            else -> {
                // Reached by kind 6 from the secondary constructor and by any other kind not
                // matched above.
                val task = target as s_2
                task.c()
            }
        }
    }
}
