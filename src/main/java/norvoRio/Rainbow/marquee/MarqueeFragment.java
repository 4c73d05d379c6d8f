/*
 * Builds, once per fragment instance, a screen with a scrolling MarqueeTextView preview over
 * rainbow bands at the top and a scrollable grid of control buttons below. onCreate prepares
 * ScreenConfig and creates root. buildLayout then fills root and calls loadSettings to apply the
 * stored text, colour, size, speed and direction, and each onCreateView call hands the same root
 * out again. Each button gets a small listener holding this fragment. The package-private fields
 * let those listeners reach the preview, and listeners such as ConfirmListener and
 * RightDirectionListener persist changes with PrefUtil under keys loadSettings reads.
 */
package norvoRio.Rainbow.marquee;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;
import app.common.util.ViewHelper;
import norvoRio.Rainbow.def.MainActivity;
import norvoRio.Rainbow.marquee2.MarqueeTextView;
import norvoRio.Rainbow.marquee2.ScreenConfig;

public class MarqueeFragment extends Fragment {
    /**
     * The preview shared with the listeners. It is only assigned in buildLayout, so it is null
     * until onCreate has run, and any listener click before then would fail.
     */
    MarqueeTextView marqueeView;
    /**
     * Value handed to marqueeView.setDelay. The 10 only lasts until loadSettings replaces it with
     * the stored pref_marquee_speed_number.
     */
    int speed = 10;
    /**
     * Text size in unscaled units. It always goes through ScreenConfig.scaleInt and is applied as
     * pixels, and loadSettings overwrites the default 150 with pref_marquee_size_number.
     */
    int size = 150;
    /**
     * Colour components that loadSettings fills from their own preference keys. This class only
     * stores them; the text colour it applies comes from pref_marquee_color.
     */
    int red = 0;
    int green = 0;
    int blue = 0;
    /**
     * Created in onCreate and returned, wrapped, by every onCreateView call, so the built views
     * and their state outlive a teardown of the fragment's view.
     */
    private RelativeLayout root;
    private Context context;
    TextView redValueView, greenValueView, blueValueView;

    /**
     * The no-argument form, which the framework uses when it recreates a fragment, takes the
     * context from the static MainActivity.instance. onCreate replaces a null result with the
     * attached activity.
     */
    public MarqueeFragment() {
        context = MainActivity.instance;
    }

    public MarqueeFragment(Context context) {
        this.context = context;
    }

    /**
     * Creates the whole view tree under root: a white vertical layout split by weight between the
     * preview panel and the button ScrollView. It uses getActivity() and root throughout, so it
     * may only run once the fragment is attached and root exists, which is why onCreate calls it
     * last.
     */
    private void buildLayout() {
        LinearLayout main_linearlayout = new LinearLayout(getActivity());
        main_linearlayout.setOrientation(LinearLayout.VERTICAL);
        main_linearlayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        main_linearlayout.setBackgroundColor(Color.WHITE);
        root.addView(main_linearlayout);

        // Height 0 with weight 4 against the ScrollView's weight 6 gives the preview four tenths
        // of the space left after the ScrollView's margins. For example, with 1000 px left over,
        // the preview gets 400 px and the buttons 600 px.
        RelativeLayout p1 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 4f;
            p1.setLayoutParams(params);
        }
        main_linearlayout.addView(p1);

        //彩虹背景色条
        LinearLayout bands = new LinearLayout(getActivity());
        // The bands fill p1 and are added before marqueeView, so the RelativeLayout draws the
        // scrolling text on top of them.
        bands.setOrientation(LinearLayout.VERTICAL);
        bands.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        p1.addView(bands);

        // Each of the six bands has height 0 and weight 1 with a fixed background colour, so each
        // takes a sixth of the panel. A 600 px panel gives 100 px per band.
        RelativeLayout band1 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band1.setLayoutParams(params);
            band1.setBackgroundColor(Color.parseColor("#FDB9AC"));
        }
        bands.addView(band1);

        RelativeLayout band2 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band2.setLayoutParams(params);
            band2.setBackgroundColor(Color.parseColor("#FDD7A6"));
        }
        bands.addView(band2);

        RelativeLayout band3 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band3.setLayoutParams(params);
            band3.setBackgroundColor(Color.parseColor("#FEEDA5"));
        }
        bands.addView(band3);

        RelativeLayout band4 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band4.setLayoutParams(params);
            band4.setBackgroundColor(Color.parseColor("#BEF3CF"));
        }
        bands.addView(band4);

        RelativeLayout band5 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band5.setLayoutParams(params);
            band5.setBackgroundColor(Color.parseColor("#B0E4FA"));
        }
        bands.addView(band5);

        RelativeLayout band6 = new RelativeLayout(getActivity());
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1f;
            band6.setLayoutParams(params);
            band6.setBackgroundColor(Color.parseColor("#DDC9FE"));
        }
        bands.addView(band6);

        // The text, size, black colour and delay set here, and the scroll started here, are only a
        // first state: loadSettings runs right after and overrides text, colour, size and delay
        // from preferences.
        marqueeView = new MarqueeTextView(getActivity());
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // CENTER_VERTICAL combined with a WRAP_CONTENT height keeps the text line centred over
            // the bands whatever text size is chosen.
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            marqueeView.setText("守护爱豆，战斗到底");
            marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(size));
            marqueeView.setTextColor(Color.BLACK);
            marqueeView.startScroll();
            marqueeView.setLayoutParams(params);
            marqueeView.setDelay(speed);
        }
        p1.addView(marqueeView);

        // Must come after marqueeView is created, since it writes straight into it. It also
        // replaces the size and speed fields that the block above read as defaults.
        loadSettings();

        {
            // The ScrollView takes the other six weight parts, with scaled margins on every side,
            // and scrolls the button rows when they don't all fit in that share.
            ScrollView sv = new ScrollView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 6f;
            params.topMargin = ScreenConfig.scaleInt(45);
            params.bottomMargin = ScreenConfig.scaleInt(15);
            params.leftMargin = ScreenConfig.scaleInt(50);
            params.rightMargin = ScreenConfig.scaleInt(50);
            sv.setLayoutParams(params);
            sv.setBackgroundColor(Color.WHITE);
            main_linearlayout.addView(sv);

            // A ScrollView holds a single child, so every button row goes into this one vertical
            // layout.
            LinearLayout p2 = new LinearLayout(getActivity());
            p2.setOrientation(LinearLayout.VERTICAL);
            {
                sv.addView(p2);
            }

            // Each row is a horizontal layout with a scaled bottom margin. Its two buttons have
            // width 0 and weight 1, so they split the row equally, and the left button's right
            // margin leaves the gap between them.
            LinearLayout ll1 = new LinearLayout(getActivity());
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = ScreenConfig.scaleInt(20);
                ll1.setLayoutParams(params1);
            }
            p2.addView(ll1);

            //停止button
            {
                // StopListener calls stopScroll on marqueeView; the preview keeps its text and
                // settings.
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                params1.rightMargin = ScreenConfig.scaleInt(20);
                btn1.setLayoutParams(params1);
                btn1.setText("停止");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                btn1.setOnClickListener(new StopListener(this));
                ll1.addView(btn1);
            }
            //开始button
            {
                // StartListener calls the same startScroll that buildLayout used to set the
                // preview moving, so a stopped marquee can be resumed.
                final Button btn2 = new Button(getActivity());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                btn2.setLayoutParams(params2);
                btn2.setText("开始");
                btn2.setTextColor(Color.WHITE);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn2.setBackgroundResource(R.drawable.black_btn_click);
                btn2.setOnClickListener(new StartListener(this));
                ll1.addView(btn2);
            }

            LinearLayout ll2 = new LinearLayout(getActivity());
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = ScreenConfig.scaleInt(20);
                ll2.setLayoutParams(params1);
            }
            p2.addView(ll2);

            //内容button
            {
                // ContentDialogListener opens the edit dialog. Its confirm writes the new text
                // both to marqueeView and to pref_marquee_content, so the next loadSettings shows
                // it again.
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                params1.rightMargin = ScreenConfig.scaleInt(20);
                btn1.setLayoutParams(params1);
                btn1.setText("\u5167\u5bb9");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                btn1.setOnClickListener(new ContentDialogListener(this));
                ll2.addView(btn1);
            }
            //颜色button
            {
                final Button btn2 = new Button(getActivity());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                btn2.setLayoutParams(params2);
                btn2.setText("颜色");
                btn2.setTextColor(Color.WHITE);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn2.setBackgroundResource(R.drawable.black_btn_click);
                btn2.setOnClickListener(new ColorDialogOpener(this));
                ll2.addView(btn2);
            }

            LinearLayout ll3 = new LinearLayout(getActivity());
            ll3.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = ScreenConfig.scaleInt(20);
                ll3.setLayoutParams(params1);
            }
            p2.addView(ll3);

            //加大button
            {
                // The two size buttons share a row. Each listener gets this fragment, whose size
                // field holds the current unscaled text size.
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                params1.rightMargin = ScreenConfig.scaleInt(20);
                btn1.setLayoutParams(params1);
                btn1.setText("加大");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                btn1.setOnClickListener(new SizeIncreaseListener(this));
                ll3.addView(btn1);
            }
            //减小button
            {
                final Button btn2 = new Button(getActivity());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                btn2.setLayoutParams(params2);
                btn2.setText("减小");
                btn2.setTextColor(Color.WHITE);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn2.setBackgroundResource(R.drawable.black_btn_click);
                btn2.setOnClickListener(new SizeDecreaseListener(this));
                ll3.addView(btn2);
            }

            LinearLayout ll4 = new LinearLayout(getActivity());
            ll4.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = ScreenConfig.scaleInt(20);
                ll4.setLayoutParams(params1);
            }
            p2.addView(ll4);

            //加速button
            {
                // The speed row's listeners get this fragment, whose speed field holds the value
                // last handed to marqueeView.setDelay.
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                params1.rightMargin = ScreenConfig.scaleInt(20);
                btn1.setLayoutParams(params1);
                btn1.setText("加速");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                btn1.setOnClickListener(new SpeedDecreaseListener(this));
                ll4.addView(btn1);
            }
            //减速button
            {
                final Button btn2 = new Button(getActivity());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                btn2.setLayoutParams(params2);
                btn2.setText("减速");
                btn2.setTextColor(Color.WHITE);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn2.setBackgroundResource(R.drawable.black_btn_click);
                btn2.setOnClickListener(new SpeedIncreaseListener(this));
                ll4.addView(btn2);
            }

            LinearLayout ll5 = new LinearLayout(getActivity());
            ll5.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.bottomMargin = ScreenConfig.scaleInt(20);
                ll5.setLayoutParams(params1);
            }
            p2.addView(ll5);

            //向左button
            {
                // The direction row's listeners call the MarqueeTextView start methods.
                // RightDirectionListener, for one, calls startLeft and stores "RIGHT" under
                // pref_marquee_direction.
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                params1.rightMargin = ScreenConfig.scaleInt(20);
                btn1.setLayoutParams(params1);
                btn1.setText("向左");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                btn1.setOnClickListener(new DirectionLeftListener(this));
                ll5.addView(btn1);
            }
            //向右button
            {
                final Button btn2 = new Button(getActivity());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                btn2.setLayoutParams(params2);
                btn2.setText("向右");
                btn2.setTextColor(Color.WHITE);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn2.setBackgroundResource(R.drawable.black_btn_click);
                btn2.setOnClickListener(new RightDirectionListener(this));
                ll5.addView(btn2);
            }

            LinearLayout ll6 = new LinearLayout(getActivity());
            ll6.setOrientation(LinearLayout.HORIZONTAL);
            {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The last row has a smaller bottom margin and only one button, which takes the
                // full width with weight 1 of 1.
                params1.bottomMargin = ScreenConfig.scaleInt(10);
                ll6.setLayoutParams(params1);
            }
            p2.addView(ll6);

            //GObutton
            {
                final Button btn1 = new Button(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1.0f;
                btn1.setLayoutParams(params1);
                btn1.setText("GO");
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(55));
                btn1.setBackgroundResource(R.drawable.black_btn_click);
                // GoListener ignores this fragment's state and calls
                // MainActivity.instance.openMarquee.
                btn1.setOnClickListener(new GoListener(this));
                ll6.addView(btn1);
            }
        }
    }

    /**
     * Reads every stored marquee setting, each with its own default, and applies it to marqueeView
     * and the fields. Numbers are stored as strings, so a non-numeric value makes Integer.parseInt
     * throw NumberFormatException, and a malformed colour makes Color.parseColor throw
     * IllegalArgumentException. Neither is caught, so the failure surfaces from buildLayout and
     * onCreate.
     */
    private void loadSettings() {
        marqueeView.setText(PrefUtil.getString(getActivity(), R.string.pref_marquee_content, "守护爱豆，战斗到底"));
        marqueeView.setTextColor(Color.parseColor(PrefUtil.getString(getActivity(), R.string.pref_marquee_color, "#000000")));
        size = Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_size_number, "150"));
        // The size key is read a second time here instead of reusing size, which gives the same
        // number. A stored "150" sets size to 150 and the text size to ScreenConfig.scaleInt(150)
        // pixels.
        marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_size_number, "150"))));
        speed = Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_speed_number, "10"));
        marqueeView.setDelay(speed);
        red = Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_red_value, "0"));
        green = Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_green_value, "0"));
        blue = Integer.parseInt(PrefUtil.getString(getActivity(), R.string.pref_marquee_blue_value, "0"));
        // "LEFT", which is also the default when nothing is stored, leads to startRight. Any other
        // stored value, such as the "RIGHT" written by RightDirectionListener, leads to startLeft,
        // matching what that listener calls.
        if (PrefUtil.getString(getActivity(), R.string.pref_marquee_direction, "LEFT").equals("LEFT")) {
            marqueeView.startRight();
        } else {
            marqueeView.startLeft();
        }
    }

    /**
     * ScreenConfig.ensureLoaded runs before buildLayout, whose sizes all go through
     * ScreenConfig.scaleInt. Building here rather than in onCreateView means the views are made
     * once per instance and only re-wrapped later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenConfig.ensureLoaded(getActivity());
        root = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params);
        // Covers the no-argument constructor when MainActivity.instance was still null at
        // construction.
        if (this.context == null) {
            this.context = getActivity();
        }
        buildLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is wrapped in a fresh LinearLayout on each call, so it is first taken out of the
        // wrapper of an earlier call.
        ViewHelper.detachFromParent(root);
        // The wrapper is new on each call, while root keeps the MATCH_PARENT params given in
        // onCreate.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(root);
        return layout;
    }

    /**
     * These lifecycle overrides only call the superclass; the marquee keeps whatever scrolling
     * state the buttons left it in.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
