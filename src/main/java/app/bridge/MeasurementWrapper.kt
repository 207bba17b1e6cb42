/*
 * Keeps one untyped target and serves several interfaces from it, casting the target per method.
 * The no-argument constructor leaves it null, the x1_2 constructor passes the component to n_2.i
 * before storing it, and most accessors read fields of an x1_2. b expects a c_2 holder whose b
 * field is a Crashlytics controller, and onRequestFinished forwards every argument unchanged to an
 * h.
 */
package app.bridge

import android.content.Context
import com.google.android.gms.common.internal.n_2
import com.google.android.gms.measurement.internal.h
import com.google.android.gms.tasks.Task
import contracts.MeasurementBridge
import app.util.a1_2
import app.util.a3_2
import app.util.e_2
import app.util.g1_2
import app.util.h6_2
import app.util.u0_2
import app.util.u1_2
import app.util.w2_2
import app.util.x1_2
import uh.g_2
import uh.j_2

/**
 * Holds one target object; each member casts it to the type that member serves.
 */
public open class MeasurementWrapper : MeasurementBridge, g_2, w2_2, a1_2 {
    public var target: Any?

    public constructor(target: Any?) {
        this.target = target
    }

    public constructor(component: x1_2) {
        n_2.i(component)
        this.target = component
    }

    public constructor() {
        this.target = null
    }

    override fun b(input: Any?): Task<*> {
        val value = input as kk.b_2?
        val holder = this.target as io.sentry.internal.debugmeta.c_2
        // The holder cast above runs first, so a wrong target type throws even for null input; a
        // null input then returns j_2.e(null) without touching the controller. Otherwise the
        // controller is passed to a_2.a, m.e and q.d run with null, and the same kind of result is
        // returned.
        if (value == null) {
            return j_2.e(null)
        }
        val controller = holder.b as com.google.firebase.crashlytics.internal.common.a_2

        com.google.firebase.crashlytics.internal.common.a_2.a(controller)
        controller.m.e(null, controller.e.a)
        controller.q.d(null)
        return j_2.e(null)
    }

    override fun onRequestFinished(name: String?, code: Int, error: Throwable?, bytes: ByteArray?, values: Map<*, *>?) {
        (this.target as h).F(name, code, error, bytes, values)
    }

    public open fun getEventStore(): e_2 {
        return (this.target as x1_2).g
    }

    public open fun getEventHandler(): g1_2 {
        val eventHandler = (this.target as x1_2).h
        // getEventHandler and getConfigStore pass their field to x1_2.b, while zzj, zzl and flush
        // pass theirs to x1_2.d; getEventStore, zza, zzb and zzd return fields directly.
        x1_2.b(eventHandler)
        return eventHandler
    }

    public open fun getConfigStore(): h6_2 {
        val configStore = (this.target as x1_2).l
        x1_2.b(configStore)
        return configStore
    }

    public open fun flush() {
        val scheduler = (this.target as x1_2).j
        // Same scheduler and x1_2.d step as zzl, but g() is called on it instead of returning it.
        x1_2.d(scheduler)
        scheduler.g()
    }

    override fun zza(): Context {
        return (this.target as x1_2).a
    }

    override fun zzb(): ah.a_2 {
        return (this.target as x1_2).n
    }

    override fun zzd(): a3_2 {
        return (this.target as x1_2).f
    }

    override fun zzj(): u0_2 {
        val logger = (this.target as x1_2).i
        x1_2.d(logger)
        return logger
    }

    override fun zzl(): u1_2 {
        val scheduler = (this.target as x1_2).j
        x1_2.d(scheduler)
        return scheduler
    }
}
