/*
 * Holds one of two bundles of dependencies in untyped positional fields, so every reader has to
 * know which constructor built the instance. One constructor keeps logger, scope, class, qualifier
 * and parameters, plus a precomputed label. The other keeps state, clock, schedulers, rate
 * limiter, rate limit and event logger, and puts the toggler in seventh.
 */
package app.session

import app.type.ValueHolder
import classname.ClassNameCache
import logging.Logger
import messaging.RateLimit
import org.koin.core.scope.Scope
import reflection.KClassRef
import time.Clock

class RequestContext {


    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    var seventh: Any? = null
    constructor(
        logger: Logger,
        scope: Scope,
        clazz: KClassRef,
        qualifier: ValueHolder?,
        parameters: org.koin.core.parameter.ParametersHolder?
    ) {

        this.first = logger

        this.second = scope
        this.third = clazz
        this.fourth = qualifier
        this.fifth = parameters

        // For class name Foo and a null qualifier, the label is t:'Foo' - q:'null'.
        this.sixth = "t:'${ClassNameCache.getClassName(clazz)}' - q:'$qualifier'"
    }

    constructor(
        dragState: DraggableState?,
        clock: Clock?,
        schedulers: SchedulerProvider?,
        rateLimiter: RateLimiter?,
        imageUrlResolver: ImageUrlResolver?,
        rateLimit: RateLimit?,
        eventLogger: EventLogger?,
        filterItemToggler: FilterItemToggler?
    ) {

        this.first = dragState

        this.second = clock
        this.third = schedulers
        this.fourth = rateLimiter
        this.fifth = rateLimit
        this.sixth = eventLogger

        // Only this constructor sets seventh; the first leaves it null.
        this.seventh = filterItemToggler
    }
}
