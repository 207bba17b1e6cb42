/*
 * Tab bar types Fill, HugCenter and Skeleton, with ordinals 0 to 2.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar

enum class UTabBarType { Fill, HugCenter, Skeleton }
