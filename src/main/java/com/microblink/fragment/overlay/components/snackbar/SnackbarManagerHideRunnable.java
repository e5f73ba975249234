/*
 * Switches the manager's switcher to child 0, the empty placeholder, so this must run on the main
 * thread.
 */
package com.microblink.fragment.overlay.components.snackbar;

/**
 * Runnable that hides the snackbar content.
 */
public class SnackbarManagerHideRunnable
  implements Runnable
{
  public final SnackbarManager manager;

  public SnackbarManagerHideRunnable(SnackbarManager manager) {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    this.manager.switcher.setDisplayedChild(0);
  }
}
