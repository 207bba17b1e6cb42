package frauddetection

import app.broker.BrokerSharedData
import com.jalvatec.kmp.analytics.broker.domain.frauddetectin.FraudDetectionFactory

/** What one fraud-detection token is made of: the user's broker data, the report's own data and its kind. */
data class FraudCheckInput<T>(
    val brokerData: BrokerSharedData,
    val extraData: T,
    val fraudType: FraudDetectionFactory.FraudType,
)
