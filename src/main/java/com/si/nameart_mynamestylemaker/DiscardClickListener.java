/*
 * Handles the "Yes" button of the discard dialog that EditNameArtActivity.onBackPressed shows: it
 * opens AddNameActivity and finishes the editor, so the current edit is dropped.
 */
package com.si.nameart_mynamestylemaker;

import android.content.DialogInterface;
import android.content.Intent;

class DiscardClickListener implements DialogInterface.OnClickListener {
    final EditNameArtActivity activity;

    DiscardClickListener(final EditNameArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        Intent intent = new Intent(activity, AddNameActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}
