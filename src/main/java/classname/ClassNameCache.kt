package classname

import androidx.compose.animation.core.p_2
import reflect.KClassRef
import java.util.concurrent.ConcurrentHashMap

@JvmField
val classNameCache = ConcurrentHashMap<KClassRef<*>, String>()

fun KClassRef<*>.getClassName(): String {
    // Check-then-put is not atomic: two threads missing at once may both compute and store the
    // name.
    var name = classNameCache[this]
    if (name == null) {
        name = p_2.s(this).name
        classNameCache[this] = name
    }
    return name
}
