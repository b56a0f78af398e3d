package app.dispatch

/**
 * Adds nothing to JobSupport; subclasses get its node behaviour unchanged.
 */
internal abstract class JobBase : JobSupport() {
}
