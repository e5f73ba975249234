package com.microblink.fragment.overlay.components.snackbar;

/**
 * Runnable that shows the snackbar content.
 */
public class SnackbarManager$1
  implements Runnable
{
  public final SnackbarManager manager;

  public SnackbarManager$1(SnackbarManager manager) {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    // Index 1 is the inflated message view, so the snackbar appears.
    this.manager.switcher.setDisplayedChild(1);
  }
}
