/*
 * Small working replacement for the DiscreteSeekBar library's standard bar, which no registry
 * here serves: the same seek bar, reporting to a listener typed for this class.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;

public class DiscreteSeekBarStandard extends DiscreteSeekBar {
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBarStandard seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBarStandard seekBar);

        void onStopTrackingTouch(DiscreteSeekBarStandard seekBar);
    }

    public DiscreteSeekBarStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        super.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBarStandard.this, value, fromUser);
            }

            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBarStandard.this);
            }

            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBarStandard.this);
            }
        });
    }
}
