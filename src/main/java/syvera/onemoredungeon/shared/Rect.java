package syvera.onemoredungeon.shared;

/**
 * A rectangle on the x/z plane; y holds the z coordinate and height the z extent.
 */
public class Rect
{
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rect(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * True only where the two areas overlap; rectangles that share an edge do not intersect.
     */
    public boolean intersects(Rect other)
    {
        return x < other.x + other.width && other.x < x + width && y < other.y + other.height && other.y < y + height;
    }

    @Override
    public String toString()
    {
        return "Rect[x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
    }
}
