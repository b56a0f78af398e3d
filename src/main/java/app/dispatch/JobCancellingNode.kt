package app.dispatch

/**
 * Adds nothing to JobNode; subclasses get its node behaviour unchanged.
 */
internal abstract class JobCancellingNode : JobNode() {
}
