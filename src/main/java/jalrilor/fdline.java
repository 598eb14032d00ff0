/*
 * Holds straight segments in a singly linked list whose head is one static field, so only one list
 * exists at a time and a new list drops the old head.
 */
package jalrilor;

// class fdline


/** One straight segment of a vectorised pattern. The segments form a linked list,
whose head <code>First()</code> returns.
*/
public class fdline
{
	private static fdline first = null;	// head of the current list
	private final fdpoint start, end;
	private fdline next = null;

	/** A segment from <b>start</b> to <b>end</b>, linked after <b>previous</b>;
	with <b>previous</b> null it starts a new list. */
	public fdline(fdpoint start, fdpoint end, fdline previous)
	{
	    this.start = start;
	    this.end = end;
	    if (previous == null) first = this;
	    else previous.next = this;
	}

	/** Return the first segment of the current list. */
	public static fdline First()
	{
	    return first;
	}

	public fdpoint Start()
	{
	    return start;
	}

	public fdpoint End()
	{
	    return end;
	}

	/** Return the next segment, or null after the last. */
	public fdline Next()
	{
	    return next;
	}

	/** Return the perpendicular distance from <b>c</b> to the line through Start and End. */
	public double Distance(fdpoint c)
	{
	    // The cross product is twice the triangle's area, so dividing by the base gives the
	    // height: from (0,0) to (4,0), c = (1,3) gives 12/4 = 3.
	    double length = start.Euclidean(end);
	    if (length == 0) return start.Euclidean(c);
	    return Math.abs(c.ccw(start, end)) / length;
	}
}		// end of fdline class
