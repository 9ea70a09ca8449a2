// Stand-in for androidx.appcompat's AppCompatActivity, which only Google's own repository serves.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
