/*
 * Collects integer totals per radius, then turns them into doubles per centre. CreateArrays must
 * come first, then AddTotal and CalcNormList, and toString prints whatever CalcNormList last
 * produced.
 */
package jalrilor;

// class fdresult


/** The result of one analysis: a total per radius, and that total divided by the
number of centres.
*/
public class fdresult
{
	private int[] totals;		// totals per radius, 0 to maxRadius-1
	private double[] normlist;	// totals per centre

	/** Create zeroed totals for the radii 0 to <b>maxRadius</b>-1. */
	public void CreateArrays(int maxRadius)
	{
	    totals = new int[maxRadius];
	    normlist = new double[maxRadius];
	}

	/** Add <b>n</b> to the total at radius <b>r</b>. */
	public void AddTotal(int r, int n)
	{
	    // An r outside 0 to maxRadius-1 throws ArrayIndexOutOfBoundsException.
	    totals[r] += n;
	}

	/** Divide each total by the number of centres <b>numCentres</b>. */
	public void CalcNormList(int numCentres)
	{
	    for (int r=0; r<totals.length; r++)
		normlist[r] = (double) totals[r] / numCentres;
	}

	/** The normalised list, one line a radius: the radius, a tab and its value. */
	@Override
	public String toString()
	{
	    StringBuilder s = new StringBuilder();
	    for (int r=0; r<normlist.length; r++)
		s.append(r).append('\t').append(normlist[r]).append('\n');
	    return s.toString();
	}
}		// end of fdresult class
