package app.report

import app.databinding.ReportErrorBinding
import de.telsafen.barmer.kindernotfall.uielements.MissionDataView

class SendAvailabilityListener(val binding: ReportErrorBinding, val fragment: ReportErrorFragment) : MissionDataView.TextInputValidListener {
    override fun onInputValid() {
        val checkbox = binding.missionDataView.checkbox
        // An edit only refreshes the send button while the mission data checkbox exists and is
        // checked.
        if (checkbox != null)
            if (checkbox.isChecked) {
                fragment.updateSendButton(binding)
            }
    }
}
