/*
 * Holds a ProductRepository as a local data source, declaring no members itself.
 */
package pribenix.domain.implementation

import product.MelneNiaLocalDataSource
import productdata.ProductRepository

internal class MelneNiaLocalDataSourceImpl(
    val dao: ProductRepository,
) : MelneNiaLocalDataSource
