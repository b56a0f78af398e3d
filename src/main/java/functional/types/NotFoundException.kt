/*
 * Runtime exception for a missing entry, carrying either a plain message or the required and found
 * names.
 */
package functional.types

class NotFoundException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(json: String?, required: Array<String>?, contains: Array<String>?) : super(
        "Could not find '$json'. Looked for: ${required.contentToString()}, but only found: ${contains.contentToString()}."
    )
}
