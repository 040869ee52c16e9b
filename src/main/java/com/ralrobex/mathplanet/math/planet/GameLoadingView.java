/*
 * A frame holding a single spinner centred at its natural size; it shows no progress figures, and
 * the test only checks that the engine got this class.
 */
package com.ralrobex.mathplanet.math.planet;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading view the engine shows while the game starts.
 */
public class GameLoadingView extends FrameLayout {

    public GameLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
