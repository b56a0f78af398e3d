/*
 * Exposes the report-error screen's header, mission data view and list as final fields and creates
 * the concrete binding, ReportErrorBindingImpl, which finds the three views in the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.telsafen.barmer.kindernotfall.R;

import de.telsafen.barmer.kindernotfall.uielements.HeaderNavView;
import de.telsafen.barmer.kindernotfall.uielements.MissionDataView;

public abstract class ReportErrorBinding extends ViewDataBinding  {

    public static final int BINDING_VERSION = 0;

    public final HeaderNavView headerNavView;

    public final MissionDataView missionDataView;

    public final RecyclerView recyclerView;

    public ReportErrorBinding(Object dataBindingComponent, View root, HeaderNavView headerNavView,
                              MissionDataView missionDataView, RecyclerView recyclerView) {
        super(dataBindingComponent, root);
        this.headerNavView = headerNavView;
        this.missionDataView = missionDataView;
        this.recyclerView = recyclerView;
    }

    /** Inflates R.layout.report_error and binds its views. */
    public static ReportErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go to the inflater unchanged. Whatever view the inflater returns
        // becomes the binding's root, which ReportErrorBindingImpl maps its views from.
        return new ReportErrorBindingImpl(null, inflater.inflate(R.layout.report_error, root, attachToRoot));
    }
}
