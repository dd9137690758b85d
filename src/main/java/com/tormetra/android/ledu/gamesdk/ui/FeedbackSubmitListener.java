/*
 * Submit handler for the feedback screen. It stores the trimmed text on the activity, then either
 * shows a short feedback_no_content toast when nothing is left or calls submitFeedback.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.util.ResourceUtils;

class FeedbackSubmitListener implements View.OnClickListener {
    final LeduFeedbackActivity outer;

    FeedbackSubmitListener(final LeduFeedbackActivity activity) {
        super();
        this.outer = activity;
    }

    @Override
    public void onClick(final View view) {
        // The content is stored on the activity trimmed, so text made only of spaces counts as
        // empty; this handler does not consult MetaUtils.isRepeatedCall.
        this.outer.content = this.outer.contentEdit.getText().toString().trim();
        if(TextUtils.isEmpty(this.outer.content)) {
            Toast.makeText(this.outer.context, this.outer.getResources().getString(ResourceUtils.getStringId(this.outer.context, "feedback_no_content")), Toast.LENGTH_SHORT).show();
        }
        else {
            this.outer.submitFeedback();
        }
    }
}
