/*
 * Caches one instance per factory: getInstance creates it under a lock on first use and returns
 * the cached value afterwards.
 */
package app.di8

import app.session.RequestContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
class SingleInstanceFactory<T>(beanDefinition: BeanDefinition) : InstanceFactory<T>(beanDefinition) {
    var instance: T? = null


    /**
     * Runs the base creation only while nothing is cached; after that it hands back the cached
     * instance.
     */
    override fun createInstance(context: RequestContext): T {
        val current = instance
        if (current == null) {
            return super.createInstance(context)
        }
        return current ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    override fun getInstance(context: RequestContext): T {

        // The lock keeps concurrent first calls from each creating their own instance.
        synchronized(this) {
            if (instance == null) {
                instance = createInstance(context)
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")

    }

}
