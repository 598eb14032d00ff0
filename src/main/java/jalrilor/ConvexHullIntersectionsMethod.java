package jalrilor;

/** This method calculates a box-counting type result (size = length of intersection) using
    the Convex Hull of a pattern.
    <pre>
    <strong>ConvexHullIntersections</strong>(<a href="#fdresult">fdresult</a> fdr,
                            <a href="#fdimage">fdimage</a> fdi)
    where
       fdr         = result object handle
       fdi         = image object handle
    </pre> */
public class ConvexHullIntersectionsMethod
{
    private static fdimage fdi;


    /** Calculate the Convex Hull-I result for the <code>fdi</code> image
    and store the result in <code>fdr</code> */
    public static void ConvexHullIntersections( fdresult fdr, fdimage fdii )
    {
	// Hull_I and Line_I read the image from this static field, so it must be set before any of the
	// analysis below runs.
	fdi = fdii;
	// Convex_Hull needs pointlist, minpoint and TotalMass from Gyration and ReadXY, and it
	// reorders pointlist by angle around minpoint.
	Util.Convex_Hull();
	Util.MaxRadiusCalc(fdi);
	// The result arrays are sized from maxRadius, so MaxRadiusCalc must come first.
	fdr.CreateArrays(Util.getMaxRadius());
	Util.GenRandomCentres();

	for (int n=0; n < Util.getNumCentres(); n++)
	    Hull_I_Analysis(fdr, n);

	fdr.CalcNormList(Util.getNumCentres());
    }



    // Perform I (intersections) analysis around one centre (centre no. <b>n</b>)
    // storing the results in <code>fdr</code>
    private static void Hull_I_Analysis( fdresult fdr, int n )
    {
	// Radius 0 is skipped because at r = 0 every hull vertex maps onto the centre itself.
	for (int r=1; r<Util.getMaxRadius(); r++)
	    fdr.AddTotal(r, Hull_I(r, n));
    }

    /** Calculate the Convex Hull-I result for circles of radius 'r'
    around centre no. 'n'
    */
    private static int Hull_I(int r, int n)
    {
        int count = 0;
	fdpoint[] centrelist = Util.getCentreList();
	fdpoint[] pointlist = Util.getPointList();
	double x = centrelist[n].getX();
	double y = centrelist[n].getY();
	int width = fdi.getWidth();
	int height = fdi.getHeight();
	int x1, y1, x2, y2;

	int[] hull_list = Util.getHullList();
	int hull_count = Util.getHullCount();

	// Seeding (x2,y2) with the last hull vertex closes the polygon: the first segment runs from
	// the first vertex back to the last.
	int i = hull_list[hull_count-1];
	// The vertex is scaled toward the centre by r/maxRadius and then clamped into the image. For
	// example, a vertex 40 pixels right of the centre of mass, with r = 10 and maxRadius = 80,
	// lands 5 pixels right of the centre.
	x2 = (int) Math.round(x + (pointlist[i].getX() -
		Util.getCentreOfMassX())*r/Util.getMaxRadius());
	if (x2 < 0) x2 = 0;
	if (x2 >= width) x2 = width - 1;
	y2 = (int) Math.round(y + (pointlist[i].getY() -
		Util.getCentreOfMassY())*r/Util.getMaxRadius());
	if (y2 < 0) y2 = 0;
	if (y2 >= height) y2 = height - 1;

	for (int j=0; j<hull_count; j++)
	{
	    i = hull_list[j];
	    x1 = (int) Math.round(x + (pointlist[i].getX() -
		Util.getCentreOfMassX())*r/Util.getMaxRadius());
	    if (x1 < 0) x1 = 0;
	    if (x1 >= width) x1 = width - 1;
	    y1 = (int) Math.round(y + (pointlist[i].getY() -
		Util.getCentreOfMassY())*r/Util.getMaxRadius());
	    if (y1 < 0) y1 = 0;
	    if (y1 >= height) y1 = height - 1;
	    count += Line_I(x1, y1, x2, y2);
	    x2 = x1;
	    y2 = y1;
	}
	return count;
    }



    // Calculate a Convex Hull-I result for the line (x1,y1) to (x2,y2)
    private static int Line_I(int x1, int y1, int x2, int y2)
    {
        int count = 0;
        int error = 0;

	// Colour changes are counted against the starting pixel, so the start itself never adds to the
	// count.
	int lastcol = fdi.getRGB(x1, y1);
	int col;

	int dx = Math.abs(x2-x1);
	int dy = Math.abs(y2-y1);
	byte s1 = (byte) ((x1>x2) ? -1 : 1);
	byte s2 = (byte) ((y1>y2) ? -1 : 1);

	// The error term gathers the minor delta and steps the minor axis once it reaches the major
	// delta. With dx = 4 and dy = 2, y steps after the 2nd and 4th x steps.
	if (dx > dy)		// x-dominated line
	{
	    for (int x=x1, y=y1; x!=x2 ; x+=s1)
	    {
		col = fdi.getRGB(x, y);
		if (col != lastcol) { count++; lastcol = col; }
		error += dy;
		if (error >= dx)
		{
		    y+=s2;
		    error -=dx;
		}
	    }
	}

	else		// y-dominated line
	{
	    for (int x=x1, y=y1; y!=y2; y+=s2)
	    {
		col = fdi.getRGB(x, y);
		if (col != lastcol) { count++; lastcol = col; }
		error += dx;
		if (error >= dy)
		{
		    x+=s1;
		    error -=dy;
		}
	    }
	}

	// The loops stop before the end pixel, so it is checked here. A zero-length line returns 0.
	if (fdi.getRGB(x2, y2) != lastcol) count++;
	return count;
    }
}
