package io.ktor.client.plugins.api

/** A holder of three values its callers read back as a, b and c (an avatar row's binding: its root, the pictures' list and the title). */
class c_2(val a: Any?, val b: Any?, val c: Any?)
