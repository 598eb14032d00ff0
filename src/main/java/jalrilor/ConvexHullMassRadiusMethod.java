package jalrilor;

/** This method calculates a mass-radius type result using the Convex Hull of a pattern.
    <pre>
    <strong>ConvexHullMassRadius</strong>(<a href="#fdresult">fdresult</a> fdr,
                            <a href="#fdimage">fdimage</a> fdi)
    where
       fdr         = result object handle
       fdi         = image object handle
    </pre> */
public class ConvexHullMassRadiusMethod
{
    private static fdimage fdi;


    /** Calculate the Convex Hull-M result for the <code>fdi</code> image
    and store the result in <code>fdr</code> */
    public static void ConvexHullMassRadius( fdresult fdr, fdimage fdii )
    {
	// Hull_M and Line_M read the image from this static field, so it must be set before the hull
	// and radius steps.
	fdi = fdii;
	// Convex_Hull reorders the shared pointlist by angle around minpoint and needs Gyration and
	// ReadXY to have run.
	Util.Convex_Hull();
	Util.MaxRadiusCalc(fdi);
	fdr.CreateArrays(Util.getMaxRadius());
	Util.GenRandomCentres();

	for (int n=0; n < Util.getNumCentres(); n++)
	    Hull_M_Analysis(fdr, n);
	fdr.CalcNormList(Util.getNumCentres());
    }


    // Perform mass-radius analysis around one centre (centre no. <b>n</b>)
    // storing the results in <code>fdr</code>
    private static void Hull_M_Analysis( fdresult fdr, int n )
    {
	// Radius 0 is skipped because every scaled vertex would collapse onto the centre.
	for (int r=1; r<Util.getMaxRadius(); r++)
	    fdr.AddTotal(r, Hull_M(r, n));
    }

    // Calculate a Convex Hull-M result for circles around centre 'n'
    private static int Hull_M(int r, int n)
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

	// Starting from the last hull vertex makes the first segment close the polygon.
	int i = hull_list[hull_count-1];
	// The vertex is placed at r/maxRadius of its offset from the centre of mass, around this
	// centre, then clamped into the image. For example, an offset of 40, r = 10 and maxRadius = 80
	// give 5.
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
	    // Line_M counts the start pixel but not the end pixel, so each shared vertex is counted
	    // once around the polygon.
	    count += Line_M(x1, y1, x2, y2);
	    x2 = x1;
	    y2 = y1;
	}
	return count;
    }



    // Calculate a Convex Hull-M result for the line (x1,y1) to (x2,y2)
    private static int Line_M(int x1, int y1, int x2, int y2)
    {
        int count = 0;
        int error = 0;

	int dx = Math.abs(x2-x1);
	int dy = Math.abs(y2-y1);
	byte s1 = (byte) ((x1>x2) ? -1 : 1);
	byte s2 = (byte) ((y1>y2) ? -1 : 1);

	// This is a Bresenham-style walk: one pixel per major-axis step. A zero-length segment counts
	// nothing.
	if (dx > dy)		// x-dominated line
	{
	    for (int x=x1, y=y1; x!=x2 ; x+=s1)
	    {
		if (fdi.isPixel(x, y)) count++;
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
		if (fdi.isPixel(x, y)) count++;
		error += dx;
		if (error >= dy)
		{
		    x+=s1;
		    error -=dy;
		}
	    }
	}
	return count;
    }
}
