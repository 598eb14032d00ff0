/*
 * Checks the building blocks under the methods: the convex hull and its order, sorting by ring
 * then angle, vectorising a branched line, and the centre of mass and maxRadius from Util. Each
 * test calls the Util steps in the order Analyse uses, with Gyration before ReadXY or
 * MaxRadiusCalc.
 */
package jalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import org.junit.jupiter.api.Test;

class RulesTest
{
    // a white image of the given size with the listed pixels (x, y, x, y, ...) black
    static fdimage Pixels(int size, int... xy)
    {
	fdimage fdi = MethodsTest.White(size);
	for (int i=0; i<xy.length; i+=2)
	    fdi.setRGB(xy[i], xy[i+1], 0);
	return fdi;
    }

    @Test
    void convexHullOfAFilledSquareIsItsFourCorners()
    {
	fdimage fdi = MethodsTest.White(6);
	Graphics g = fdi.getGraphics();
	g.setColor(Color.BLACK);
	g.fillRect(1, 1, 4, 4);
	Util.Gyration(fdi);
	Util.ReadXY(fdi);
	Util.Convex_Hull();
	StringBuilder hull = new StringBuilder();
	for (int i=0; i<Util.getHullCount(); i++)
	    hull.append(Util.getPointList()[Util.getHullList()[i]]);
	// Only the four corners appear, not the pixels along the sides, and the list starts at (1,1)
	// and runs through (4,1) and (4,4).
	assertEquals("(1.0, 1.0)(4.0, 1.0)(4.0, 4.0)(1.0, 4.0)", hull.toString());
    }

    @Test
    void sortGroupsTheIntegerRadiusThenOrdersByAngle()
    {
	fdpoint[] list = { new fdpoint(2, 0), new fdpoint(0, -1), new fdpoint(0, 1), new fdpoint(1, 1), new fdpoint(1, 0) };
	for (fdpoint p : list) p.toPolar(0, 0);
	fdpoint.quicksort(list, 'r', 'a');
	// radius 1 to 1.41 at angles 0, PI/4, PI/2 and 3PI/2 (not -PI/2), then radius 2
	assertEquals("(1.0, 0.0)(1.0, 1.0)(0.0, 1.0)(0.0, -1.0)(2.0, 0.0)",
		list[0].toString() + list[1] + list[2] + list[3] + list[4]);
    }

    @Test
    void vectoriseMakesOneSegmentPerStraightRunAndJoinsBranches()
    {
	// a T: the bar (1,1)-(5,1) and the stem (3,2)-(3,4) under its middle
	fdimage fdi = Pixels(7, 1,1, 2,1, 3,1, 4,1, 5,1, 3,2, 3,3, 3,4);
	fdi.Vectorise(null);
	StringBuilder lines = new StringBuilder();
	for (fdline l = fdline.First(); l != null; l = l.Next())
	    lines.append(l.Start()).append('-').append(l.End()).append(' ');
	// The bar is traced first, from (1,1), the first end in column order. The stem starts at its
	// free end (3,4) and ends on the bar pixel (3,1), so the bar stays one segment.
	assertEquals("(1.0, 1.0)-(5.0, 1.0) (3.0, 4.0)-(3.0, 1.0) ", lines.toString());
    }

    @Test
    void radiusOfGyrationIsTakenAboutTheCentreOfMass()
    {
	// two pixels 10 either side of (20, 20): radius of gyration 10; with alpha = 1,
	// maxRadius = 1 + (int) (sqrt(41*41 + 41*41) / 2) + 10 = 39
	fdimage fdi = Pixels(41, 10,20, 30,20);
	Util.Gyration(fdi);
	Util.setParameters(1, 1);
	Util.MaxRadiusCalc(fdi);
	assertEquals(39, Util.getMaxRadius());

	// the right half of a 2000x2000 image: the x coordinates sum to 3e9, past the int range
	fdi = MethodsTest.White(2000);
	Graphics g = fdi.getGraphics();
	g.setColor(Color.BLACK);
	g.fillRect(1000, 0, 1000, 2000);
	Util.Gyration(fdi);
	assertEquals(1500.0, Util.getCentreOfMassX());
    }
}
