package de.telsafen.barmer.kindernotfall.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import checklist.StateClickListener
import de.telsafen.barmer.kindernotfall.R
import firstaid.ButtonState

class HeaderNavView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    val layout: View =
        View.inflate(context, R.layout.view_header_navigation_cancel_send, this)

    val backButton: ImageView? = layout.findViewById(R.id.navHeaderBackNavButton)
    val sendButton: ImageView? = layout.findViewById(R.id.navHeaderSendButton)
    val titleTextView: TextView? = layout.findViewById(R.id.navHeaderTitle)

    /**
     * Each click calls whatever lambda the property holds at that moment, so reassigning it later
     * takes effect without registering a new listener. Until then a click does nothing.
     */
    var backButtonAction: () -> Unit = {}

    var sendAction: () -> Unit = {}

    init {
        // A view id missing from the layout leaves its button null, and that button then gets no
        // listener.
        backButton?.setOnClickListener { backButtonAction() }
        sendButton?.setOnClickListener { sendAction() }
    }

    /**
     * From now on a tap on the send button acts as the state says: a hint while nothing is
     * selected or the new place is incomplete, the send action once enabled.
     */
    fun setButtonState(state: ButtonState) {
        sendButton?.setOnClickListener(StateClickListener(state, this, context))
    }
}
