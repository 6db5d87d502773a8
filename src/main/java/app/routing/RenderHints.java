/*
 * Shared scratch buffers plus a quality level stored on each Graphics2D as a custom rendering
 * hint. increaseQuality and decreaseQuality move that level one step from an implicit zero,
 * reusing cached level objects for values -8 through 7 and creating new ones outside that range.
 * Antialiasing for shapes and text is turned on when the level rises above zero and off when it
 * falls to zero or below.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public final class RenderHints {

	/**
	 * These public static scratch objects are shared by every caller, so their contents last only
	 * until the next user overwrites them.
	 */
	public static float[] tmpCoords = new float[2];
	public static float[] tmpCoeffs = new float[6];
	public static double[] tmpDoubles = new double[2];
	public static Point2D tmpPoint = new Point2D.Double();
	public static AffineTransform tmpTransform = new AffineTransform();
	
	public static final double EPSILON = 0.000001;

	private static final RenderingHints.Key QUALITY_KEY = new HintKey();
	/**
	 * Offset that maps a level value v to its cache index v+8, so the sixteen slots hold values -8
	 * through 7.
	 */
	private static final int LEVEL_BIAS = 8;
	private static final QualityLevel[] LEVELS = new QualityLevel[16];

	static {
		for (int i = 0; i < LEVELS.length; ++i) {
			LEVELS[i] = new QualityLevel(i - LEVEL_BIAS);
		}
	}

	private RenderHints() {
	}
	
	public static void increaseQuality(Graphics2D g2d) {
		QualityLevel level = (QualityLevel)g2d.getRenderingHint(QUALITY_KEY);
		// With no level set yet, the graphics counts as level 0 and moves to the cached level 1.
		if (level == null) {
			level = LEVELS[LEVEL_BIAS + 1];
			g2d.setRenderingHint(QUALITY_KEY, level);
		}
		else {
			int index = level.value + LEVEL_BIAS + 1;
			// From level 7 the index is 7+8+1 = 16, past the table, so a new uncached level 8 is
			// created.
			level = (-1<index && index<LEVELS.length ? LEVELS[index] : new QualityLevel(level.value + 1));
			g2d.setRenderingHint(QUALITY_KEY, level);
		}
		
		// Antialiasing is only switched on here; a level that is still zero or below keeps
		// whatever hints the graphics already had.
		if (level.value > 0) {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
	}
	
	public static void decreaseQuality(Graphics2D g2d) {
		QualityLevel level = (QualityLevel)g2d.getRenderingHint(QUALITY_KEY);
		if (level == null) {
			level = LEVELS[LEVEL_BIAS - 1];
			g2d.setRenderingHint(QUALITY_KEY, level);
		}
		else {
			int index = level.value + LEVEL_BIAS - 1;
			// From level -8 the index is -8+8-1 = -1, so a new uncached level -9 is created.
			level = (-1<index && index<LEVELS.length ? LEVELS[index] : new QualityLevel(level.value - 1));
			g2d.setRenderingHint(QUALITY_KEY, level);
		}

		// Only switched off here; stepping down from level 2 to 1 leaves antialiasing on.
		if (level.value <= 0) {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		}
	}

	public static ThreadLocal getThreadLocal() {
		return RenderState.threadLocal;
	}
}
