/*
 * Shows emergency search results in an EmptyRecyclerView with an empty message and a tinted search
 * icon. New results arrive as EmergencyUpdateEvent through EventBus only while the fragment is
 * registered, which is between onResume and onPause. updateItems then pushes them into the
 * adapter. The instance is retained, so items and the adapter outlive a view and are attached
 * again in onCreateView. Feedback outcomes come back through onResult and appear as snackbars.
 */
package app.emergency

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import compat.ResourceUtils as ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FacilityListAdapter
import org.greenrobot.eventbus.Subscribe
import events.EmergencyUpdateEvent
import listeners.ClickListener as FeedbackCallback
import app.tracking.SnackbarHelper
import util.EventBus
import de.telsafen.barmer.kindernotfall.App
import de.telsafen.barmer.kindernotfall.R
import de.telsafen.barmer.kindernotfall.uielements.EmptyRecyclerView
import io.realm.RealmModel
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Fragment for emergency search.
 */
class EmergencySearchFragment : Fragment(), FeedbackCallback {
    /**
     * Created once and reused by each new view; it holds its own copy of the items.
     */
    private var adapter: FacilityListAdapter? = null
    private var rootView: View? = null
    protected var recyclerView: EmptyRecyclerView? = null
    private var switchButton: LinearLayout? = null
    /**
     * Views looked up by id, cleared whenever the view is destroyed.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Kept so that an adapter created later starts from the latest list, even if an update came
     * while no adapter existed.
     */
    protected var items: List<RealmModel> = mutableListOf()

    /**
     * {@inheritDocs}
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.fragment_emergency_search_list, container, false)
        EventBus.unregister(this)
        recyclerView = rootView!!.findViewById<View>(R.id.emergency_search_recylcerview) as EmptyRecyclerView
        switchButton = rootView!!.findViewById<View>(R.id.emergency_viewpager_switchview_button) as LinearLayout
        val reportErrorButton: LinearLayout =
            rootView!!.findViewById<View>(R.id.emergency_viewpager_report_error_button) as LinearLayout
        // Kind 0 casts its target to this class to open the error report.
        reportErrorButton.setOnClickListener(
            ClickListener(
                this,
                0
            )
        )
        activity
        val layout = LinearLayoutManager(context)
        recyclerView?.layoutManager = layout
        recyclerView?.setEmptyMessage(R.string.emergency_list_empty)
        val drawable: Drawable? = ContextCompat.getDrawable(
            App.instance,
            R.drawable.ic_search
        )
        val primaryColor = ContextCompat.getColor(App.instance, R.color.icon_color)
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not change other uses of
            // the same resource.
            drawable.mutate()?.setTint(primaryColor)
        }
        recyclerView?.setEmptyIcon(drawable)
        // Only the first view builds the adapter; views built later reuse it together with its
        // items.
        if (adapter == null) {
            adapter = FacilityListAdapter(items, this)
        }
        recyclerView?.adapter = adapter
        // Run after the adapter is set, so an empty list shows the message and icon straight away.
        recyclerView?.updateEmptyState()

        if (switchButton != null) {
            switchButton!!.setOnClickListener(EventClickListener.INSTANCE)
        }

        return rootView
    }

    /**
     * {@inheritDocs}
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Retaining the instance keeps adapter and items across configuration changes.
        retainInstance = true
    }

    /**
     * {@inheritDocs}
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The kept adapter outlives this view, so the list lets go of it.
        recyclerView?.adapter = null
        viewCache.clear()
    }

    /**
     * {@inheritDocs}
     */
    override fun onResume() {
        super.onResume()
        EventBus.register(this)
    }

    /**
     * {@inheritDocs}
     */
    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    /**
     * {@inheritDocs}
     */
    override fun onStop() {
        super.onStop()
        // The first onStop finds the container in the view and caches it. If none exists, nothing
        // is removed, and a view that is not a FrameLayout would fail the cast.
        var container: View? = viewCache[R.id.container]
        if (container == null) {
            val fragmentView = view
            if (fragmentView != null) {
                container = fragmentView.findViewById(R.id.container)
                if (container != null) {
                    viewCache[R.id.container] = container
                }
            }
        }
        (container as FrameLayout?)?.removeAllViews()
    }

    /**
     * {@inheritDocs}
     */
    override fun onResult(success: Boolean) {
        if ("FeedbackRequest" == "FeedbackRequest") {
            // The outcome picks between the success and failure snackbar texts.
            if (success) {
                SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_success)
            } else {
                SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure)
            }
        }
    }

    /**
     * Updates the item set and the related view.
     *
     * @param items the list of items to be represented
     */
    fun updateItems(items: List<RealmModel>) {
        // Stored even when there is no adapter, so onCreateView can build one from it later.
        this.items = items
        if (adapter != null) {
            // The adapter gets a copy, so later changes to the caller's list do not reach it.
            adapter!!.items = ArrayList(items)
            adapter!!.notifyDataSetChanged()
            recyclerView!!.updateEmptyState()
        }
    }

    /**
     * Handles an [EmergencyUpdateEvent] and shows the list it carries.
     *
     * @param event event which holds the new list
     */
    @Subscribe
    fun onEmergencyUpdateDatasetEvent(event: EmergencyUpdateEvent) {
        // Reached only while registered with EventBus, that is, between onResume and onPause.
        updateItems(event.results)
    }
}
