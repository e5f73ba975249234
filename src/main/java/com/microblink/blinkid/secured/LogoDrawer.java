/*
 * Draws a fixed vector logo into any rectangle of an Android Canvas. On its first call drawLogo
 * allocates its paints, paths and matrices, and later calls reuse them. Each call moves and
 * stretches the canvas so that a 2168 by 226 design grid fills the target rectangle, then rebuilds
 * seven paths and fills them one after another, left to right across that grid, in a single
 * colour. Around each fill a matrix is derived from a snapshot of the canvas matrix, and the
 * shared static scratchPoints array is mapped through it. The canvas is saved twice and restored
 * twice, so the caller gets it back with the transform it had before the call.
 */
package com.microblink.blinkid.secured;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * Holds the drawing objects between calls, so that only the first drawLogo call creates paints,
 * paths, matrices and the typeface.
 */
public class LogoDrawer {
    /**
     * Becomes true during the first drawLogo call, after which the allocation block is skipped;
     * until then the object fields below are null.
     */
    public boolean initialized = false;

	/**
	 * Rebuilt from scratch on every call and then copied into logoPaint; no path is drawn with
	 * this paint directly.
	 */
	public Paint fillPaint;
	public Typeface typeface;
	/**
	 * Reset to identity before it is concatenated, so the concat leaves the canvas transform as
	 * the translate and scale made it.
	 */
	public Matrix canvasTransform;
	/**
	 * Not created in the allocation block; on every call it is replaced by the canvas matrix read
	 * just after the translate and scale.
	 */
	public Matrix canvasMatrix;
	/**
	 * The paint used for every fill: a copy of fillPaint with only its colour changed.
	 */
	public Paint logoPaint;
	public Path firstLetterPath;
	/**
	 * This matrix and the per-path matrices that follow are each rebuilt on every call as the
	 * inverse of canvasMatrix multiplied by canvasMatrix.
	 */
	public Matrix inverseMatrix;
	public Path barPath;
	public Matrix barMatrix;
	public Path curvedLettersPath;
	public Matrix curvedLettersMatrix;
	public Path fourthLetterPath;
	public Matrix fourthLetterMatrix;
	public Path stemPath;
	public Matrix stemMatrix;
	public Path bottomPath;
	public Matrix bottomMatrix;
	public Path lastLetterPath;
	public Matrix lastPathMatrix;
	/**
	 * Built the same way as the per-path matrices, after the inner restore, and used only to map
	 * scratchPoints.
	 */
	public Matrix finalMatrix;

    /**
     * Fills the box at (left, top) of size width by height, in the canvas's current units. The two
     * axes are scaled independently, so a box whose ratio differs from 2168:226 stretches the
     * logo. Each save here is matched by a restore before returning.
     */
    public void drawLogo(Canvas canvas, int left, int top, int width, int height) {
    	if (!initialized) {
    		initialized = true;
			fillPaint = new Paint();
			// The typeface is created only here, so every later call reuses this one instance.
			typeface = Typeface.create(Typeface.SANS_SERIF, 0);
			canvasTransform = new Matrix();
			logoPaint = new Paint();
			firstLetterPath = new Path();
			inverseMatrix = new Matrix();
			barPath = new Path();
			barMatrix = new Matrix();
			curvedLettersPath = new Path();
			curvedLettersMatrix = new Matrix();
			fourthLetterPath = new Path();
			fourthLetterMatrix = new Matrix();
			stemPath = new Path();
			stemMatrix = new Matrix();
			bottomPath = new Path();
			bottomMatrix = new Matrix();
			lastLetterPath = new Path();
			lastPathMatrix = new Matrix();
			finalMatrix = new Matrix();
		}

		// save canvas state before transforms
 		canvas.save();

		// Translating before scaling keeps left and top in the caller's units; in the reverse
		// order the offset would itself be multiplied by the scale factors. For width 1084 and
		// height 113 both factors are 0.5, so grid point (2168, 226) lands at (left + 1084, top +
		// 113).
		canvas.translate(left, top);

		// the artwork is laid out on a 2168 x 226 grid
		canvas.scale(width / 2168.f, height / 226.f);

		// The paint is reused, so reset clears whatever the previous call left on it and each call
		// starts from the same state.
		fillPaint.reset();
		fillPaint.setFlags(385);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setTypeface(Typeface.DEFAULT);
		fillPaint.setColor(0xff000000);
		fillPaint.setTextSize(16 * 1.0f);
		// Replaces the DEFAULT typeface set a few lines above, so only this last setting stays on
		// the paint. The text settings have no effect on how drawPath fills shapes.
		fillPaint.setTypeface(typeface);
		fillPaint.setStrikeThruText(false);
		fillPaint.setUnderlineText(false);

		// An identity matrix, so this concat does not move or scale the canvas.
		canvasTransform.reset();
		canvas.concat(canvasTransform);
		// A snapshot of translate plus scale taken here; every matrix derived below uses this
		// snapshot rather than reading the canvas again.
		canvasMatrix = canvas.getMatrix();

		logoPaint.reset();
		// Copies every fillPaint setting and then overrides only the colour, so fillPaint's black
		// never reaches the canvas.
		logoPaint.set(fillPaint);
		logoPaint.setColor(0xff49B0E3);

		// save canvas state before drawing the paths
		canvas.save();

		// The path objects persist across calls, so reset is needed before contours are added;
		// without it each call would append another copy of the same outline.
		firstLetterPath.reset();

		// first glyph
		firstLetterPath.moveTo(180.593f, 5);
		firstLetterPath.lineTo(112.9f, 167.77101f);
		firstLetterPath.lineTo(111.69701f, 167.77101f);
		firstLetterPath.lineTo(43.407f, 5);
		firstLetterPath.lineTo(0, 5);
		// This glyph spans x 0 to 224 and y 5 to 220 of the grid and is one closed outline with no
		// holes.
		firstLetterPath.lineTo(0, 220);
		firstLetterPath.lineTo(29.140f, 220);
		firstLetterPath.lineTo(29.140f, 43.264004f);
		firstLetterPath.lineTo(29.746002f, 43.264004f);
		firstLetterPath.lineTo(102.284004f, 220);
		firstLetterPath.lineTo(121.70801f, 220);
		firstLetterPath.lineTo(194.246f, 43.264004f);
		firstLetterPath.lineTo(194.852f, 43.264004f);
		firstLetterPath.lineTo(194.852f, 220);
		firstLetterPath.lineTo(224, 220);
		firstLetterPath.lineTo(224, 5);
		firstLetterPath.close();
		// With a single outline and no holes, the non-zero winding rule fills the whole interior.
		firstLetterPath.setFillType(Path.FillType.WINDING);

		inverseMatrix.reset();
		// invert writes the inverse of canvasMatrix into inverseMatrix, and preConcat then
		// multiplies it by canvasMatrix. When the canvas matrix is invertible, as it is for a
		// non-zero width and height, the result is the identity up to float rounding.
		canvasMatrix.invert(inverseMatrix);
		inverseMatrix.preConcat(canvasMatrix);

		Matrix matrix = inverseMatrix;
		float [] points = scratchPoints;

		// The one-argument mapPoints writes the mapped pairs back into scratchPoints. Through an
		// identity matrix the four pairs keep their values, apart from rounding.
		matrix.mapPoints(points);

		// Filled in logoPaint's colour under the translate and scale applied above, which is where
		// grid coordinates become positions in the target box.
		canvas.drawPath(firstLetterPath, logoPaint);

		barPath.reset();

		// vertical bar
		barPath.moveTo(314, 220);
		// A plain rectangle 29 units wide, from x 314 to 343, spanning y 5 to 220 like the first
		// glyph.
		barPath.lineTo(343, 220);
		barPath.lineTo(343, 5);
		barPath.lineTo(314, 5);
		barPath.close();
		barPath.setFillType(Path.FillType.WINDING);

		barMatrix.reset();
		canvasMatrix.invert(barMatrix);
		barMatrix.preConcat(canvasMatrix);

		matrix = barMatrix;
		points = scratchPoints;
		matrix.mapPoints(points);

		canvas.drawPath(barPath, logoPaint);

		curvedLettersPath.reset();

		// glyphs with curves and counters, filled even-odd
		curvedLettersPath.moveTo(578.7913f, 52.066483f);
		// This first contour starts and ends at (578.79, 52.07). Its curves reach from y 0.156 to
		// 225.996, nearly the full grid height, which is why the vertical scale divides by 226 and
		// not by the 220 at which the straight glyphs stop.
		curvedLettersPath.cubicTo(572.71643f, 44.17474f, 565.0203f, 38.10039f, 555.71967f, 33.85162f);
		curvedLettersPath.cubicTo(546.41077f, 29.602848f, 536.7907f, 27.482557f, 526.876f, 27.482557f);
		curvedLettersPath.cubicTo(514.73425f, 27.482557f, 503.75513f, 29.750206f, 493.93863f, 34.310062f);
		curvedLettersPath.cubicTo(484.1221f, 38.861732f, 475.722f, 45.08344f, 468.74646f, 52.975178f);
		curvedLettersPath.cubicTo(461.75452f, 60.86692f, 456.34274f, 70.12581f, 452.49475f, 80.75182f);
		curvedLettersPath.cubicTo(448.64676f, 91.37784f, 446.73096f, 102.75701f, 446.73096f, 114.90571f);
		curvedLettersPath.cubicTo(446.73096f, 126.24395f, 448.5567f, 136.96002f, 452.2f, 147.07028f);
		curvedLettersPath.cubicTo(455.83517f, 157.20512f, 461.09955f, 166.1038f, 467.98505f, 173.79088f);
		curvedLettersPath.cubicTo(474.86234f, 181.48616f, 483.26245f, 187.55232f, 493.1772f, 192.00574f);
		curvedLettersPath.cubicTo(503.09198f, 196.45918f, 514.3249f, 198.67772f, 526.876f, 198.67772f);
		curvedLettersPath.cubicTo(539.22235f, 198.67772f, 550.0459f, 196.15627f, 559.3629f, 191.08887f);
		curvedLettersPath.cubicTo(568.6719f, 186.03783f, 576.5644f, 178.94835f, 583.0405f, 169.845f);
		curvedLettersPath.lineTo(607.62683f, 188.3546f);
		curvedLettersPath.cubicTo(606.00574f, 190.5895f, 603.18115f, 193.78221f, 599.1284f, 197.91637f);
		curvedLettersPath.cubicTo(595.07574f, 202.0669f, 589.7213f, 206.21742f, 583.0405f, 210.36797f);
		curvedLettersPath.cubicTo(576.35974f, 214.5185f, 568.3198f, 218.16147f, 558.9045f, 221.29688f);
		curvedLettersPath.cubicTo(549.4973f, 224.43228f, 538.61646f, 225.99591f, 526.2701f, 225.99591f);
		curvedLettersPath.cubicTo(509.27335f, 225.99591f, 493.93863f, 222.76225f, 480.2823f, 216.28677f);
		curvedLettersPath.cubicTo(466.61774f, 209.81947f, 454.9755f, 201.30556f, 445.36368f, 190.78596f);
		curvedLettersPath.cubicTo(435.7518f, 180.26637f, 428.41605f, 168.37964f, 423.35632f, 155.11758f);
		curvedLettersPath.cubicTo(418.2966f, 141.87189f, 415.76675f, 128.46248f, 415.76675f, 114.90571f);
		curvedLettersPath.cubicTo(415.76675f, 98.30358f, 418.50128f, 82.97854f, 423.96216f, 68.91421f);
		curvedLettersPath.cubicTo(429.43127f, 54.849876f, 437.0618f, 42.70118f, 446.8865f, 32.48448f);
		curvedLettersPath.cubicTo(456.69482f, 22.267786f, 468.48444f, 14.326923f, 482.24722f, 8.65371f);
		curvedLettersPath.cubicTo(496.01822f, 2.99687f, 511.18918f, 0.15617f, 527.7929f, 0.15617f);
		curvedLettersPath.cubicTo(541.94867f, 0.15617f, 555.867f, 2.890446f, 569.5315f, 8.350811f);
		curvedLettersPath.cubicTo(583.1879f, 13.819364f, 594.37164f, 22.218668f, 603.0829f, 33.54872f);
		curvedLettersPath.lineTo(578.7913f, 52.066483f);
		curvedLettersPath.close();
		// A counter contour lying inside the outline that is added next (x 704.9 to 789.3, y 31.1
		// to 100.3). Under the even-odd rule the overlap becomes a hole, and the order in which
		// the two contours are added does not matter.
		curvedLettersPath.moveTo(704.8865f, 100.32973f);
		curvedLettersPath.lineTo(743.1373f, 100.32973f);
		curvedLettersPath.cubicTo(748.80286f, 100.32973f, 754.4194f, 99.871284f, 759.9867f, 98.96259f);
		curvedLettersPath.cubicTo(765.5541f, 98.053894f, 770.5155f, 96.38386f, 774.863f, 93.96067f);
		curvedLettersPath.cubicTo(779.2104f, 91.52929f, 782.7063f, 88.03367f, 785.3345f, 83.482f);
		curvedLettersPath.cubicTo(787.9626f, 78.930336f, 789.2889f, 73.01153f, 789.2889f, 65.72558f);
		curvedLettersPath.cubicTo(789.2889f, 58.439636f, 787.9626f, 52.52083f, 785.3345f, 47.969162f);
		curvedLettersPath.cubicTo(782.7063f, 43.417492f, 779.2104f, 39.921875f, 774.863f, 37.4905f);
		curvedLettersPath.cubicTo(770.5155f, 35.06731f, 765.5541f, 33.39727f, 759.9867f, 32.488575f);
		curvedLettersPath.cubicTo(754.4194f, 31.579878f, 748.80286f, 31.121437f, 743.1373f, 31.121437f);
		curvedLettersPath.lineTo(704.8865f, 31.121437f);
		curvedLettersPath.lineTo(704.8865f, 100.32973f);
		curvedLettersPath.close();
		curvedLettersPath.moveTo(675.73987f, 5.628815f);
		curvedLettersPath.lineTo(751.341f, 5.628815f);
		curvedLettersPath.cubicTo(765.0955f, 5.628815f, 776.4267f, 7.495327f, 785.3345f, 11.236537f);
		curvedLettersPath.cubicTo(794.2422f, 14.985933f, 801.275f, 19.734077f, 806.43304f, 25.497343f);
		curvedLettersPath.cubicTo(811.591f, 31.268793f, 815.19336f, 37.752464f, 817.21564f, 44.931988f);
		curvedLettersPath.cubicTo(819.2379f, 52.111507f, 820.2449f, 59.045433f, 820.2449f, 65.72558f);
		curvedLettersPath.cubicTo(820.2449f, 72.6022f, 819.03314f, 79.23324f, 816.60974f, 85.602295f);
		curvedLettersPath.cubicTo(814.1781f, 91.979546f, 810.69037f, 97.751f, 806.13007f, 102.90846f);
		curvedLettersPath.cubicTo(801.578f, 108.065926f, 796.0106f, 112.42931f, 789.4363f, 115.96586f);
		curvedLettersPath.cubicTo(782.8537f, 119.51059f, 775.51794f, 121.68f, 767.42896f, 122.49046f);
		curvedLettersPath.lineTo(828.4485f, 220.53963f);
		curvedLettersPath.lineTo(792.02344f, 220.53963f);
		curvedLettersPath.lineTo(737.3735f, 125.830536f);
		curvedLettersPath.lineTo(704.8865f, 125.830536f);
		curvedLettersPath.lineTo(704.8865f, 220.53963f);
		curvedLettersPath.lineTo(675.73987f, 220.53963f);
		curvedLettersPath.lineTo(675.73987f, 5.628815f);
		curvedLettersPath.close();
		// The inner loop of a ring, centred on x 992.79; it is not closed explicitly, because
		// filling closes each contour on its own. The next moveTo starts the outer loop, and
		// even-odd then fills only the band between the two loops.
		curvedLettersPath.moveTo(992.79205f, 198.67934f);
		curvedLettersPath.cubicTo(1005.1384f, 198.67934f, 1016.26495f, 196.4035f, 1026.1879f, 191.85184f);
		curvedLettersPath.cubicTo(1036.1027f, 187.29198f, 1044.6011f, 181.1767f, 1051.683f, 173.48961f);
		curvedLettersPath.cubicTo(1058.7731f, 165.79436f, 1064.2422f, 156.74013f, 1068.082f, 146.31879f);
		curvedLettersPath.cubicTo(1071.9219f, 135.89743f, 1073.846f, 124.821144f, 1073.846f, 113.081764f);
		curvedLettersPath.cubicTo(1073.846f, 101.34239f, 1071.9219f, 90.26612f, 1068.082f, 79.83658f);
		curvedLettersPath.cubicTo(1064.2422f, 69.42341f, 1058.7731f, 60.361f, 1051.683f, 52.673916f);
		curvedLettersPath.cubicTo(1044.6011f, 44.986835f, 1036.1027f, 38.863365f, 1026.1879f, 34.3117f);
		curvedLettersPath.cubicTo(1016.26495f, 29.751844f, 1005.1384f, 27.484196f, 992.79205f, 27.484196f);
		curvedLettersPath.cubicTo(980.4457f, 27.484196f, 969.31104f, 29.751844f, 959.4045f, 34.3117f);
		curvedLettersPath.cubicTo(949.4815f, 38.863365f, 940.98315f, 44.986835f, 933.9012f, 52.673916f);
		curvedLettersPath.cubicTo(926.81104f, 60.361f, 921.3501f, 69.42341f, 917.51025f, 79.83658f);
		curvedLettersPath.cubicTo(913.6623f, 90.26612f, 911.74646f, 101.34239f, 911.74646f, 113.081764f);
		curvedLettersPath.cubicTo(911.74646f, 124.821144f, 913.6623f, 135.89743f, 917.51025f, 146.31879f);
		curvedLettersPath.cubicTo(921.3501f, 156.74013f, 926.81104f, 165.79436f, 933.9012f, 173.48961f);
		curvedLettersPath.cubicTo(940.98315f, 181.1767f, 949.4815f, 187.29198f, 959.4045f, 191.85184f);
		curvedLettersPath.cubicTo(969.31104f, 196.4035f, 980.4457f, 198.67934f, 992.79205f, 198.67934f);
		curvedLettersPath.moveTo(992.79205f, 225.99753f);
		curvedLettersPath.cubicTo(976.4012f, 225.99753f, 961.32025f, 223.1159f, 947.5657f, 217.34447f);
		curvedLettersPath.cubicTo(933.79474f, 211.58119f, 922.00507f, 203.64034f, 912.18854f, 193.52187f);
		curvedLettersPath.cubicTo(902.3721f, 183.40343f, 894.69244f, 171.46758f, 889.12506f, 157.69795f);
		curvedLettersPath.cubicTo(883.54956f, 143.93651f, 880.77405f, 129.06992f, 880.77405f, 113.081764f);
		curvedLettersPath.cubicTo(880.77405f, 97.101814f, 883.54956f, 82.218834f, 889.12506f, 68.457405f);
		curvedLettersPath.cubicTo(894.69244f, 54.695976f, 902.3721f, 42.76012f, 912.18854f, 32.641663f);
		curvedLettersPath.cubicTo(922.00507f, 22.523203f, 933.79474f, 14.582341f, 947.5657f, 8.81089f);
		curvedLettersPath.cubicTo(961.32025f, 3.047626f, 976.4012f, 0.157807f, 992.79205f, 0.157807f);
		curvedLettersPath.cubicTo(1009.1911f, 0.157807f, 1024.2638f, 3.047626f, 1038.0266f, 8.81089f);
		curvedLettersPath.cubicTo(1051.7894f, 14.582341f, 1063.5708f, 22.523203f, 1073.3956f, 32.641663f);
		curvedLettersPath.cubicTo(1083.212f, 42.76012f, 1090.8917f, 54.695976f, 1096.4673f, 68.457405f);
		curvedLettersPath.cubicTo(1102.0345f, 82.218834f, 1104.8182f, 97.101814f, 1104.8182f, 113.081764f);
		curvedLettersPath.cubicTo(1104.8182f, 129.06992f, 1102.0345f, 143.93651f, 1096.4673f, 157.69795f);
		curvedLettersPath.cubicTo(1090.8917f, 171.46758f, 1083.212f, 183.40343f, 1073.3956f, 193.52187f);
		curvedLettersPath.cubicTo(1063.5708f, 203.64034f, 1051.7894f, 211.58119f, 1038.0266f, 217.34447f);
		curvedLettersPath.cubicTo(1024.2638f, 223.1159f, 1009.1911f, 225.99753f, 992.79205f, 225.99753f);
		// The first of two counters (y 120.4 to 195.0 here, and y 31.1 to 94.9 next). Both sit
		// inside the outer outline that starts at x 1176.08, so both become holes.
		curvedLettersPath.moveTo(1205.2284f, 195.03392f);
		curvedLettersPath.lineTo(1248.0394f, 195.03392f);
		curvedLettersPath.cubicTo(1252.477f, 195.03392f, 1257.3893f, 194.58365f, 1262.752f, 193.67496f);
		curvedLettersPath.cubicTo(1268.1228f, 192.76627f, 1273.1252f, 190.94069f, 1277.7838f, 188.20642f);
		curvedLettersPath.cubicTo(1282.4341f, 185.48032f, 1286.3804f, 181.78822f, 1289.6307f, 177.12195f);
		curvedLettersPath.cubicTo(1292.8566f, 172.47205f, 1294.4775f, 166.29945f, 1294.4775f, 158.61238f);
		curvedLettersPath.cubicTo(1294.4775f, 145.86606f, 1290.3348f, 136.2961f, 1282.0331f, 129.92703f);
		curvedLettersPath.cubicTo(1273.7311f, 123.557976f, 1262.4982f, 120.36526f, 1248.3342f, 120.36526f);
		curvedLettersPath.lineTo(1205.2284f, 120.36526f);
		curvedLettersPath.lineTo(1205.2284f, 195.03392f);
		curvedLettersPath.close();
		curvedLettersPath.moveTo(1205.2284f, 94.87264f);
		curvedLettersPath.lineTo(1244.9938f, 94.87264f);
		curvedLettersPath.cubicTo(1250.4547f, 94.87264f, 1255.621f, 94.30777f, 1260.476f, 93.2026f);
		curvedLettersPath.cubicTo(1265.3391f, 92.08924f, 1269.5801f, 90.21454f, 1273.2317f, 87.57851f);
		curvedLettersPath.cubicTo(1276.875f, 84.95884f, 1279.757f, 81.61877f, 1281.8774f, 77.55829f);
		curvedLettersPath.cubicTo(1284.0061f, 73.514175f, 1285.0704f, 68.56137f, 1285.0704f, 62.69168f);
		curvedLettersPath.cubicTo(1285.0704f, 54.194145f, 1282.3359f, 46.80996f, 1276.875f, 40.53095f);
		curvedLettersPath.cubicTo(1271.4059f, 34.260124f, 1262.8011f, 31.12471f, 1251.077f, 31.12471f);
		curvedLettersPath.lineTo(1205.2284f, 31.12471f);
		curvedLettersPath.lineTo(1205.2284f, 94.87264f);
		curvedLettersPath.close();
		curvedLettersPath.moveTo(1176.0818f, 5.623903f);
		curvedLettersPath.lineTo(1250.7659f, 5.623903f);
		curvedLettersPath.cubicTo(1260.0665f, 5.623903f, 1268.7206f, 6.737261f, 1276.7194f, 8.963977f);
		curvedLettersPath.cubicTo(1284.7102f, 11.190693f, 1291.5957f, 14.473461f, 1297.3677f, 18.828657f);
		curvedLettersPath.cubicTo(1303.1315f, 23.18385f, 1307.6918f, 28.75064f, 1311.024f, 35.529026f);
		curvedLettersPath.cubicTo(1314.3645f, 42.307407f, 1316.0345f, 50.240086f, 1316.0345f, 59.351612f);
		curvedLettersPath.cubicTo(1316.0345f, 71.696785f, 1312.5878f, 81.76613f, 1305.7106f, 89.551445f);
		curvedLettersPath.cubicTo(1298.8333f, 97.34495f, 1289.9337f, 103.067276f, 1278.9955f, 106.702065f);
		curvedLettersPath.lineTo(1278.9955f, 107.30786f);
		curvedLettersPath.cubicTo(1285.4717f, 107.717186f, 1291.5465f, 109.38722f, 1297.2122f, 112.31798f);
		curvedLettersPath.cubicTo(1302.8777f, 115.256905f, 1307.7819f, 119.104546f, 1311.9329f, 123.86087f);
		curvedLettersPath.cubicTo(1316.0837f, 128.6172f, 1319.375f, 134.13487f, 1321.7985f, 140.39752f);
		curvedLettersPath.cubicTo(1324.2301f, 146.67653f, 1325.45f, 153.45491f, 1325.45f, 160.74084f);
		curvedLettersPath.cubicTo(1325.45f, 170.45f, 1323.4686f, 179.00484f, 1319.5223f, 186.38083f);
		curvedLettersPath.cubicTo(1315.5844f, 193.78139f, 1310.1562f, 199.99492f, 1303.2871f, 205.05414f);
		curvedLettersPath.cubicTo(1296.4016f, 210.12155f, 1288.4109f, 213.96918f, 1279.2985f, 216.58885f);
		curvedLettersPath.cubicTo(1270.2024f, 219.2167f, 1260.3695f, 220.53471f, 1249.8489f, 220.53471f);
		curvedLettersPath.lineTo(1176.0818f, 220.53471f);
		curvedLettersPath.lineTo(1176.0818f, 5.623903f);
		curvedLettersPath.close();

		curvedLettersMatrix.reset();
		canvasMatrix.invert(curvedLettersMatrix);
		curvedLettersMatrix.preConcat(canvasMatrix);

		matrix = curvedLettersMatrix;
		points = scratchPoints;
		matrix.mapPoints(points);

		// The fill rule only has to be in place before drawPath, so setting it after the matrix
		// work is enough. EVEN_ODD turns every nested contour of this path into a hole, whichever
		// direction its points run.
		curvedLettersPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(curvedLettersPath, logoPaint);

		fourthLetterPath.reset();

		// right-angled glyph
		fourthLetterPath.moveTo(1403.7611f, 5.626f);
		// An L-shaped outline from x 1403.8 to 1531.6, with a 29.15-unit vertical stroke and a
		// foot 27.3 units tall.
		fourthLetterPath.lineTo(1432.916f, 5.626f);
		fourthLetterPath.lineTo(1432.916f, 193.21901f);
		fourthLetterPath.lineTo(1531.5641f, 193.21901f);
		fourthLetterPath.lineTo(1531.5641f, 220.53702f);
		fourthLetterPath.lineTo(1403.7611f, 220.53702f);
		fourthLetterPath.close();
		fourthLetterPath.setFillType(Path.FillType.WINDING);

		fourthLetterMatrix.reset();
		canvasMatrix.invert(fourthLetterMatrix);
		fourthLetterMatrix.preConcat(canvasMatrix);

		// mapPoints is called on the field directly here; this has the same effect as calling it
		// through the local matrix variable above.
		fourthLetterMatrix.mapPoints(scratchPoints);

		canvas.drawPath(fourthLetterPath, logoPaint);

		stemPath.reset();

		// second vertical bar
		stemPath.moveTo(1597.743f, 220.54f);
		// A rectangle 29.15 units wide, from x 1597.7 to 1626.9, over the same y 5.6 to 220.5 band
		// as its neighbours.
		stemPath.lineTo(1626.8971f, 220.54f);
		stemPath.lineTo(1626.8971f, 5.629f);
		stemPath.lineTo(1597.743f, 5.629f);
		stemPath.close();
		stemPath.setFillType(Path.FillType.WINDING);

		stemMatrix.reset();
		canvasMatrix.invert(stemMatrix);
		stemMatrix.preConcat(canvasMatrix);

		stemMatrix.mapPoints(scratchPoints);

		canvas.drawPath(stemPath, logoPaint);

		bottomPath.reset();

		// glyph with a diagonal stroke
		bottomPath.moveTo(1718.571f, 5.626f);
		bottomPath.lineTo(1756.8221f, 5.626f);
		// The diagonal edge runs from (1756.8, 5.6) down to (1875.2, 182.3). The matching inner
		// edge runs from (1748.3, 43.9) to (1867.9, 220.5) and closes the shape.
		bottomPath.lineTo(1875.2181f, 182.29f);
		bottomPath.lineTo(1875.832f, 182.29f);
		bottomPath.lineTo(1875.832f, 5.626f);
		bottomPath.lineTo(1904.9781f, 5.626f);
		bottomPath.lineTo(1904.9781f, 220.53702f);
		bottomPath.lineTo(1867.931f, 220.53702f);
		bottomPath.lineTo(1748.331f, 43.873f);
		bottomPath.lineTo(1747.7261f, 43.873f);
		bottomPath.lineTo(1747.7261f, 220.53702f);
		bottomPath.lineTo(1718.571f, 220.53702f);
		bottomPath.close();
		bottomPath.setFillType(Path.FillType.WINDING);

		bottomMatrix.reset();
		// Same identity construction as for each earlier path; it does not depend on which path is
		// being drawn.
		canvasMatrix.invert(bottomMatrix);
		bottomMatrix.preConcat(canvasMatrix);

		bottomMatrix.mapPoints(scratchPoints);

		canvas.drawPath(bottomPath, logoPaint);

		lastLetterPath.reset();

		// last glyph
		lastLetterPath.moveTo(1993.1161f, 5.626f);
		lastLetterPath.lineTo(2022.2699f, 5.626f);
		lastLetterPath.lineTo(2022.2699f, 98.509995f);
		lastLetterPath.lineTo(2024.6941f, 98.509995f);
		lastLetterPath.lineTo(2119.715f, 5.626f);
		lastLetterPath.lineTo(2160.3982f, 5.626f);
		// The rightmost point of this outline is x 2167.373, just inside the grid width of 2168,
		// so the logo reaches the right edge of the target box.
		lastLetterPath.lineTo(2056.5671f, 104.88701f);
		lastLetterPath.lineTo(2167.373f, 220.53702f);
		lastLetterPath.lineTo(2124.873f, 220.53702f);
		lastLetterPath.lineTo(2024.6941f, 113.08201f);
		lastLetterPath.lineTo(2022.2699f, 113.08201f);
		lastLetterPath.lineTo(2022.2699f, 220.53702f);
		lastLetterPath.lineTo(1993.1161f, 220.53702f);
		lastLetterPath.close();
		lastLetterPath.setFillType(Path.FillType.WINDING);

		lastPathMatrix.reset();
		canvasMatrix.invert(lastPathMatrix);
		lastPathMatrix.preConcat(canvasMatrix);

		lastPathMatrix.mapPoints(scratchPoints);

		// The last of the seven fills; every path uses the same logoPaint, so the whole logo comes
		// out in one colour.
		canvas.drawPath(lastLetterPath, logoPaint);

		// restore canvas to the state before drawing the paths
		canvas.restore();

		// Built after the inner restore has popped the save made before drawing the paths.
		// canvasMatrix is still the snapshot taken earlier, so the result matches the per-path
		// matrices.
		finalMatrix.reset();
		canvasMatrix.invert(finalMatrix);
		finalMatrix.preConcat(canvasMatrix);

		// The last write to scratchPoints in a call; the outer restore that follows returns the
		// canvas to the caller's transform.
		finalMatrix.mapPoints(scratchPoints);

		// restore canvas to the state before transforms
		canvas.restore();
    }

    /**
     * Eight floats, read by mapPoints as four x,y pairs, all starting at zero. Because the array
     * is static, every LogoDrawer instance maps and overwrites this same array.
     */
    public static final float[] scratchPoints = new float[]{
			0.f, 0.f, 0.f, 0.f, 0.f, 0.f, 0.f, 0.f
	};
}
