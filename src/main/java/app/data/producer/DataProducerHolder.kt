/*
 * Holds a data producer function whose argument and result types are left open.
 */
package app.data.producer

import kotlin.jvm.functions.Function1
class DataProducerHolder(
    kind: Int,
    val dataProducer: Function1<*, *>,
)
