/*
 * Exposes the title, address and identifier shown for a reportable entry.
 */
package app.report

interface SearchItem {
    fun getTitle(): String
    fun getAddress(): String
    fun getUuid(): String
}
