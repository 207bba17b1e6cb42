/*
 * Converts the argument to an Int index and returns dispatcher's result for that index and its
 * list element.
 */
package net.jalvatec.features.kid.home.newds

import app.di.definitions.DefinitionDispatcher

class IndexedItemSelector(
    private val dispatcher: DefinitionDispatcher,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        return dispatcher(index, items[index])
    }
}
