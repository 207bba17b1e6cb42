/*
 * Declares an internal c_2 subclass typed to Product2, with no members.
 */
package download2

import app.di.c_2
import app.download.model.Product2

internal class ProductDeleteAdapter : c_2<Product2>()
