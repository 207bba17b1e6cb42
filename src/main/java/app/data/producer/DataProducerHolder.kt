package app.data.producer

import functions.OneArgFunction

/**
 * kind is accepted but not stored. Only dataProducer is kept.
 */
class DataProducerHolder(
    kind: Int,
    val dataProducer: OneArgFunction,
)
