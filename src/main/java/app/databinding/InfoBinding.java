package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding extends ViewDataBinding {

    public static final int BINDING_VERSION = 0;

    public final ImageView heartIcon;

    public final Button startTimerButton;

    /**
     * Only heartIcon and startTimerButton are kept as fields. The other views in the layout are
     * not kept.
     */
    public InfoBinding(Object dataBindingComponent, View root, ImageView heartIcon,
                       Button startTimerButton) {
        super(dataBindingComponent, root);
        this.heartIcon = heartIcon;
        this.startTimerButton = startTimerButton;
    }
}
