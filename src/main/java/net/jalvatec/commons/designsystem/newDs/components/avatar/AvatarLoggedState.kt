/*
 * Declares the avatar states Guest, Logged and LoggedWithImage, in ordinal order.
 */
package net.jalvatec.commons.designsystem.newDs.components.avatar

enum class AvatarLoggedState { Guest, Logged, LoggedWithImage }
