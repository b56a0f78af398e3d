/*
 * Form for reporting a missing place: it inflates a layout with name, title, street and house
 * number, zip and place fields plus a checkbox, and turns their contents into a ButtonState for
 * the send button. configure must run before the form is used, since it sets the category, wires
 * the checkbox and validity listeners, fills in the category texts and builds the list of fields
 * that must be filled. Every edit in any field calls the validity listener, which can then read
 * state; the typed values are read back through the nullable input getters.
 */
package de.telsafen.barmer.kindernotfall.uielements

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.telsafen.barmer.kindernotfall.R
import firstaid.ButtonState
import firstaid.EmergencyType

class MissionDataView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Called on every edit, so the send state also follows a field that is emptied again.
     */
    fun interface TextInputValidListener {
        fun onInputValid()
    }

    /**
     * Stays null until configure runs, so edits made before that notify no one.
     */
    var textInputValidListener: TextInputValidListener? = null

    /**
     * The setter stores the id and shows it at once; setting null keeps the text already shown.
     */
    @set:StringRes
    var titleRes: Int? = null
        set(value) {
            field = value
            value?.also { valueInt ->
                titleTextView?.setText(valueInt)
            }
        }

    @set:StringRes
    var nameHintRes: Int? = null
        set(value) {
            field = value
            value?.also { valueInt ->
                nameEditText?.setHint(valueInt)
            }
        }


    /**
     * Set only by configure; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var category: EmergencyType

    val layout = View.inflate(context, R.layout.view_missing_pharmacy, this)

    val titleTextView = layout.findViewById<AppCompatTextView?>(R.id.mission_data_title)

    val nameEditText = layout.findViewById<AppCompatEditText?>(R.id.missing_data_name_input)
    val titleEditText = layout.findViewById<AppCompatEditText?>(R.id.missing_data_title_input)
    val streetHouseEditText = layout.findViewById<AppCompatEditText?>(R.id.missing_data_street_house_nr_input)
    val zipEditText = layout.findViewById<AppCompatEditText?>(R.id.missing_data_zip_input)
    val placeEditText = layout.findViewById<AppCompatEditText?>(R.id.missing_data_palce_input)

    val checkbox = layout.findViewById<AppCompatCheckBox?>(R.id.missing_data_checkbox)
    /**
     * Fields that must be non-empty for isInputValid; filled by configure, and each further call
     * to configure appends them again, which does not change the all() result.
     */
    val inputList: MutableList<AppCompatEditText?> = ArrayList()
    val textChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Fires on any change, whether the field got fuller or emptier; the listener itself
        // decides by reading state or isInputValid.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                textInputValidListener?.onInputValid()
            }
        }
    }

    init {
        // One shared watcher serves all five fields, including the title field while it is hidden.
        titleEditText?.addTextChangedListener(textChangeListener)
        nameEditText?.addTextChangedListener(textChangeListener)
        streetHouseEditText?.addTextChangedListener(textChangeListener)
        zipEditText?.addTextChangedListener(textChangeListener)
        placeEditText?.addTextChangedListener(textChangeListener)
    }

    private fun setupForCategory(type: EmergencyType) {
        // The title field is shown only for pediatrists, which matches configure adding it to the
        // required list only then.
        titleEditText?.visibility = when (type) {
            EmergencyType.PEDIATRIST -> VISIBLE
            else -> GONE
        }

        when (type) {
            EmergencyType.PEDIATRIST -> {
                titleRes = R.string.missing_data_title_report_pediatrist
                nameHintRes = R.string.missing_data_pediatrist_name_hint
            }

            EmergencyType.HOSPITAL -> {
                titleRes = R.string.emergency_search_hospital_title
                nameHintRes = R.string.missing_data_hospital_name_hint
            }

            EmergencyType.PHARMACY -> {
                titleRes = R.string.missing_data_title_report_pharmacy
                nameHintRes = R.string.missing_data_pharmacy_name_hint
            }

            EmergencyType.SURGEON -> {
                titleRes = R.string.missing_data_title_report_surgeon
                nameHintRes = R.string.missing_data_surgeon_name_hint
            }
        }
    }

    /**
     * Category and listener are stored before setupForCategory, so the texts are set and any later
     * edit reaches the new listener.
     */
    fun configure(category: EmergencyType, listener: CompoundButton.OnCheckedChangeListener?, validListener: TextInputValidListener) {
        this.category = category
        this.textInputValidListener = validListener
        setupForCategory(category)

        checkbox?.setOnCheckedChangeListener(listener)
        // For a pediatrist five fields are required; for the other categories four.
        if (this.category == EmergencyType.PEDIATRIST) {
            inputList.add(titleEditText)
        }
        inputList.add(nameEditText)
        inputList.add(streetHouseEditText)
        inputList.add(zipEditText)
        inputList.add(placeEditText)

    }

    val nameInput: String?
        get() {
            // An empty field gives null, as does a missing view, so callers test for null rather
            // than for blank text.
            return nameEditText?.text?.let { if (it.isEmpty()) null else it.toString() }
        }
    val titleInput: String?
        get() {
            return titleEditText?.text?.let { if (it.isEmpty()) null else it.toString() }
        }
    val streetHouseNrInput: String?
        get() {
            return streetHouseEditText?.text?.let { if (it.isEmpty()) null else it.toString() }
        }
    val zipInput: String?
        get() {
            return zipEditText?.text?.let { if (it.isEmpty()) null else it.toString() }
        }
    val placeInput: String?
        get() {
            return placeEditText?.text?.let { if (it.isEmpty()) null else it.toString() }
        }
    val isInputValid: Boolean
        get() {
            // With the box checked and name, street, zip and place filled but a pediatrist's title
            // empty, this is false; with the list still empty before configure, all() is true.
            return if (checkbox?.isChecked == true) {
                inputList.all { it?.text?.isNotEmpty() == true }
            } else {
                false
            }
        }
    val state: ButtonState
        get() {
            // Unchecked box gives NONE_SELECTED whatever the fields hold; checked with every
            // required field filled gives ENABLED; checked with, say, zip empty gives
            // NEW_DATA_NOT_VALID.
            return checkbox?.takeIf { it.isChecked }?.let { _ ->
                if (isInputValid) {
                    ButtonState.ENABLED
                } else {
                    ButtonState.NEW_DATA_NOT_VALID
                }
            } ?: ButtonState.NONE_SELECTED
        }
}
