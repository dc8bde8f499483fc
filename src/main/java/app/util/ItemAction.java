/*
 * Names the action that goes with an item click; the gallery adapters pass null instead.
 */
package app.util;

public enum ItemAction {
    EDIT,
    DELETE,
    SELECT
}
