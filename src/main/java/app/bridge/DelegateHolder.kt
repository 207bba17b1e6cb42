/*
 * Exposes a SettingsRepository through the LogoutUseCase type without adding members.
 */
package app.bridge

import app.settings2.SettingsRepository
import contracts.LogoutUseCase

public class DelegateHolder(
    public val delegate: SettingsRepository
) : LogoutUseCase
