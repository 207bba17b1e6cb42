package com.jalvatec.kmp.room.enums

/**
 * What a continue-watching (MelneNia) entry holds; stored by name in the ContinueWatching table.
 * MelneNiaManager picks thresholds by ordinal: 2 and 3 are the kids types, 4 the live programme.
 */
enum class MelneNiaType {
    VOD_MOVIE,
    VOD_SERIAL,
    KIDS_MOVIE,
    KIDS_SERIAL,
    PROGRAM,
    ARCHIVE
}
