// Stands in for appcompat's AppCompatActivity under the name the shrunk build left.
package x1;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
