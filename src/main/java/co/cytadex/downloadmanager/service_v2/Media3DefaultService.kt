/*
 * Subclass of c_2 that fills in its two overrides and keeps one lazily created F_2 per service
 * instance. b() returns an n1.a_2 only when G_2.a_5 is at least 21, and returns null otherwise.
 */
package co.cytadex.downloadmanager.service_v2

import F7.F_2
import a1.G_2
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import kotlin.random.Random
import m1.c_2
import org.koin.android.ext.android.inject

class Media3DefaultService : c_2() {

    private var downloadManager: F_2? = null

    override fun a(): m1.a_2 {
        // inject() is a lazy delegate, so Koin resolves the manager only when it is read below.
        val injectedManager: m1.a_2 by inject()
        val fetchLazy = this@Media3DefaultService.getFetch(this@Media3DefaultService)
        val manager = injectedManager
        Random.nextInt()
        // The injected manager is resolved but never returned, so this always throws.
        throw NullPointerException()
    }

    override fun b(): n1.a_2? {
        return if (G_2.a_5 >= 21) {
            val scheduler = n1.a_2()
            val appContext = applicationContext
            ComponentName(appContext, n1.a_2.a_3::class.java)
            // Fails early when the job scheduler service is unavailable.
            appContext.getSystemService("jobscheduler") as JobScheduler
            scheduler
        } else null
    }

    @Synchronized
    fun getFetch(context: Context?): F_2 {
        // @Synchronized makes this check-and-create atomic, so concurrent callers share one F_2.
        // The first call needs a non-null context or !! throws; later calls ignore the argument.
        if (downloadManager == null) {
            downloadManager = F_2(context!!)
        }
        return downloadManager!!
    }
}
