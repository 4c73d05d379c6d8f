package norvoRio.Rainbow.marquee;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Keeps the red channel of the fragment in step with its slider and repaints the preview swatch.
 */
class RedChannelListener implements SeekBar.OnSeekBarChangeListener {
    final ColorDialogOpener owner;
    private final RelativeLayout swatch;

    RedChannelListener(ColorDialogOpener owner, RelativeLayout swatch) {
        this.owner = owner;
        this.swatch = swatch;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is stored on every change, including programmatic ones. The picked color
        // therefore lives in the fragment before any save.
        owner.settings.redValueView.setText(progress + "");
        owner.settings.red = progress;
        swatch.setBackgroundColor(Color.rgb(owner.settings.red, owner.settings.green, owner.settings.blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
