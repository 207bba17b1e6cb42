/*
 * Builds crash-report process details for processes that share this app's uid. getCurrentProcess
 * looks up the current pid in that list. If the pid is missing, it builds a record from the
 * platform's own process-name API.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import crashreport.CrashReport
import crashreport.ProcessDetailsValue

object ProcessUtils {
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<CrashReport.Session.Event.App.ProcessDetails> {
        val myUid: Int = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        // If the service is missing or is not an ActivityManager, or it reports no processes, the
        // list is empty.
        val runningProcess = (context.getSystemService("activity").let { it as? ActivityManager }
            ?.runningAppProcesses
            ?: emptyList())
            .filterNotNull()
            .filter { it.uid == myUid }
        return runningProcess.mapTo(ArrayList(runningProcess.size)) { processInfo ->
            val builder = ProcessDetailsValue.Builder()
            // A running process with a null name aborts the whole call.
            val processName = processInfo.processName ?: throw NullPointerException("Null processName")
            builder.processName = processName
            // setFlags records which of pid, importance and default-process flag were set
            builder.pid = processInfo.pid
            // Each field sets its own bit in setFlags (1 for pid, 2 for importance, 4 for the
            // default-process flag). After all three, the value is 7.
            builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
            builder.importance = processInfo.importance
            builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
            // Marks the process whose name matches the application's processName.
            builder.isDefaultProcess = processName == myProcessName
            builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
            builder.build()
        }
    }

    fun getCurrentProcess(context: Context): CrashReport.Session.Event.App.ProcessDetails {
        val pid = Process.myPid()
        // Used when the current pid is not among the listed processes, for example when the list
        // is empty.
        return getSameUidProcesses(context).firstOrNull { it.pid == pid } ?: run {
            val currentProcessName = when {
                // API 33+ asks Process directly. API 28 to 32 uses Application and maps null to an
                // empty string. Older releases always get an empty name.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    Process.myProcessName()
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    Application.getProcessName() ?: ""
                }

                else -> {
                    ""
                }
            }
            val builder = ProcessDetailsValue.Builder()
            builder.processName = currentProcessName
            builder.pid = pid
            builder.importance = 0
            builder.isDefaultProcess = false
            // Sets all three bits at once, giving 7, the same value as the listed path.
            builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
            builder.build()
        }
    }
}
