/*
 * Holds a set of optional callbacks for one request's lifecycle, from before it runs through
 * loading, success, failure and after. Every callback defaults to a no-op, so callers set only the
 * ones they need.
 */
package co.cytadex.base

import androidx.lifecycle.ViewModel
import co.cytadex.base.enum_.ViewStatus
import org.koin.core.component.KoinComponent

abstract class NewBaseViewModel : ViewModel(), KoinComponent {

    class CallBack<R> {
        var doBefore: () -> Unit = {}
        var onSuccess: (R, ViewStatus) -> Unit = { _, _ -> }
        var onLoading: (isLoading: Boolean, viewStatus: ViewStatus) -> Unit = { _, _ -> }
        var onFailed: (msg: String?, viewStatus: ViewStatus) -> Unit = { _, _ -> }
        var onFailedWithCode: (code: Int?, msg: String?, viewStatus: ViewStatus) -> Unit =
            { _, _, _ -> }
        var doAfter: () -> Unit = {}
    }
}
