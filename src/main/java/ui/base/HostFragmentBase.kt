package ui.base

import android.os.Handler
import android.view.LayoutInflater
import callback.CallbackBase
import java.io.PrintWriter

/**
 * Base of a host that owns a [ComponentHolder], a [Handler] and a [TaskQueue].
 *
 * @property [host] The component holder given to this host.
 * @property [mainHost] The same holder as [host].
 */
abstract class HostFragmentBase<H>(val host: ComponentHolder) : CallbackBase(0) {
    /**
     * The same instance as host, exposed under a second name.
     */
    val mainHost: ComponentHolder = host
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construct this on a
     * thread that has one.
     */
    val handler: Handler = Handler()
    val taskQueue: TaskQueue = TaskQueue()

    abstract fun dump(writer: PrintWriter, args: Array<String>)

    abstract fun onGetHost(): ComponentHolder

    abstract fun onGetLayoutInflater(): LayoutInflater

    abstract fun onRefresh()
}
