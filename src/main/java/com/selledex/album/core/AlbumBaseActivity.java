/*
 * Plays a slide-in-from-right animation whenever any of the four startActivity variants opens
 * another screen, and a slide-out-to-right animation on finish, so every album screen extending it
 * shares these transitions. Each overridePendingTransition call comes right after the start or
 * finish it decorates, which is where it takes effect.
 */
package com.selledex.album.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selledex.album.R;

public class AlbumBaseActivity extends Activity {

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        playEnterTransition();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        playEnterTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        playEnterTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        playEnterTransition();
    }

    @Override
    public void finish() {
        super.finish();
        playExitTransition();
    }

    /**
     * The new screen enters from the right while this one plays the standby animation;
     * playExitTransition reverses this.
     */
    protected void playEnterTransition() {
        overridePendingTransition(R.anim.gm_album_activity_enter_right,
                R.anim.gm_album_activity_standby);
    }

    protected void playExitTransition() {
        overridePendingTransition(R.anim.gm_album_activity_standby,
                R.anim.gm_album_activity_exit_right);
    }

}
