package norvoRio.Rainbow.marquee;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.rainbow.Marquee.R;

import norvoRio.Rainbow.marquee2.ScreenConfig;

/**
 * Opens the color picker dialog and constructs its UI.
 */
class ColorDialogOpener implements View.OnClickListener {
    final MarqueeFragment settings;

    ColorDialogOpener(MarqueeFragment parent) {
        this.settings = parent;
    }

    @Override
    public void onClick(View v) {
        // The dialog reads and writes the RGB fields of the fragment directly, so those fields hold
        // the live selection while it is open.
        AlertDialog.Builder builder = new AlertDialog.Builder(settings.getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("请设定颜色");
        ScrollView scrollView = new ScrollView(settings.getActivity());
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Margins and sizes go through ScreenConfig.scaleInt so the dialog keeps its proportions
        // across screen sizes.
        scrollParams.setMargins(ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50));
        scrollView.setLayoutParams(scrollParams);

        LinearLayout root = new LinearLayout(settings.getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // This gravity is overwritten by the next call, so only vertical centring takes effect.
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50));
        scrollView.addView(root);

        RelativeLayout previewBorder = new RelativeLayout(settings.getActivity());
        previewBorder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenConfig.scaleInt(200)));
        // The 2-unit margin on the inner preview below lets this bordered drawable show around the
        // swatch as a frame.
        previewBorder.setBackgroundResource(R.drawable.black_border);
        root.addView(previewBorder);

        RelativeLayout preview = new RelativeLayout(settings.getActivity());
        RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        prevParams.setMargins(ScreenConfig.scaleInt(2), ScreenConfig.scaleInt(2), ScreenConfig.scaleInt(2), ScreenConfig.scaleInt(2));
        preview.setLayoutParams(prevParams);
        // The swatch starts at the currently stored color, so opening the dialog shows the saved
        // choice before any slider moves.
        preview.setBackgroundColor(Color.rgb(settings.red, settings.green, settings.blue));
        previewBorder.addView(preview);

        LinearLayout redRow = new LinearLayout(settings.getActivity());
        redRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams redParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        redParams.topMargin = ScreenConfig.scaleInt(30);
        redRow.setLayoutParams(redParams);
        root.addView(redRow);

        TextView rLabel = new TextView(settings.getActivity());
        LinearLayout.LayoutParams rLabelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        rLabelParams.weight = 1.0f;
        rLabel.setText("R");
        rLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        rLabel.setTextColor(Color.BLACK);
        rLabel.setLayoutParams(rLabelParams);
        redRow.addView(rLabel);

        SeekBar rBar = new SeekBar(settings.getActivity());
        LinearLayout.LayoutParams rBarParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        rBarParams.weight = 7.0f;
        // Max is set before progress because progress is clamped to the current max. Setting
        // progress first could cut a stored value such as 200 down to a smaller default max.
        rBar.setProgress(0);
        rBar.setMax(255);
        rBar.setProgress(settings.red);
        // The listener gets the preview so each drag repaints the swatch from all three stored
        // channels.
        rBar.setOnSeekBarChangeListener(new RedChannelListener(this, preview));
        rBar.setLayoutParams(rBarParams);
        redRow.addView(rBar);

        // The value label is stored on the fragment because RedChannelListener reads redValueView
        // to show the live red value. It is replaced each time the dialog opens.
        settings.redValueView = new TextView(settings.getActivity());
        LinearLayout.LayoutParams rValParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        rValParams.weight = 2.0f;
        settings.redValueView.setText("" + settings.red);
        settings.redValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        settings.redValueView.setTextColor(Color.BLACK);
        settings.redValueView.setLayoutParams(rValParams);
        redRow.addView(settings.redValueView);

        LinearLayout greenRow = new LinearLayout(settings.getActivity());
        greenRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams greenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        greenParams.topMargin = ScreenConfig.scaleInt(30);
        greenRow.setLayoutParams(greenParams);
        root.addView(greenRow);

        TextView gLabel = new TextView(settings.getActivity());
        LinearLayout.LayoutParams gLabelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        gLabelParams.weight = 1.0f;
        gLabel.setText("G");
        gLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        gLabel.setTextColor(Color.BLACK);
        gLabel.setLayoutParams(gLabelParams);
        greenRow.addView(gLabel);

        SeekBar gBar = new SeekBar(settings.getActivity());
        LinearLayout.LayoutParams gBarParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        gBarParams.weight = 7.0f;
        gBar.setProgress(0);
        // Same order as the red bar: raise the max to 255 before restoring the stored green.
        gBar.setMax(255);
        gBar.setProgress(settings.green);
        gBar.setOnSeekBarChangeListener(new GreenChannelListener(this, preview));
        gBar.setLayoutParams(gBarParams);
        greenRow.addView(gBar);

        // GreenChannelListener writes the live green value into greenValueView.
        settings.greenValueView = new TextView(settings.getActivity());
        LinearLayout.LayoutParams gValParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        gValParams.weight = 2.0f;
        settings.greenValueView.setText(settings.green + "");
        settings.greenValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        settings.greenValueView.setTextColor(Color.BLACK);
        settings.greenValueView.setLayoutParams(gValParams);
        greenRow.addView(settings.greenValueView);

        LinearLayout blueRow = new LinearLayout(settings.getActivity());
        blueRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams blueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        blueParams.topMargin = ScreenConfig.scaleInt(30);
        blueRow.setLayoutParams(blueParams);
        root.addView(blueRow);

        TextView bLabel = new TextView(settings.getActivity());
        LinearLayout.LayoutParams bLabelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        bLabelParams.weight = 1.0f;
        bLabel.setText("B");
        bLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        bLabel.setTextColor(Color.BLACK);
        bLabel.setLayoutParams(bLabelParams);
        blueRow.addView(bLabel);

        SeekBar bBar = new SeekBar(settings.getActivity());
        LinearLayout.LayoutParams bBarParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        bBarParams.weight = 7.0f;
        bBar.setProgress(0);
        // Same order again: raise the max to 255, then restore the stored blue.
        bBar.setMax(255);
        bBar.setProgress(settings.blue);
        bBar.setOnSeekBarChangeListener(new BlueChannelListener(this, preview));
        bBar.setLayoutParams(bBarParams);
        blueRow.addView(bBar);

        // BlueChannelListener writes the live blue value into blueValueView.
        settings.blueValueView = new TextView(settings.getActivity());
        LinearLayout.LayoutParams bValParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        bValParams.weight = 2.0f;
        settings.blueValueView.setText(settings.blue + "");
        settings.blueValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
        settings.blueValueView.setTextColor(Color.BLACK);
        settings.blueValueView.setLayoutParams(bValParams);
        blueRow.addView(settings.blueValueView);

        builder.setPositiveButton("确认", new ColorSaveListener(this));
        builder.setNegativeButton("取消", new ColorCancelListener(this));
        builder.setView(scrollView);
        // The dialog is not cancelable, so it closes only through the save or cancel button.
        builder.setCancelable(false);
        builder.show();
    }
}
