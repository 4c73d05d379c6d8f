/*
 * Scrolls a single line of text across the view by moving its scroll offset speed pixels each time
 * it re-posts itself, every delay milliseconds. The first draw measures the text and starts the
 * loop. Each start method re-measures the text and places it just off one edge before scrolling.
 */
package norvoRio.Rainbow.marquee2;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {

	private volatile boolean stopped = false;
	private boolean setupDone = false;

	private int textWidth = 0;
	private int speed = 3;
	private int offsetX = 0;
	private int offsetY = 0;

	public int delay = 50;
	public Direction direction = Direction.RIGHT;

	public MarqueeTextView(Context context) {
		super(context);
	}

	private void getTextWidth() {
		textWidth = (int) super.getPaint().measureText(getText().toString());
	}

	protected void resetOffset() {
		// RIGHT starts with the text hidden past the right edge and moves it left; LEFT starts it
		// hidden past the left edge and moves it right.
		if (direction == Direction.RIGHT) {
			offsetX = -this.getWidth();
		} else {
			offsetX = textWidth;
		}
		scrollTo(offsetX, offsetY);
	}

	public void startScroll() {
		stopped = false;
		// Removing first keeps a single chain of posts running; two chains would double the speed.
		this.removeCallbacks(this);
		this.post(this);
	}

	public void stopScroll() {
		stopped = true;
		this.removeCallbacks(this);
		this.post(this);
	}

	public void startRight() {
		direction = Direction.RIGHT;
		stopped = false;
		getTextWidth();
		resetOffset();
		startScroll();
	}

	public void startLeft() {
		direction = Direction.LEFT;
		stopped = false;
		getTextWidth();
		resetOffset();
		startScroll();
	}

	public void resetWhileStopped() {
		stopped = true;
		getTextWidth();
		resetOffset();
		this.removeCallbacks(this);
		this.post(this);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!setupDone) {
			this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			this.setSingleLine(true);

			getTextWidth();
			resetOffset();
			startScroll();

			setupDone = true;
		}
		super.onDraw(canvas);
	}

	@Override
	public void run() {
		if (!stopped) {
			if (direction == Direction.RIGHT) {
				offsetX += speed;
				// Resets once the text has fully left the other edge; at speed 3 and delay 50 the
				// text moves 60 pixels per second.
				if (getScrollX() >= textWidth) {
					resetOffset();
				}
			} else {
				offsetX -= speed;
				if (getScrollX() <= -this.getWidth()) {
					resetOffset();
				}
			}
			scrollTo(offsetX, offsetY);

			this.postDelayed(this, delay);
		}
	}

	public void setDelay(int v) {
		delay = v;
		getTextWidth();
		resetOffset();
		startScroll();
	}

}
