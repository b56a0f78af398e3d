/*
 * Exposes the title, address and checkbox views of one report-error list row and creates the
 * concrete ReportErrorItemBindingImpl, which finds them in the inflated row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import de.telsafen.barmer.kindernotfall.R;

public abstract class ReportErrorItemBinding extends ViewDataBinding {

    public static final int BINDING_VERSION = 0;

    public final TextView addressView;

    public final AppCompatCheckBox checkBox;

    public final TextView titleView;

    /**
     * The arguments come in the order address, checkbox, title, and the subclass passes array
     * slots 2, 3 and 1 in that order.
     */
    public ReportErrorItemBinding(Object dataBindingComponent, View root, TextView addressView,
                                  AppCompatCheckBox checkBox, TextView titleView) {
        super(dataBindingComponent, root);
        this.addressView = addressView;
        this.checkBox = checkBox;
        this.titleView = titleView;
    }

    /** Inflates R.layout.report_error_item and binds its views. */
    public static ReportErrorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go to the inflater unchanged, and the view it returns becomes the
        // binding's root.
        return new ReportErrorItemBindingImpl(null, inflater.inflate(R.layout.report_error_item, root, attachToRoot));
    }
}
