/*
 * Exposes the info layout's heart icon and start-timer button as final fields and creates the
 * concrete binding, InfoBindingImpl, which finds both views in the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import de.telsafen.barmer.kindernotfall.R;

public abstract class InfoBinding extends ViewDataBinding {

    public static final int BINDING_VERSION = 0;

    public final ImageView heartIcon;

    public final Button startTimerButton;

    public InfoBinding(Object dataBindingComponent, View root, ImageView heartIcon,
                       Button startTimerButton) {
        super(dataBindingComponent, root);
        this.heartIcon = heartIcon;
        this.startTimerButton = startTimerButton;
    }

    /** Inflates the metronome layout (res/layout/info.xml) and binds it. */
    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view keeps root as the layout's own top view,
        // because inflate with attach true returns the parent instead. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new InfoBindingImpl(null, root);
    }
}
