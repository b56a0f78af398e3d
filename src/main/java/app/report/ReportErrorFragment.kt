/*
 * Builds the error report screen: a list of the current search results the user can tick, a form
 * for a missing place, and a header whose send action posts the feedback. onCreateView wires
 * everything and must run before the send action or updateSendButton, since both read the lateinit
 * adapter. The item-change handler and the form's listeners call back into updateSendButton, which
 * merges the form's state with whether any row is ticked. Sending collects the ticked identifiers
 * and the optional address into one JSON body and hands it to the app's request sender.
 */
package app.report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReportErrorBinding
import app.tracking.SnackbarHelper
import de.telsafen.barmer.kindernotfall.App
import de.telsafen.barmer.kindernotfall.R
import util.EventBus
import de.telsafen.barmer.kindernotfall.activities.MainActivity
import firstaid.ButtonState
import firstaid.EmergencyType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import mapping.SearchTypeMapper
import search.SearchItemHandler

class ReportErrorFragment : Fragment() {
    lateinit var binding: ReportErrorBinding
    lateinit var viewModel: ReportErrorViewModel
    lateinit var adapter: ReportItemAdapter

    /**
     * Read once when the fragment is constructed and passed to the form in onCreateView; the send
     * action computes its own value instead.
     */
    var category = SearchItemHandler.getInstance().getSearchCriteria()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportErrorBinding.inflate(inflater, container, false)
        viewModel = ReportErrorViewModel()

        binding.headerNavView.sendButton
        // The header starts in NONE_SELECTED until a tick or a form edit changes it.
        binding.headerNavView.setButtonState(ButtonState.NONE_SELECTED)

        binding.headerNavView.sendAction = sendAction@{
            // Stays null when no search criteria are set, which keeps the newPlace block out of
            // the body.
            var category: String? = null

            val titleResult: String? =
                binding.missionDataView.titleInput
            val nameInputResult: String? =
                binding.missionDataView.nameInput
            val streetInputResult: String? =
                binding.missionDataView.streetHouseNrInput
            val zipInputResult: String? =
                binding.missionDataView.zipInput
            val placeInputResult: String? =
                binding.missionDataView.placeInput

            val selectedItems: MutableList<SelectableSearchItem> =
                adapter.getSelectedItems()

            // Items without an identifier are skipped, so the feedbacks array holds only non-null
            // values.
            val selectedUUIDs = mutableListOf<String?>()
            for (selectableSearchItem in selectedItems) {
                val uuid: String? = selectableSearchItem.getUuid()
                if (uuid != null) {
                    selectedUUIDs.add(uuid)
                }
            }

            val searchCriteria = SearchItemHandler.getInstance().getSearchCriteria()
            if (searchCriteria != null) {
                // Known emergency types map to the type names sent in the body; any other type
                // gives an empty type that still counts as non-null below.
                when (searchCriteria) {
                    EmergencyType.PEDIATRIST -> category = "pediatrist"
                    EmergencyType.HOSPITAL -> category = "hospital"
                    EmergencyType.PHARMACY -> category = "pharmacy"
                    EmergencyType.SURGEON -> category = "surgery"
                    else -> category = ""
                }
            }
            val feedbackRequest: FeedbackRequest = FeedbackRequest()

            // When offline, sending stops here with a short message; return@sendAction leaves only
            // this lambda, and nothing has been sent yet.
            if (!EventBus.isOnline(App.getInstance())) {
                SnackbarHelper.showMessageResWithDuration(
                    R.string.no_internet, 300
                )
                return@sendAction
            }


            val feedbackArray = JSONArray()
            for (uuid in selectedUUIDs) {
                feedbackArray.put(uuid)
            }


            val body = JSONObject()
            // The object is attached before it is filled, so later puts through
            // feedbackRequest.body land in it.
            feedbackRequest.body = body

            // A JSON failure is only logged, and the request is still sent with whatever the body
            // holds.
            try {
                body.put("feedbacks", feedbackArray)
            } catch (e: JSONException) {
                Log.e("FeedbackRequest", "json exception")
            }

            // A new place is only reported when all required address fields are present
            if (category != null && nameInputResult != null && streetInputResult != null &&
                zipInputResult != null && placeInputResult != null
            ) {
                val failedPlace = JSONObject()
                try {
                    failedPlace.put("type", category)
                    // The title is optional and is left out of newPlace when absent.
                    if (titleResult != null) {
                        failedPlace.put("title", titleResult)
                    }
                    failedPlace.put("name", nameInputResult)
                    failedPlace.put("street", streetInputResult)
                    failedPlace.put("zipCode", zipInputResult)
                    failedPlace.put("city", placeInputResult)
                    feedbackRequest.body.put("newPlace", failedPlace)
                } catch (e: JSONException) {
                    Log.e("FeedbackRequest", "json exception")
                }
            }

            val settings = App.getInstance().settings
            val authenticatedRestClient = settings.getRequestSender()
            // The request is sent without waiting for or handling a reply here.
            authenticatedRestClient.send(feedbackRequest)
        }

        binding.headerNavView.backButtonAction = { (activity as MainActivity).onBackPressed() }

        binding.missionDataView.configure(
            category,
            BindingCheckListener(
                this,
                binding
            ),
            SendAvailabilityListener(
                binding,
                this
            )
        )

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(binding.root.context)

        val onItemsChangedHandler = ItemsChangedHandler(
            this,
            binding
        )

        // The handler is built first so the adapter can report changes back to this fragment from
        // the start.
        adapter = ReportItemAdapter(
            onItemsChangedHandler
        )

        // Picks the result list matching the current search type and keeps only reportable entries
        val searchType = SearchItemHandler.getInstance().getSearchType()
        val items: List<SelectableSearchItem> = if (searchType == null) {
            emptyList()
        } else {
            // Ordinal 0 takes the default results, 1 and 2 both take the search results, and any
            // other value yields an empty list.
            val results = when (SearchTypeMapper.ordinal(searchType)) {
                0 -> SearchItemHandler.getInstance().getDefaultResults()
                1 -> SearchItemHandler.getInstance().getSearchResults()
                2 -> SearchItemHandler.getInstance().getSearchResults()
                else -> null
            }
            // Entries that are not SearchItem instances are dropped, and each kept one is wrapped
            // unchecked.
            results.orEmpty().toList()
                .filterIsInstance<SearchItem>()
                .map { SelectableSearchItem(it) }
                .toList()
        }

        adapter.items = items
        // A full refresh is needed because items was replaced as a whole.
        adapter.notifyDataSetChanged()

        binding.recyclerView.adapter = adapter

        return binding.root
    }

    /**
     * For example, a form state of ENABLED shows ENABLED whatever the ticks; a form state of
     * NONE_SELECTED shows ENABLED with two rows ticked and stays NONE_SELECTED with none ticked.
     */
    fun updateSendButton(binding: ReportErrorBinding) {
        val missionDataView = binding.missionDataView
        val engagementButton = binding.headerNavView

        val selectedItems = adapter.getSelectedItems()
        val isChecked = selectedItems.isNotEmpty()

        val buttonState = missionDataView.state
        // Any form state other than NONE_SELECTED takes precedence over the list selection.
        if (buttonState != ButtonState.NONE_SELECTED) {
            engagementButton.setButtonState(buttonState)
            return
        }

        engagementButton.setButtonState(if (isChecked) ButtonState.ENABLED else ButtonState.NONE_SELECTED)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
