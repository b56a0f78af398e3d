/*
 * Names the three states the send button can take; the button holds exactly one at a time.
 */
package firstaid;

/**
 * State of the report screen's send button, in the order StateClickListener switches on:
 * nothing selected (hint), enabled (send), new place data not valid (hint).
 */
public enum ButtonState {
    NONE_SELECTED,
    ENABLED,
    NEW_DATA_NOT_VALID
}
