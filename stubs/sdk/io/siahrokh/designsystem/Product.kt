// Stand-in for the in-house design-system library io.siahrokh.designsystem (not served by any registry):
// Product is the product whose colours a theme takes, with the constants the app names.
package io.siahrokh.designsystem

enum class Product { Tw, Kids }
