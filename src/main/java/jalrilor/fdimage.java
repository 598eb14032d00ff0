/*
 * Holds the pattern as an RGB image and turns its one-pixel-wide lines into straight segments.
 * Vectorise scans the image twice and starts a Trace at each untraced pattern pixel. Trace walks a
 * chain through Neighbour, stamps each pixel's chain number in the shared chain array, and cuts
 * the path into fdline segments wherever the step changes. The segments go into fdline's static
 * list, so DrawVectors draws whichever list was built last.
 */
package jalrilor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// class fdimage


/** The pattern image: a dark pattern on a light background, held as an RGB image.
It can also be traced into straight segments (<code>Vectorise</code>) and drawn as them.
*/
public class fdimage extends BufferedImage
{
	// the steps to the 8 neighbours, the four sides before the four corners
	private static final int[][] STEPS = {{1,0}, {0,1}, {-1,0}, {0,-1}, {1,1}, {-1,1}, {-1,-1}, {1,-1}};
	/**
	 * Replaced on every Vectorise; chain numbers start at 1, so Neighbour can tell an earlier
	 * chain by a smaller, non-zero number.
	 */
	private int[][] chain;		// while vectorising: the chain a pixel was traced in, 0 for none

	/** An RGB copy of the picture <b>src</b>, on white where it is transparent. */
	public fdimage(BufferedImage src)
	{
	    super(src.getWidth(), src.getHeight(), TYPE_INT_RGB);
	    Graphics g = createGraphics();
	    // Drawing with a white background colour fills transparent source pixels with white, so
	    // they never count as pattern.
	    g.drawImage(src, 0, 0, Color.WHITE, null);
	    g.dispose();
	}

	/** Return <code>true</code> for a pixel of the pattern: the mean of its red, green and
	blue is below 128. */
	public boolean isPixel(int x, int y)
	{
	    int rgb = getRGB(x, y);
	    // The sum is compared with 3*128 instead of dividing by 3: grey (127,127,127) sums to 381
	    // and is pattern, while (128,128,128) sums to 384 and is not.
	    return ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) < 3*128;
	}

	/** Trace the pattern, expected to be lines one pixel wide, into segments: each
	8-connected chain of pattern pixels becomes a connected sequence of segments, a straight
	run of steps in one direction making one segment. The first new segment is linked after
	<b>previous</b>; with <b>previous</b> null they start a new list. */
	public void Vectorise(fdline previous)
	{
	    chain = new int[getWidth()][getHeight()];
	    // Each Trace gets the next chain number. Pass 1 takes whatever pass 0 left untraced, such
	    // as a ring, which has no end.
	    int chains = 0;
	    // The ends of open chains first, so that a line is traced from one end to the other.
	    for (int pass=0; pass<2; pass++)
		for (int x=0; x<getWidth(); x++)
		    for (int y=0; y<getHeight(); y++)
			if (isPixel(x, y) && chain[x][y] == 0 && (pass == 1 || Neighbours(x, y) < 2))
			    previous = Trace(x, y, ++chains, previous);
	}

	// Trace chain number 'id' from (x, y) and link its segments after 'previous'; return the
	// last one. A chain starts and ends on a touching pixel of an earlier chain, where there is
	// one, and is closed where it comes back beside its own start.
	private fdline Trace(int x, int y, int id, fdline previous)
	{
	    List<int[]> path = new ArrayList<>();
	    // A touching pixel of an earlier chain, if there is one, goes first, so the new chain's
	    // first segment starts on that chain.
	    int[] p = Neighbour(x, y, null, id, false);
	    if (p != null) path.add(p);
	    p = new int[] {x, y};
	    int[] step = null;
	    while (p != null)
	    {
		path.add(p);
		chain[p[0]][p[1]] = id;
		// Passing the last step makes Neighbour try straight ahead first, which keeps a straight
		// run in one segment.
		int[] next = Neighbour(p[0], p[1], step, id, true);
		if (next != null) step = new int[] {next[0]-p[0], next[1]-p[1]};
		p = next;
	    }
	    int[] first = path.get(0), last = path.get(path.size()-1);
	    int[] end = Neighbour(last[0], last[1], null, id, false);
	    if (end != null && Arrays.equals(end, first)) end = null;	// not back to where it joined
	    // Requiring four or more pixels keeps a short bend from being closed: the L
	    // (0,0),(1,0),(1,1) has touching ends but stays open.
	    if (end == null && path.size() >= 4 && Point(first).Adjacent(Point(last)))
		end = first;		// a loop
	    if (end != null) path.add(end);

	    // one segment per straight run of steps; a lone pixel gives a segment of no length
	    int s = 0;
	    // A segment ends at i when the step into i differs from the step out of it, or at the last
	    // point, and consecutive segments share that point. For example, the path
	    // (0,0),(1,0),(2,0),(2,1) gives (0,0)-(2,0) and (2,0)-(2,1).
	    for (int i=1; i<path.size(); i++)
		if (i == path.size()-1 || !SameStep(path.get(i-1), path.get(i), path.get(i+1)))
		{
		    previous = new fdline(Point(path.get(s)), Point(path.get(i)), previous);
		    s = i;
		}
	    if (path.size() == 1) previous = new fdline(Point(first), Point(first), previous);
	    return previous;
	}

	// Return a pattern neighbour of (x, y): untraced, trying 'step' first, when 'fresh';
	// else one of an earlier chain than 'id'. Return null when there is none.
	private int[] Neighbour(int x, int y, int[] step, int id, boolean fresh)
	{
	    // k = -1 tries the given step before the eight fixed ones; a null step, as in every
	    // non-fresh call, is skipped.
	    for (int k=-1; k<STEPS.length; k++)
	    {
		int[] d = (k < 0) ? step : STEPS[k];
		if (d == null) continue;
		int nx = x + d[0], ny = y + d[1];
		if (!InPattern(nx, ny)) continue;
		// Fresh asks for an untraced pixel; otherwise the pixel must belong to a chain numbered 1
		// to id-1, so a chain never joins itself.
		if (fresh ? chain[nx][ny] == 0 : chain[nx][ny] > 0 && chain[nx][ny] < id)
		    return new int[] {nx, ny};
	    }
	    return null;
	}

	// Return the number of pattern pixels among the 8 neighbours of (x, y).
	private int Neighbours(int x, int y)
	{
	    int n = 0;
	    for (int[] d : STEPS)
		if (InPattern(x + d[0], y + d[1])) n++;
	    return n;
	}

	// Return true for a pattern pixel inside the image.
	private boolean InPattern(int x, int y)
	{
	    return x >= 0 && y >= 0 && x < getWidth() && y < getHeight() && isPixel(x, y);
	}

	private static boolean SameStep(int[] a, int[] b, int[] c)
	{
	    return b[0]-a[0] == c[0]-b[0] && b[1]-a[1] == c[1]-b[1];
	}

	private static fdpoint Point(int[] p)
	{
	    return new fdpoint(p[0], p[1]);
	}

	/** Fill the image's area white and draw every segment from <code>fdline.First()</code>
	in black. */
	public void DrawVectors(Graphics g)
	{
	    g.setColor(Color.WHITE);
	    g.fillRect(0, 0, getWidth(), getHeight());
	    g.setColor(Color.BLACK);
	    for (fdline l = fdline.First(); l != null; l = l.Next())
		g.drawLine((int) l.Start().getX(), (int) l.Start().getY(),
			   (int) l.End().getX(), (int) l.End().getY());
	}
}		// end of fdimage class
