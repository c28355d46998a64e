/*
 * Six fixed Compose colors, built once by ColorKt.Color from packed long values and returned by
 * static getters in the long form that Compose uses for Color.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {

  /**
   * The fields are private, so the getters are the only way to read them, and the values cannot
   * change after the class loads.
   */
  private static final long accentColor = ColorKt.Color(4291869951L);

  private static final long secondaryColor = ColorKt.Color(4291609308L);

  private static final long backgroundColor = ColorKt.Color(4293900488L);

  private static final long surfaceColor = ColorKt.Color(4284895396L);

  private static final long outlineColor = ColorKt.Color(4284636017L);

  private static final long onSurfaceColor = ColorKt.Color(4286403168L);

  public static final long getOnSurfaceColor() {
    return onSurfaceColor;
  }

  public static final long getBackgroundColor() {
    return backgroundColor;
  }

  public static final long getSurfaceColor() {
    return surfaceColor;
  }

  public static final long getAccentColor() {
    return accentColor;
  }

  public static final long getOutlineColor() {
    return outlineColor;
  }

  public static final long getSecondaryColor() {
    return secondaryColor;
  }
}
