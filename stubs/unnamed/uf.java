/*
 * Stand-in (stubs/) for the capture screen's activity base class from the UI library, which is not
 * in this repository; android.app.Activity does all that PhotoActivity needs of it.
 */
package unnamed;

import android.app.Activity;

public class uf extends Activity {
}
