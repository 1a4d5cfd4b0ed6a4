// Stand-in for the Bukkit API, which no registry here serves: an RGB colour.
package org.bukkit;

/**
 * Unlike Bukkit's Color, this stub overrides neither equals nor hashCode, so two colours with the
 * same channels are equal only when they are the same object.
 */
public final class Color {

	public static final Color WHITE = fromRGB(255, 255, 255);
	public static final Color SILVER = fromRGB(192, 192, 192);
	public static final Color GRAY = fromRGB(128, 128, 128);
	public static final Color BLACK = fromRGB(0, 0, 0);
	public static final Color RED = fromRGB(255, 0, 0);
	public static final Color MAROON = fromRGB(128, 0, 0);
	public static final Color YELLOW = fromRGB(255, 255, 0);
	public static final Color OLIVE = fromRGB(128, 128, 0);
	public static final Color LIME = fromRGB(0, 255, 0);
	public static final Color GREEN = fromRGB(0, 128, 0);
	public static final Color AQUA = fromRGB(0, 255, 255);
	public static final Color TEAL = fromRGB(0, 128, 128);
	public static final Color BLUE = fromRGB(0, 0, 255);
	public static final Color NAVY = fromRGB(0, 0, 128);
	public static final Color FUCHSIA = fromRGB(255, 0, 255);
	public static final Color PURPLE = fromRGB(128, 0, 128);
	public static final Color ORANGE = fromRGB(255, 165, 0);

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		if ((red | green | blue) < 0 || Math.max(red, Math.max(green, blue)) > 255) {
			throw new IllegalArgumentException("Colour channel out of range: " + red + "," + green + "," + blue);
		}
		return new Color(red, green, blue);
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	@Override
	public String toString() {
		return "(" + red + "," + green + "," + blue + ")";
	}
}
