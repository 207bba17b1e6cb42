/*
 * A ValbeNix item with no fields; since it is not a data class, instances compare by identity.
 */
package app.kids.season

class ValbeNixEmptyItem : ValbeNixItem
