/*
 * Registers one Room database in Koin, built from a file in the app's database directory, and
 * exposes both DAOs as singletons taken from that same instance.
 */
package com.jalvatec.kmp.room.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalvatec.kmp.room.TWDataBase
import app.melnenia.MelneNiaDao
import app.melnenia.ProductMostSearchedDao as DatabaseQueryDao
import org.koin.dsl.module

val roomModule = module {
    single<TWDataBase> { getDatabaseBuilder(get()).build() }
    single<MelneNiaDao> { get<TWDataBase>().melneNiaDao() }
    single<DatabaseQueryDao> { get<TWDataBase>().productMostSearchedDao() }
}

fun getDatabaseBuilder(context: Context): RoomDatabase.Builder<TWDataBase> {
    // Uses the application context so the long-lived database does not hold a shorter-lived
    // context.
    val appContext = context.applicationContext
    val dbFile = appContext.getDatabasePath("TW_DataBase.db")
    return Room.databaseBuilder<TWDataBase>(
        context = appContext,
        name = dbFile.absolutePath
    )
}
