package app.melnenia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog.ProductMostSearched

/**
 * DAO for storing and serving most-searched products.
 */
@Dao
interface ProductMostSearchedDao {

    /**
     * REPLACE: when an insert's key clashes with an existing row, that row is overwritten instead
     * of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProductMostSearched)


    /**
     * Returns kids or unflagged rows with an age of at most [age], newest first.
     */
    @Query(
        """
    SELECT * FROM ProductMostSearched
    WHERE (is_kids = 1 OR is_kids IS NULL)
      AND age <= :age
    ORDER BY id DESC
"""
    )
    /**
     * Rows with a NULL age never match, because NULL <= :age is not true.
     */
    fun getByAge(age: Int): List<ProductMostSearched>

    @Query("SELECT * FROM ProductMostSearched")
    fun getAll(): List<ProductMostSearched>

    @Query("DELETE FROM ProductMostSearched")
    suspend fun deleteAll()

    // Deletes up to 100 kids rows that come after the newest [offset] ones.
    @Query("""
        DELETE FROM ProductMostSearched WHERE id IN (
            SELECT id FROM ProductMostSearched
            WHERE (is_kids = 1 OR is_kids IS NULL)
            ORDER BY id DESC
            LIMIT 100 OFFSET :offset
        )
        """)
    /**
     * Keeps the newest [offset] rows by id. For example, with 150 kids rows and offset 20, one
     * call deletes 100 and leaves 50, so a single call may not trim everything.
     */
    suspend fun trimKidsOverflow(offset: Int)

    // Deletes up to 100 non-kids rows that come after the newest [offset] ones.
    @Query("""
        DELETE FROM ProductMostSearched WHERE id IN (
            SELECT id FROM ProductMostSearched
            WHERE is_kids = 0
            ORDER BY id DESC
            LIMIT 100 OFFSET :offset
        )
        """)
    suspend fun trimNonKidsOverflow(offset: Int)
}
