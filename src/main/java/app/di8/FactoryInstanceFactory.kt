package app.di8

import app.session.RequestContext
import kmp.callbacks.BindingRecord

/**
 * Bean Factory - new instance at each call
 */
class FactoryInstanceFactory<T>(beanDefinition: BindingRecord) : InstanceFactory<T>(beanDefinition) {

    /**
     * @see InstanceFactory.getInstance
     */
    override fun getInstance(context: RequestContext) = createInstance(context)
}
