package jalrilor;

import java.awt.Dimension;

/**
    This method calculates a box-counting type result (size = 1) for an image that has
    been vectorized (i.e. expressed as sequence of single-pixel wide connected segment lines)
    <pre>
    <strong>VectorizedIntersections</strong>(<a href="#fdresult">fdresult</a> fdr,
                                <a href="#fdimage">fdimage</a> FDI)
    where
       fdr         = result object handle
       fdi         = image object handle
       dPanel      = drawing panel for the image on-screen
    </pre> */

public class VectorizedIntersectionsMethod
{
    /** Calculate the Vectorized I result for the FDI image
    and store the result in <code>fdr</code> */
     public static void VectorizedIntersections( fdresult fdr, fdimage fdi, DrawingArea dPanel )
     {
	Util.MaxRadiusCalc(fdi); 
	if (Util.isVerbose()) System.out.println("MaxRadius = " + Util.getMaxRadius());
	fdr.CreateArrays(Util.getMaxRadius()); 
	Util.GenRandomCentres();

	// use the vectorizer to replace the image with the vectorized one

      	fdi.Vectorise(fdl);

	// draw the new image to the scroll pane and reshape it
	dPanel.setImage(fdi, true);
	// The preferred size lets the enclosing scroll pane resize; revalidate relays it out and
	// repaint redraws it.
	dPanel.setPreferredSize(new Dimension(fdi.getWidth(), fdi.getHeight()));
	dPanel.revalidate();
	dPanel.repaint();
	
	for (int n=0; n < Util.getNumCentres(); n++)
	    Vector_I_Analysis(n, fdr);
	fdr.CalcNormList(Util.getNumCentres());
    }



    // Perform I (intersections) analysis around one centre (centre no. <b>n</b>)
    // storing the results in <code>fdr</code>
    private static void Vector_I_Analysis( int n, fdresult fdr )
    {
	// Segments are walked as a linked list until Next returns null.
	fdline current = fdline.First();
	fdpoint[] centrelist = Util.getCentreList();
	int min, max;

	while (current != null)
	{
	    min = (int) centrelist[n].Euclidean(current.Start());
	    max = (int) centrelist[n].Euclidean(current.End());
	    if (min > max)
	    {
	      // This swaps without a temporary. With min = 9 and max = 4: min becomes 13, max 9, then
	      // min 4.
	      min = min + max;
	      max = min - max;
	      min = min - max;
	    }

	    // Clamping keeps AddTotal indices below maxRadius.
	    if (max >= Util.getMaxRadius()) max = Util.getMaxRadius() - 1;

	    double t1 = current.Start().Theta(centrelist[n]);
	    double t2 = current.End().Theta(centrelist[n]);

	    // The difference is folded into 0..PI. With t1 = 0.1 and t2 = 6.2, 6.1 becomes -0.18 and
	    // then 0.18.
	    double dt = Math.abs(t1 - t2);
	    while (dt > Math.PI) dt = dt - 2*Math.PI;
	    dt = Math.abs(dt);	// angle subtended by the line, 0 to PI
	    if (dt > Math.PI/2)
	    {
		// circles between the line's distance and the nearer end cross it twice
		int dist = (int) current.Distance(centrelist[n]);
		// dist is the distance from the centre to the segment's line; each radius from dist to min
		// meets the segment twice, up to the last radius.
		for (int i=dist; i<=min && i<Util.getMaxRadius(); i++)	// add two 
		    fdr.AddTotal(i, 2);

		// Starting the single count at min + 1 keeps radius min from being counted a third time.
		min = min + 1;		// count the rest once
	    }

	    // Every radius between the nearer and farther ends crosses the segment once.
	    for (int i=min; i<=max; i++)	// add to the totals
		fdr.AddTotal(i, 1);

	    current = current.Next();
	}
    }

    private static fdline fdl = null;
}
