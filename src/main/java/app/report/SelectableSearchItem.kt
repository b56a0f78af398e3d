/*
 * Wraps a search item, delegating all three getters to it, and adds a checked flag that starts
 * false.
 */
package app.report

class SelectableSearchItem(var searchItem: SearchItem) : SearchItem {
    var checked: Boolean = false

    override fun getTitle(): String = searchItem.getTitle()

    override fun getAddress(): String = searchItem.getAddress()

    override fun getUuid(): String = searchItem.getUuid()
}
