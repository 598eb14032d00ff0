/*
 * Stores a point's pixel coordinates and, once toPolar is called, its radius and angle about a
 * centre, so points can be sorted by ring and angle through Compare and quicksort. The polar
 * fields stay 0 until toPolar runs, and the polar constructor leaves x and y at 0 until
 * toCartesian runs.
 */
package jalrilor;

import java.util.Arrays;

// class fdpoint


/** A point of the pattern or a centre, held with its Cartesian coordinates
(x, y) and its polar coordinates (radius, angle) around some centre.
*/
public class fdpoint
{
	private double x, y;		// Cartesian coordinates, in pixels
	private double radius;		// distance from the last centre given to toPolar
	private double angle;		// angle around that centre, 0 to 2*PI

	/** The pixel at (<b>x</b>, <b>y</b>). */
	public fdpoint(int x, int y)
	{
	    this.x = x;
	    this.y = y;
	}

	/** A point given in polar form; toCartesian then places it around a centre. */
	public fdpoint(double r, double t)
	{
	    radius = r;
	    angle = t;
	}

	/** A copy of the point <b>p</b>. */
	public fdpoint(fdpoint p)
	{
	    x = p.x;
	    y = p.y;
	    radius = p.radius;
	    angle = p.angle;
	}

	public double getX()
	{
	    return x;
	}

	public double getY()
	{
	    return y;
	}

	public double getRadius()
	{
	    return radius;
	}

	/** Set x and y from the radius and angle around the centre (<b>cx</b>, <b>cy</b>). */
	public void toCartesian(double cx, double cy)
	{
	    x = cx + radius*Math.cos(angle);
	    y = cy + radius*Math.sin(angle);
	}

	/** Set the radius and angle around the centre <b>c</b>. */
	public void toPolar(fdpoint c)
	{
	    toPolar(c.x, c.y);
	}

	/** Set the radius and angle around the centre (<b>cx</b>, <b>cy</b>). */
	public void toPolar(double cx, double cy)
	{
	    radius = Math.sqrt((x-cx)*(x-cx) + (y-cy)*(y-cy));
	    angle = Theta(cx, cy);
	}

	/** Return the angle of this point around <b>c</b>, from 0 to 2*PI. */
	public double Theta(fdpoint c)
	{
	    return Theta(c.x, c.y);
	}

	private double Theta(double cx, double cy)
	{
	    double t = Math.atan2(y-cy, x-cx);
	    // atan2 gives -PI to PI; adding 2*PI to negatives maps them into 0 to 2*PI, so (0,-1)
	    // about the origin gets 3PI/2.
	    return (t < 0) ? t + 2*Math.PI : t;
	}

	/** Return the distance between this point and <b>p</b>. */
	public double Euclidean(fdpoint p)
	{
	    return Math.sqrt((x-p.x)*(x-p.x) + (y-p.y)*(y-p.y));
	}

	/** Compare this point with <b>p</b> by <b>key</b>: 'x', 'y', 'a' (angle) or 'r'
	(the integer part of the radius). The result is negative, zero or positive as this
	point's key is below, equal to or above that of <b>p</b>. */
	public double Compare(fdpoint p, char key)
	{
	    switch (key)
	    {
		case 'x': return x - p.x;
		case 'y': return y - p.y;
		case 'a': return angle - p.angle;
		// Truncating both radii puts a whole ring together: 1.0 and 1.41 compare equal, and the
		// second key then decides.
		case 'r': return (int) radius - (int) p.radius;
		default: throw new IllegalArgumentException("unknown key " + key);
	    }
	}

	/** Sort <b>list</b> in ascending order of <b>key1</b>, and of <b>key2</b> where
	key1 is equal. */
	public static void quicksort(fdpoint[] list, char key1, char key2)
	{
	    Arrays.sort(list, (p, q) -> {
		double d = p.Compare(q, key1);
		if (d == 0) d = p.Compare(q, key2);
		// Math.signum keeps fractional differences, since an angle difference of 0.3 cast straight
		// to int would count as equal. Arrays.sort on objects is stable, so points equal in both
		// keys keep their order.
		return (int) Math.signum(d);
	    });
	}

	/** Return <code>true</code> when this pixel and <b>p</b> are at most one apart in x and y. */
	public boolean Adjacent(fdpoint p)
	{
	    // A point is adjacent to itself as well.
	    return Math.abs(x - p.x) <= 1 && Math.abs(y - p.y) <= 1;
	}

	/** Return the cross product (b - this) x (c - this): negative when this, b, c turn
	one way, positive when they turn the other, zero when they are in line. */
	public double ccw(fdpoint b, fdpoint c)
	{
	    // This is twice the signed area of the triangle; fdline.Distance divides its absolute
	    // value by the base length.
	    return (b.x - x)*(c.y - y) - (b.y - y)*(c.x - x);
	}

	@Override
	public String toString()
	{
	    return "(" + x + ", " + y + ")";
	}
}		// end of fdpoint class
