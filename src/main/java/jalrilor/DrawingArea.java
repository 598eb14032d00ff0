package jalrilor;

import java.awt.Graphics;

import javax.swing.JPanel;

// class DrawingArea


/** This class is used to provide an area to draw the pictures.
*/

class DrawingArea extends JPanel
{
     private static final long serialVersionUID = 1L;  
     private fdimage fdi;
     private boolean vector;

     /** Create a DrawingArea. */
     public DrawingArea() {

     }              // end of constructor()

     /** Set the image to draw.
     @param fdi the image to draw.
     @param vectors <code>true</code> when the image is to be drawn with vectors. */
     public void setImage(fdimage fdi, boolean vectors) {
	// This only stores the image; the caller must call repaint to show it.
	this.fdi = fdi;
	this.vector = vectors;
     }

     /** Draw the image to the graphic (this method is called automatically when run) */
     @Override
     protected void paintComponent(Graphics g) {
	// Clearing the background first stops an earlier, larger image from showing through.
	super.paintComponent(g); 
	if (fdi != null)
	{
	    // A null observer is passed, so the image must already be fully available when drawn.
	    if (vector) fdi.DrawVectors(g);
	    else g.drawImage(fdi, 0, 0, null);
	}
     }          // end of paintComponent()
}               // end of DrawingArea class
