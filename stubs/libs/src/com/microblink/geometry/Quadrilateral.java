/* Stand-in for BlinkID's com.microblink.geometry.Quadrilateral: four corners and a colour. */
package com.microblink.geometry;

public class Quadrilateral {
    public Point upperLeft;
    public Point upperRight;
    public Point lowerLeft;
    public Point lowerRight;
    public int color;

    public Quadrilateral(Point upperLeft, Point upperRight, Point lowerLeft, Point lowerRight, int color) {
        this.upperLeft = upperLeft;
        this.upperRight = upperRight;
        this.lowerLeft = lowerLeft;
        this.lowerRight = lowerRight;
        this.color = color;
    }
}
