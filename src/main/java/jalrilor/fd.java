/*
 * Builds the Swing window that loads a pattern image and runs one of five analyses on it. Open
 * reads a file into the fdi field and shows it in the drawing panel. Run checks that an image is
 * loaded, parses alpha and the number of centres, and hands them to the static Analyse, whose
 * fdresult text fills the result area. Analyse prepares Util in a fixed order (Gyration, ReadXY,
 * setParameters) before it dispatches on the method name. It is static, so the tests call it
 * without a window.
 */
package jalrilor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// class fd


/** The main window of fd: open a pattern image, choose a method, alpha and the number
of centres, and run the analysis; the result is listed beside the image.
*/
public class fd extends JFrame
{
     private static final long serialVersionUID = 1L;
     private final DrawingArea dPanel = new DrawingArea();
     /**
      * These names must match the case labels in Analyse exactly; an entry without a case would
      * make Analyse throw IllegalArgumentException.
      */
     private final JComboBox<String> method = new JComboBox<>(new String[] {"Mass-Radius",
	"Cumulative Intersections", "Convex Hull Mass-Radius", "Convex Hull Intersections",
	"Vectorized Intersections"});
     private final JTextField alpha = new JTextField("0.5", 4);
     private final JTextField centres = new JTextField("10", 4);
     private final JTextArea result = new JTextArea(20, 24);
     /**
      * Null until Open succeeds, and Run refuses to analyse until then; each later Open replaces
      * it.
      */
     private fdimage fdi = null;

     /** Create the main window. */
     public fd()
     {
	super("fd");
	JButton open = new JButton("Open");
	open.addActionListener(e -> Open());
	JButton run = new JButton("Run");
	run.addActionListener(e -> Run());
	JCheckBox verbose = new JCheckBox("Verbose");
	verbose.addActionListener(e -> Util.setVerbose(verbose.isSelected()));

	JPanel controls = new JPanel();
	controls.add(open);
	controls.add(method);
	controls.add(new JLabel("alpha"));
	controls.add(alpha);
	controls.add(new JLabel("centres"));
	controls.add(centres);
	controls.add(verbose);
	controls.add(run);
	result.setEditable(false);
	result.setLineWrap(true);
	result.setWrapStyleWord(true);
	add(controls, BorderLayout.NORTH);
	add(new JScrollPane(dPanel), BorderLayout.CENTER);
	add(new JScrollPane(result), BorderLayout.EAST);
	setDefaultCloseOperation(EXIT_ON_CLOSE);
	setSize(1000, 700);
     }

     // Read the chosen picture and show it.
     private void Open()
     {
	JFileChooser chooser = new JFileChooser(".");
	// Cancelling or closing the dialog leaves the current image and result as they were.
	if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
	File file = chooser.getSelectedFile();
	BufferedImage img;
	try
	{
	    // ImageIO.read returns null when no installed reader recognises the file, so that case and
	    // an IOException end in the same message below.
	    img = ImageIO.read(file);
	}
	catch (IOException ex)
	{
	    img = null;
	}
	if (img == null)
	{
	    result.setText("Cannot read " + file.getName() + " as an image.");
	    return;
	}
	fdi = new fdimage(img);
	dPanel.setImage(fdi, false);
	// The panel's preferred size is what lets the scroll pane offer scroll bars for an image
	// larger than the window.
	dPanel.setPreferredSize(new Dimension(fdi.getWidth(), fdi.getHeight()));
	dPanel.revalidate();
	dPanel.repaint();
	result.setText(file.getName() + ": " + fdi.getWidth() + " x " + fdi.getHeight());
     }

     // Run the chosen method with the window's settings and list its result.
     private void Run()
     {
	if (fdi == null)
	{
	    result.setText("Open an image first.");
	    return;
	}
	double a;
	int n;
	try
	{
	    // Both fields are trimmed so spaces around a typed value do not fail parsing; no range is
	    // checked here, so zero or negative centres reach Analyse as typed.
	    a = Double.parseDouble(alpha.getText().trim());
	    n = Integer.parseInt(centres.getText().trim());
	}
	catch (NumberFormatException ex)
	{
	    result.setText("alpha must be a number and centres a whole number.");
	    return;
	}
	result.setText(Analyse(fdi, (String) method.getSelectedItem(), a, n, dPanel).toString());
	// Puts the caret at the start so the view shows radius 0 rather than the end of a long list.
	result.setCaretPosition(0);
     }

     /** Run the analysis <b>method</b> (as named in the window) on <b>fdi</b> with the scale
     factor <b>alpha</b> and <b>num_centres</b> random centres, and return its result.
     Vectorized Intersections redraws <b>dPanel</b> as vectors. */
     public static fdresult Analyse(fdimage fdi, String method, double alpha, int num_centres,
				    DrawingArea dPanel)
     {
	// Each run starts afresh: the methods reorder the point list.
	Util.Gyration(fdi);
	Util.ReadXY(fdi);
	Util.setParameters(alpha, num_centres);
	fdresult fdr = new fdresult();
	switch (method)
	{
	    case "Mass-Radius":
		MassRadiusMethod.MassRadius(fdr, fdi);
		break;
	    case "Cumulative Intersections":
		CumulativeIntersectionsMethod.CumulativeIntersections(fdr, fdi);
		break;
	    case "Convex Hull Mass-Radius":
		ConvexHullMassRadiusMethod.ConvexHullMassRadius(fdr, fdi);
		break;
	    case "Convex Hull Intersections":
		ConvexHullIntersectionsMethod.ConvexHullIntersections(fdr, fdi);
		break;
	    case "Vectorized Intersections":
		VectorizedIntersectionsMethod.VectorizedIntersections(fdr, fdi, dPanel);
		break;
	    default:
		throw new IllegalArgumentException("unknown method " + method);
	}
	return fdr;
     }

     /** Start fd: open the main window. */
     public static void main(String[] args)
     {
	// The window is built and shown on the Swing event dispatch thread, where Swing components are
	// meant to be created.
	SwingUtilities.invokeLater(() -> new fd().setVisible(true));
     }
}		// end of fd class
