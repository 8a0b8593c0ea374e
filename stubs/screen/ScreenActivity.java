/*
 * Stand-in (stubs/) for the UI framework's activity that runs the app's main screen, whose own code
 * is not in this repository. Its plain main screen shows, one line each, what reaches the screen (the
 * bridge's messages, the screen's requests and their replies) and has one button that sends the
 * screen's picture request through the bridge (ScreenChannel).
 */
package screen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScreenActivity extends Activity {
    // The bridge to the screen's code, set when the app creates it.
    ScreenChannel bridge;
    private TextView shown;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(24, 24, 24, 24);
        Button picture = new Button(this);
        picture.setText("Photographier un cours");
        picture.setOnClickListener(view -> bridge.request("photo"));
        screen.addView(picture);
        shown = new TextView(this);
        shown.setTextSize(16.0f);
        screen.addView(shown);
        setContentView(screen);
    }

    // Shows one more line of what reached the screen.
    final void show(String line) {
        shown.append(line + "\n");
    }
}
