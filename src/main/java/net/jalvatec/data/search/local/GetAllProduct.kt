/*
 * Wraps one searchDao.getAll() call in a cold flow that emits its result once per collection.
 */
package net.jalvatec.data.search.local

import kotlinx.coroutines.flow.flow
import searchdao.SearchDao

fun getAllProduct(searchDao: SearchDao) = flow {
    searchDao.getAll().run {
        emit(this)
    }
}
