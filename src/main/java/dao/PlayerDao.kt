package dao

/**
 * The player database's DAO (`PlayerDataBase.playerDao()`); no file held it. Written without
 * members, as no caller reads any.
 */
interface PlayerDao
