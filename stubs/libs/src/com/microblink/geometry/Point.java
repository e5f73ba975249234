/* Stand-in for BlinkID's com.microblink.geometry.Point: a 2D point or vector. */
package com.microblink.geometry;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point operatorPlus(Point other) {
        return new Point(x + other.x, y + other.y);
    }

    public Point operatorMinus(Point other) {
        return new Point(x - other.x, y - other.y);
    }

    public Point operatorMultiply(float factor) {
        return new Point(x * factor, y * factor);
    }

    /** Euclidean length. */
    public float norm() {
        return (float) Math.hypot(x, y);
    }

    /** Same direction, given length. */
    public Point normalize(float length) {
        float n = norm();
        return n == 0f ? this : operatorMultiply(length / n);
    }

    /** Same direction, length cut down to at most maxLength. */
    public Point clamp(float maxLength) {
        return norm() > maxLength ? normalize(maxLength) : this;
    }
}
