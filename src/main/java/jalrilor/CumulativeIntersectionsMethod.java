package jalrilor;

/**
    This method calculates a cumulative-I type result for an image
    <pre>
    <strong>CumulativeIntersections</strong>(<a href="#fdresult">fdresult</a> fdr,
                                <a href="#fdimage">fdimage</a> FDI)
    where
       fdr         = result object handle
       fdi         = image object handle
    </pre> */


public class CumulativeIntersectionsMethod
{
    /** Calculate the Cumulative_I result for the FDI image
    and store the result in <code>fdr</code> */
     public static void CumulativeIntersections( fdresult fdr, fdimage fdi )
     {
	// The result arrays are sized from maxRadius; GenRandomCentres also needs setParameters and
	// Gyration to have run.
	Util.MaxRadiusCalc(fdi); 
	if (Util.isVerbose()) System.out.println("MaxRadius = " + Util.getMaxRadius());
	fdr.CreateArrays(Util.getMaxRadius());
	Util.GenRandomCentres();

	for (int n=0; n < Util.getNumCentres(); n++)
	{
	    I_Analysis(n, fdr);
	}

	fdr.CalcNormList(Util.getNumCentres());
    }



    // Perform cI (cumulative intersections) analysis around one centre
    // (centre no. <b>n</b>) storing the results in <code>fdr</code>
    private static void I_Analysis(int n, fdresult fdr )
    {
	// Every centre re-converts and re-sorts the shared pointlist in place, so its previous order
	// is lost.
	fdpoint[] centrelist = Util.getCentreList();
	fdpoint[] pointlist = Util.getPointList();

	// convert every point to polar coordinates around this centre
	for (int i=0;i<Util.getTotalMass();i++)
	    pointlist[i].toPolar(centrelist[n]);

	// The grouping below relies on points of equal integer radius being consecutive and ordered by
	// angle.
	fdpoint.quicksort(pointlist,'r','a');			// polar sort
	int r = 0;
	int j = 0;
	while (j < Util.getTotalMass())
	{
	    int start = j;				// first point of this radius
	    int runs = 1;
	    r = (int) pointlist[j].getRadius();
	    // Points are in ascending radius, so the first one at or beyond maxRadius ends the whole
	    // scan.
	    if (r >= Util.getMaxRadius()) break;
	    fdr.AddTotal(r, 1);
	    j++;

	    while ((j  < Util.getTotalMass()) && ((int) pointlist[j].getRadius() == r))
	    {
		// Each break in adjacency within a ring starts a new crossing.
		if (!pointlist[j].Adjacent(pointlist[j-1]))
		{
		    fdr.AddTotal(r, 1);
		    runs++;
		}
		j++;
	    }
	    // prevent double count on wrap around (i.e. 0 / 2PI), where the first and last runs meet
	    if (runs > 1 && pointlist[start].Adjacent(pointlist[j-1])) fdr.AddTotal(r, -1);
	}
    }
}
