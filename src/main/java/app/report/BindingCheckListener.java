/*
 * Forwards each checked-state change of a compound button to the owning ReportErrorFragment, which
 * refreshes its send button from the view binding; the fragment and binding are captured once in
 * the constructor and reused on every toggle.
 */
package app.report;

import android.widget.CompoundButton;

import app.databinding.ReportErrorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportErrorFragment owner;
    public final ReportErrorBinding binding;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReportErrorFragment fragment = owner;
        ReportErrorBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        fragment.updateSendButton(binding);
    }

    public BindingCheckListener(ReportErrorFragment owner, ReportErrorBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }
}
