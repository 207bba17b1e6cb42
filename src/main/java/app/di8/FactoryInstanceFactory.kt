package app.di8

import app.session.RequestContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
/**
 * Bean Factory - new instance at each call
 */
class FactoryInstanceFactory<T>(beanDefinition: BeanDefinition) : InstanceFactory<T>(beanDefinition) {

    /**
     * @see InstanceFactory.getInstance
     */
    override fun getInstance(context: RequestContext) = createInstance(context)
}
