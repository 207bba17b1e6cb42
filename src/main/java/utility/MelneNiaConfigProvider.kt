package utility

import app.config3.AppConfigDefaults.kidsMelneNiaExpiryDate
import app.config3.AppConfigDefaults.kidsMelneNiaMovieMaxWatchPercent
import app.config3.AppConfigDefaults.kidsMelneNiaMovieMinWatchPercent
import app.config3.AppConfigDefaults.kidsMelneNiaSavePoint
import app.config3.AppConfigDefaults.kidsMelneNiaSerialMaxWatchPercent
import app.config3.AppConfigDefaults.kidsMelneNiaSerialMinWatchPercent
import app.config3.AppConfigDefaults.kidsMelneNiaTotalRowNumber
import app.config3.AppConfigDefaults.kidsMelneNiaTotalSavedItems
import app.config3.AppConfigDefaults.programMelneNiaExpiryDate
import app.config3.AppConfigDefaults.programMelneNiaMaxWatchPercent
import app.config3.AppConfigDefaults.programMelneNiaMinWatchPercent
import app.config3.AppConfigDefaults.programMelneNiaSavePoint
import app.config3.AppConfigDefaults.programMelneNiaTotalRowNumber
import app.config3.AppConfigDefaults.programMelneNiaTotalSavedItems
import app.config3.AppConfigDefaults.vodMelneNiaExpiryDate
import app.config3.AppConfigDefaults.vodMelneNiaMovieMaxWatchPercent
import app.config3.AppConfigDefaults.vodMelneNiaMovieMinWatchPercent
import app.config3.AppConfigDefaults.vodMelneNiaSavePoint
import app.config3.AppConfigDefaults.vodMelneNiaSerialMaxWatchPercent
import app.config3.AppConfigDefaults.vodMelneNiaSerialMinWatchPercent
import app.config3.AppConfigDefaults.vodMelneNiaTotalRowNumber
import app.config3.AppConfigDefaults.vodMelneNiaTotalSavedItems
import app.serializer.DataCodec

/**
 * Holds configuration values for the Continue Watch feature,
 * read from the data store.
 */
class MelneNiaConfigProvider(private val dataStore: DataCodec) {
    
    // Primary (VOD) Continue Watch configuration
    var primaryStartThreshold: Int = 1
        private set
    var primaryMidThreshold: Int = 90
        private set
    var primaryLowThreshold: Int = 0
        private set
    var primaryEndThreshold: Int = 90
        private set
    var primaryExtraThreshold: Int = 0
        private set
    var primaryFinalThreshold: Int = 90
        private set
    var primaryIntervalHours: Int = 24
        private set
    // How many entries the watched row reads from the table (before grouping)
    var vodLimit: Int = 100
        private set
    
    // Secondary (Kids) Continue Watch configuration
    var secondaryStartThreshold: Int = 1
        private set
    var secondaryMidThreshold: Int = 90
        private set
    var secondaryLowThreshold: Int = 0
        private set
    var secondaryEndThreshold: Int = 90
        private set
    // How many entries the kids' watched row reads from the table (its query's LIMIT, after the age bound)
    var melneNiaOffset: Int = 100
        private set
    var secondaryExtraThreshold: Int = 0
        private set
    var secondaryFinalThreshold: Int = 90
        private set
    var secondaryIntervalHours: Int = 24
        private set
    
    // Tertiary (Program) Continue Watch configuration
    var tertiaryStartThreshold: Int = 1
        private set
    var tertiaryMidThreshold: Int = 90
        private set
    var tertiaryLowThreshold: Int = 0
        private set
    var tertiaryEndThreshold: Int = 90
        private set
    var tertiaryIntervalHours: Int = 24
        private set
    var programLimit: Int = 100
        private set
    
    /**
     * Updates all continue watch configuration values from data store
     */
    suspend fun updateContinueWatches() {
        // Primary/VOD configuration
        primaryStartThreshold = dataStore.countItems(vodMelneNiaSavePoint)
        // Each property takes the value stored under the key on its own line, so names and keys
        // differ. primaryMidThreshold comes from vodMelneNiaExpiryDate, Low and End come from
        // the movie watch percents, and Extra and Final come from the serial watch percents. Until
        // this method runs, the initializers above (1, 90, 0, 90, 0, 90, 24) stay in effect.
        primaryMidThreshold = dataStore.countItems(vodMelneNiaExpiryDate)
        primaryLowThreshold = dataStore.countItems(vodMelneNiaMovieMinWatchPercent)
        primaryEndThreshold = dataStore.countItems(vodMelneNiaMovieMaxWatchPercent)
        primaryExtraThreshold = dataStore.countItems(vodMelneNiaSerialMinWatchPercent)
        primaryFinalThreshold = dataStore.countItems(vodMelneNiaSerialMaxWatchPercent)
        vodLimit = dataStore.countItems(vodMelneNiaTotalSavedItems)
        // primaryIntervalHours is filled from vodMelneNiaTotalRowNumber, and no hours key is
        // read.
        primaryIntervalHours = dataStore.countItems(vodMelneNiaTotalRowNumber)
        
        // Secondary/Kids configuration
        secondaryStartThreshold = dataStore.countItems(kidsMelneNiaSavePoint)
        // This block uses the same mapping as the VOD block, with the kids keys. Each assignment
        // overwrites the earlier value, so a stored value replaces the default outright.
        secondaryMidThreshold = dataStore.countItems(kidsMelneNiaExpiryDate)
        secondaryLowThreshold = dataStore.countItems(kidsMelneNiaMovieMinWatchPercent)
        secondaryEndThreshold = dataStore.countItems(kidsMelneNiaMovieMaxWatchPercent)
        secondaryExtraThreshold = dataStore.countItems(kidsMelneNiaSerialMinWatchPercent)
        secondaryFinalThreshold = dataStore.countItems(kidsMelneNiaSerialMaxWatchPercent)
        melneNiaOffset = dataStore.countItems(kidsMelneNiaTotalSavedItems)
        secondaryIntervalHours = dataStore.countItems(kidsMelneNiaTotalRowNumber)
        
        // Tertiary/Program configuration
        tertiaryStartThreshold = dataStore.countItems(programMelneNiaSavePoint)
        // The program block has no movie/serial split, so there are no Extra or Final thresholds.
        // Low and End come from the program min and max watch percents.
        tertiaryMidThreshold = dataStore.countItems(programMelneNiaExpiryDate)
        tertiaryLowThreshold = dataStore.countItems(programMelneNiaMinWatchPercent)
        tertiaryEndThreshold = dataStore.countItems(programMelneNiaMaxWatchPercent)
        programLimit = dataStore.countItems(programMelneNiaTotalSavedItems)
        // The reads run one after another in this order. If one throws, the properties assigned
        // before it keep their new values and the rest keep their old ones.
        tertiaryIntervalHours = dataStore.countItems(programMelneNiaTotalRowNumber)
    }
}
