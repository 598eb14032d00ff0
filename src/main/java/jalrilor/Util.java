package jalrilor;

import java.util.Random;

// class Util


/**
Various Utility Methods are collected here. The main 
methods provide a method to read the points into a pointlist and
to randomly generate the centres and calculate the maxRadius to use for the calculations.
*/
public class Util
{
	/**
	 * The fixed seed gives the same centre sequence on every run. Successive calls within a run
	 * continue the sequence.
	 */
	private static Random ran = new Random(0); // use seed to allow repeatability
	/**
	 * Call order: Gyration, ReadXY, setParameters, MaxRadiusCalc, GenRandomCentres; each reads
	 * fields set by the earlier ones.
	 */
	private static double RadiusOfGyration;	// radius of gyration of the image
	private static double alpha;	// scale factor for RadiusOfGyration
	private static int num_centres;	// num of origins to use
	private static int TotalMass;	// total mass of the image
	private static double CentreOfMass_x;	// x-coord of the centre of mass
	private static double CentreOfMass_y;	// y-coord of the centre of mass
	private static int maxRadius;	// max radius used in analysis
	private static fdpoint[] centrelist=null;	// array of centres
	private static fdpoint[] pointlist=null;	// array of image points

	private static boolean Verbose = false;		// prints debugging info if true

        private static int[] hull_list = null;	// array of ints giving the points on the convex hull
        private static int hull_count;		// number of points on the hull
        private static fdpoint minpoint = null;  // for convex hull preprocessing


	/** Select <code>true</code> to enable the printing out verbose process details. */
	public static void setVerbose(boolean Vtrue)
	{
	    Verbose = Vtrue;
	}

	/** Return <code>true</code> if verbose is enabled. */
	public static boolean isVerbose()
	{
	    return Verbose;
	}

	/** Return a pointer to the hull_list array. */
	public static int[] getHullList()
	{
	    return hull_list;
	}

	/** Return the number of points in the hull. */
	public static int getHullCount()
	{
	    return hull_count;
	}

	/** Return the number of random centres to generate. */
	public static int getNumCentres()
	{
	    return num_centres;
	}


	/** Return the total mass of the image. */
	public static int getTotalMass()
	{
	    return TotalMass;
	}


	/** Return a pointer to the centrelist. */
	public static fdpoint[] getCentreList()
	{
	    return centrelist;
	}


	/** Return a pointer to the pointlist. */
	public static fdpoint[] getPointList()
	{
	    return pointlist;
	}

	/** Return a pointer to the minpoint. */
	public static fdpoint getMinPoint()
	{
	    return minpoint;
	}

	/** Return the x-coord of the centre of mass. */
	public static double getCentreOfMassX()
	{
	    return CentreOfMass_x;
	}

	/** Return the y-coord of the centre of mass. */
	public static double getCentreOfMassY()
	{
	    return CentreOfMass_y;
	}


	// GenRandomCentres()  Generate a list of random centres
	/** Generate a list of random centres, the scale of the randon generation is
	determined by <b>alpha</b>.*/
	public static void GenRandomCentres()
	{
	  int i;
	  centrelist = new fdpoint[num_centres];
	  if (Verbose) System.out.println("GenRandomCentres");
	  for (i=0; i<num_centres; i++)
	  {
	    // Taking the square root of a uniform value spreads centres evenly by area over a disc of
	    // radius RadiusOfGyration*alpha; without it they would crowd toward the centre of mass.
	    double r = RadiusOfGyration*alpha*Math.sqrt(ran.nextDouble());
	    double t = 2*Math.PI*ran.nextDouble();
	    centrelist[i] = new fdpoint(r, t);
	    centrelist[i].toCartesian(CentreOfMass_x, CentreOfMass_y);
	    if (Verbose) System.out.println("Centre " + i + " " + centrelist[i]);
	  }
	}


	// set the static parameters used by fd
	/** Set the scale factor <b>alpha</b> and the number of centres <b>num_centres</b>. */
	public static void setParameters(double A, int n)
	{
	    // alpha is read by MaxRadiusCalc and GenRandomCentres, and num_centres by
	    // GenRandomCentres, so this must be called before both.
	    alpha = A;
	    num_centres = n;
	}


	// Gyration(fdi)     Determine image radius of gyration in image units
	// ReadXY(fdi)	Read the image in fdi as a list of points into pointlist
	// setParameters(alpha,num_centres)


	/** Calculates the radius of gyration for the image store the result in <b>RadiusOfGyration</b>. */
	public static void Gyration(fdimage fdi)
	{
	  double x2_tot = 0;
	  long x_tot = 0, y_tot = 0;
	  int X_SIZE, Y_SIZE, i, j;
	  
	  X_SIZE = fdi.getWidth();
	  Y_SIZE = fdi.getHeight();
	  // TotalMass is reset so each call recounts. With no set pixels it stays 0 and the centre of
	  // mass becomes NaN.
	  TotalMass = 0;

	  if (fdi != null)
	  {
	    for (i=0; i<X_SIZE; i++)
	      for (j=0; j<Y_SIZE; j++)
	      {
		if (fdi.isPixel(i, j))
		{
		  x_tot += i;
		  y_tot += j;
		  x2_tot += i*i + j*j;
		  TotalMass++;
		}
	      }
	  
	  // Adding 0.5 moves to the pixel centre. Set pixels at x = 0 and x = 1 give 0.5 + 0.5 = 1.0.
	  CentreOfMass_x = (double) x_tot / TotalMass + 0.5;
	  CentreOfMass_y = (double) y_tot / TotalMass + 0.5;
	  // Sum of squared distances about the mean = sum(i*i + j*j) - mass * |mean|^2, the mean being
	  // the centre less the half pixel.
	  x2_tot -= TotalMass*((CentreOfMass_x-0.5)*(CentreOfMass_x-0.5) + (CentreOfMass_y-0.5)*(CentreOfMass_y-0.5));
	  // Adding 0.5 before truncation rounds the result, so 7.6 becomes 8.
	  RadiusOfGyration = (int) (Math.sqrt(x2_tot / TotalMass) + 0.5);
	  }

	  if (Verbose) System.out.println("mass = " + TotalMass + ", centre = " +  CentreOfMass_x + ", " +  CentreOfMass_y + ", radius of gyration = " +  RadiusOfGyration);
	}		// end of Gyration()


	
	// Read the image in fdi as a list of points into pointlist
	/** Read the image in fdi as a list of points into pointlist. */
	public static void ReadXY(fdimage fdi)
	{
	    int j, k, i;
	    int X_SIZE, Y_SIZE;
	    
	    // pointlist is sized by TotalMass and uses the centre of mass, so Gyration must run first.
	    pointlist = new fdpoint[TotalMass];

	    X_SIZE = fdi.getWidth();
	    Y_SIZE = fdi.getHeight();
	    maxRadius = 0;
	    // (width, height) lies beyond every pixel, so the first set pixel always replaces it.
	    minpoint = new fdpoint(X_SIZE, Y_SIZE);	//set impossible max presets

	  if (fdi != null)
	  {
	    // The i < TotalMass guard keeps writes inside pointlist.
	    for (j=0, i=0; j < X_SIZE && i < TotalMass; j++)
	    {
	      for (k=0; k < Y_SIZE && i < TotalMass; k++)
	      {
		if (fdi.isPixel(j,k))
		{
		  pointlist[i] = new fdpoint(j,k);
		  pointlist[i].toPolar(CentreOfMass_x, CentreOfMass_y);
		  // keep track of MaxRadius
		  int radius = (int) pointlist[i].getRadius();
		  // This maxRadius is the farthest integer distance from the centre of mass; MaxRadiusCalc
		  // overwrites it.
		  if (radius > maxRadius) maxRadius = radius;
		  // check point for being the min_y,min_x
		  if ((pointlist[i].Compare(minpoint, 'y') < 0.0) ||
		     ((pointlist[i].Compare(minpoint, 'y') == 0.0) &&
		       (pointlist[i].Compare(minpoint, 'x') < 0.0)))
			minpoint = new fdpoint(pointlist[i]);
		  i++;
		}
	      }
	    }

	    fdpoint.quicksort(pointlist, 'r', 'a');
	  }	// if (fdi != null)
	}	// end of ReadXY()


	/** Calculate the maximum radius used in the analysis using the size of the
	over bounding rectangle and the radius of gyration. */
	public static void MaxRadiusCalc(fdimage fdi)
	{
	    // Half the image diagonal plus one, widened by alpha*RadiusOfGyration so circles around
	    // offset centres still reach the corners. A 300x400 image gives 251; with Rg = 40 and
	    // alpha = 0.5 this becomes 271.
	    maxRadius = 1+(int) (Math.sqrt(fdi.getWidth()*fdi.getWidth() +
			     fdi.getHeight()*fdi.getHeight())/2);
	    maxRadius = (int) (maxRadius + RadiusOfGyration*alpha);
	}


	/** Return the measured MaxRadius. */
	public static int getMaxRadius()
	{
	    return maxRadius;
	}


	// This method does a Convex Hull preprocessing stage for the Fractal Dimension calculation.
	// The points are first sorted by angle around the min point.
	/** If a Convex Hull test is selected, this method is used to find the convex hull
	of the pattern.*/
	public static void Convex_Hull()
	{
	    // Now we need to build the list of points in the Hull working clockwise 
	    // from the point at the "top left"   

	    hull_list = new int[TotalMass];		// max hull size

	    if (Verbose) System.out.println("Convex_Hull, min point = " + minpoint);
	    for (int i=0; i<TotalMass; i++)
		pointlist[i].toPolar(minpoint);			// repeat the theta calc on start point for the point-list
		
	    // After this sort the first point is taken as the hull start.
	    fdpoint.quicksort(pointlist, 'a', 'r');

	    hull_list[0] = 0;					// initialise with the start (first) point
	    hull_count = 1;

	  // next build the list of points for the hull
	  // start on the second point and work clock wise until all points are on the 
	  // right hand side of the line.

	    for (int i=1; i < TotalMass; i++)
	    {
		int j = hull_list[hull_count-1];		// last point added to the list
		boolean addpoint = true;

		// Candidate i is tested against the other points, starting after i and wrapping round.
		int k = i + 1;
		if (k >= TotalMass) k -= TotalMass;		// start on the next point
		
		for (int kk=0; kk < TotalMass; kk++)
		{
		    // A zero or positive ccw rejects i, so collinear points are dropped as well.
		    if (pointlist[i].ccw(pointlist[j],pointlist[k]) >= 0)
		    {
			addpoint = false;
			break;
		    }
		    k++; 
		    if (k >= TotalMass) k -= TotalMass;	// wrap around
		    // The scan ends once k wraps back into the range from j to i.
		    if (k >= j && k <= i) break;
		}

		if (addpoint)
		{
		    hull_list[hull_count++] = i;
		}
	    }

	    if (Verbose)
	    {
		System.out.println("Convex_Hull described by " + hull_count + " points:");
		for (int i=0; i<hull_count; i++)
		    System.out.println(pointlist[hull_list[i]]);
	    }
	}


}		// end of Util class
