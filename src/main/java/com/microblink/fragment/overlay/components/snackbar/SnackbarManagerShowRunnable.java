/*
 * Switches the manager's switcher to child 1, the message view, so this must run on the main
 * thread.
 */
package com.microblink.fragment.overlay.components.snackbar;

/**
 * Runnable that shows the snackbar content.
 */
public class SnackbarManagerShowRunnable
  implements Runnable
{
  public final SnackbarManager manager;

  public SnackbarManagerShowRunnable(SnackbarManager manager) {
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    this.manager.switcher.setDisplayedChild(1);
  }
}
