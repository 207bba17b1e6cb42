package net.jalvatec.data.sharemodel.product.details

/** The kind of a gallery item of a product's details; no reader names a kind yet. */
enum class GalleryType
