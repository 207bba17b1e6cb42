package androidx.room

import app.db.support.SqliteOpenHelper

/**
 * An open helper that wraps another, which delegate() returns (Room's delegating open helper, over the
 * app's copy of the support helper; its two implementers are the stubs of database/stub).
 */
interface d_2 {
    fun delegate(): SqliteOpenHelper?
}
