package measurement

import java.util.concurrent.Executor

/** The executor MeasurementApi hands the platform's measurement calls: it runs each answer on the calling thread. */
class MeasurementCallback : Executor {
    override fun execute(command: Runnable) = command.run()
}
