/*
 * Dialog button handler that copies the given flag text to the system clipboard as plain text,
 * shows a long confirmation toast, then closes the dialog.
 */
package app.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.widget.Toast

import hpandro.java.infosec.backdoor3.activity.TaskActivity

class FlagCopyListener(val activity: TaskActivity, val flagText: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (activity.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Copied Text", flagText))
        Toast.makeText(activity, "Flag copied successfully.", Toast.LENGTH_LONG).show()
        // The dialog is force-unwrapped, so a null dialog throws only after the copy and toast
        // have already happened.
        dialog!!.dismiss()
    }
}
