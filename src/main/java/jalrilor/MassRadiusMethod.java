package jalrilor;

/** This method calculates a Mass-Radius  type result for an image
    <pre>
    <strong>MassRadius</strong>(<a href="#fdresult">fdresult</a> fdr,
                <a href="#fdimage">fdimage</a> fdi)
    where
       fdr         = result object handle
       fdi         = image object handle
    </pre> */

public class MassRadiusMethod
{
    /** Calculate the Mass-Radius result for the <code>fdi</code> image
    and store the result in <code>fdr</code> */
    public static void MassRadius( fdresult fdr, fdimage fdi )
    {
	// The result arrays are sized from maxRadius, which needs Gyration and setParameters to have
	// run.
	Util.MaxRadiusCalc(fdi);
	if (Util.isVerbose()) System.out.println("MaxRadius = " + Util.getMaxRadius());
	fdr.CreateArrays(Util.getMaxRadius());
	Util.GenRandomCentres();

	for (int n=0; n < Util.getNumCentres(); n++)
	    M_Analysis(n, fdr);
	fdr.CalcNormList(Util.getNumCentres());
    }



    // Perform mass-radius analysis around one centre (centre no. <b>n</b>)
    // storing the results in <code>fdr</code>
    private static void M_Analysis( int n, fdresult fdr )
    {
	fdpoint[] centrelist = Util.getCentreList();
	fdpoint[] pointlist = Util.getPointList();
	int r;

	if (Util.isVerbose()) System.out.println("M_Analysis: centre at " + centrelist[n]);
	// The list is ordered around the centre of mass, not this centre, so each point at or beyond
	// maxRadius is skipped and the scan goes on.
	for (int j=0; j<Util.getTotalMass(); j++)
	{
	    // The distance is truncated, so a point 3.9 from the centre is added to radius 3.
	    r = (int) pointlist[j].Euclidean(centrelist[n]);
	    if (r >= Util.getMaxRadius()) continue;
	    fdr.AddTotal(r, 1);
	}
    }
}
