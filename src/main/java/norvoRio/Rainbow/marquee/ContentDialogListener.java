/*
 * Builds a fresh, non-cancelable dialog on each click for editing the marquee text. An EditText
 * sits in a padded vertical layout inside a ScrollView and is prefilled from pref_marquee_content,
 * with the same default text MarqueeFragment uses. The confirm and cancel buttons get
 * ConfirmListener, which also holds the EditText, and CancelListener. Both hold this object and
 * reach the fragment through its field. Since setCancelable(false) stops back presses and outside
 * touches from closing it, only those two listeners, and the mShowing flag they set, decide when
 * it closes.
 */
package norvoRio.Rainbow.marquee;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;
import norvoRio.Rainbow.marquee2.ScreenConfig;

class ContentDialogListener implements View.OnClickListener {
    final MarqueeFragment fragment;

    /**
     * Replaces any filters already on the field with one length filter, so typed or pasted input
     * past 28 characters is cut off.
     */
    public void setEditTextLength(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
    }

    ContentDialogListener(MarqueeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("请输入内容");
        ScrollView scroll = new ScrollView(fragment.getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50));
        scroll.setLayoutParams(lp);
        LinearLayout mainLayout = new LinearLayout(fragment.getActivity());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setPadding(ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50), ScreenConfig.scaleInt(50));
        scroll.addView(mainLayout);

        String defaultText = PrefUtil.getString(fragment.getActivity(), R.string.pref_marquee_content, "守护爱豆，战斗到底");
        final EditText inputText = new EditText(fragment.getActivity());
        {
            inputText.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            inputText.requestFocus();
            inputText.setText(defaultText);
            setEditTextLength(inputText);
            inputText.setTextColor(Color.BLACK);
            inputText.setBackgroundResource(R.drawable.edit_black_bg);
        }
        mainLayout.addView(inputText);

        try {
            // Points TextView's private mCursorDrawableRes field at the app's cursor drawable. If
            // the field can't be found or set, the exception is swallowed and the platform's own
            // cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(inputText, R.drawable.cursor); // 是设置你们自定义的样式
        } catch (Exception ignored) {
        }
        builder
                .setPositiveButton("确认", new ConfirmListener(this, inputText))
                .setNegativeButton("取消", new CancelListener(this));
        builder.setView(scroll);
        builder.setCancelable(false);
        builder.show();
    }
}
