/*
 * Checks each of the five methods end to end through fd.Analyse on small drawn images with alpha 0
 * and one centre. Each test compares the full result text with values worked by hand. White gives
 * a blank image to draw on, Frame draws the square outline, and Run fixes the settings.
 */
package jalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/* Hand values: the pattern is the outline of the square (1,1)-(5,5) in a 7x7 image. Its centre
   of mass is (3.5, 3.5); with alpha = 0 and one centre the centre lies there, and
   maxRadius = 1 + (int) (sqrt(7*7 + 7*7) / 2) = 5. Pixel (x, y) is the point (x, y). */
class MethodsTest
{
    // a white image: a transparent picture copied onto white, for a test to draw on in black
    static fdimage White(int size)
    {
	// An ARGB image starts fully transparent, and the fdimage constructor turns that into white.
	return new fdimage(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }

    static fdimage Frame()
    {
	fdimage fdi = White(7);
	Graphics g = fdi.getGraphics();
	g.setColor(Color.BLACK);
	// drawRect covers width + 1 by height + 1 pixels, so a width of 4 draws the outline from (1,1)
	// to (5,5).
	g.drawRect(1, 1, 4, 4);
	return fdi;
    }

    static fdresult Run(fdimage fdi, String method)
    {
	// With one centre, CalcNormList divides by 1, so each printed value is the raw total at that
	// radius.
	return fd.Analyse(fdi, method, 0, 1, new DrawingArea());
    }

    @Test
    void massRadiusCountsPixelsByTruncatedDistance()
    {
	// distance 1.58 from (3,5) (4,5) (5,3) (5,4), 3.54 from (1,1), 2 to 2.92 from the other 11
	assertEquals("0\t0.0\n1\t4.0\n2\t11.0\n3\t1.0\n4\t0.0\n", Run(Frame(), "Mass-Radius").toString());
    }

    @Test
    void cumulativeIntersectionsCountsRunsOfEachRing()
    {
	// ring 1: (5,4) (4,5) (3,5) | (5,3), whose two runs meet across angle 0: one crossing;
	// ring 2: (5,5) | (2,5) ... (5,2): two; ring 3: the lone (1,1): one
	assertEquals("0\t0.0\n1\t1.0\n2\t2.0\n3\t1.0\n4\t0.0\n",
		Run(Frame(), "Cumulative Intersections").toString());
    }

    @Test
    void convexHullMassRadiusCountsPatternPixelsOnTheScaledHull()
    {
	// up to r = 3 the hull scaled by r/5 lies in the white inside; at r = 4 it is
	// (2,2) (5,2) (5,5) (2,5), on which (5,2) (5,3) (5,4) and (5,5) (2,5) (3,5) (4,5) are pattern
	assertEquals("0\t0.0\n1\t0.0\n2\t0.0\n3\t0.0\n4\t7.0\n",
		Run(Frame(), "Convex Hull Mass-Radius").toString());
    }

    @Test
    void convexHullIntersectionsCountsColourChangesOnTheScaledHull()
    {
	// at r = 4: white to black at (2,5), black to white at (4,2)
	assertEquals("0\t0.0\n1\t0.0\n2\t0.0\n3\t0.0\n4\t2.0\n",
		Run(Frame(), "Convex Hull Intersections").toString());
    }

    @Test
    void vectorizedIntersectionsCountsCrossingsOfTheSegments()
    {
	// sides: top and left span radii 2-3 once; right and bottom subtend more than 90 degrees,
	// at distance 1.5 with both ends at 2.12-2.92, so radii 1-2 cross them twice
	assertEquals("0\t0.0\n1\t4.0\n2\t6.0\n3\t2.0\n4\t0.0\n",
		Run(Frame(), "Vectorized Intersections").toString());

	// a 10x10 block in the corner of a 40x40 image and the diagonal x + y = 39: the centre of
	// mass (9.29, 9.29) is 14.4 from the diagonal and 31.1 from its ends, beyond maxRadius 29,
	// so every radius from 15 to the last, 28, crosses the diagonal twice
	fdimage fdi = White(40);
	Graphics g = fdi.getGraphics();
	g.setColor(Color.BLACK);
	g.fillRect(0, 0, 10, 10);
	g.drawLine(39, 0, 0, 39);
	// Only the tail is compared: the block's pixels lie within 13.2 of the centre of mass, so the
	// radii from 15 up meet the diagonal alone.
	assertTrue(Run(fdi, "Vectorized Intersections").toString().endsWith("\n15\t2.0\n"
		+ "16\t2.0\n17\t2.0\n18\t2.0\n19\t2.0\n20\t2.0\n21\t2.0\n22\t2.0\n23\t2.0\n"
		+ "24\t2.0\n25\t2.0\n26\t2.0\n27\t2.0\n28\t2.0\n"));
    }
}
