/*
 * Picks the edge from which MarqueeTextView text enters.
 */
package norvoRio.Rainbow.marquee2;

public enum Direction {
	LEFT, RIGHT
}
