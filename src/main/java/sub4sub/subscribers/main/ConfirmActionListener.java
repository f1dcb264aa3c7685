/*
 * Dialog button handler created by SubscribeFragment.UnsubscribeCheckTask. It asks the task's
 * fragment to visitChannel with the stored key, then dismisses the dialog.
 */
package sub4sub.subscribers.main;

import android.content.DialogInterface;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final SubscribeFragment.UnsubscribeCheckTask owner;
    /**
     * Passed unchanged to visitChannel.
     */
    public final String key;

    public ConfirmActionListener(SubscribeFragment.UnsubscribeCheckTask owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SubscribeFragment fragment = owner.fragment;
        fragment.visitChannel(key);
        dialogInterface.dismiss();
    }
}
