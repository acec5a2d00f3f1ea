/*
 * Each click opens a new PopupDialogDelegate built with the owner panel's context, passing along
 * the three labels this listener holds.
 */
package app.clicker;

import android.view.View;
import android.widget.TextView;

public final class ShowConfigListener implements View.OnClickListener {

    public final ConfigPanel owner;
    public final TextView firstLabel, secondLabel, thirdLabel;

    public ShowConfigListener(ConfigPanel owner, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.owner = owner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public void onClick(View v) {
        PopupDialogDelegate dialog = new PopupDialogDelegate(this.owner.context, this.firstLabel, this.secondLabel, this.thirdLabel);
        dialog.show();
    }
}
