package core.app.base;

import androidx.appcompat.app.AppCompatActivity;

/** The older Java version's base activity: the host of its screens' fragments. */
public abstract class FragmentHost extends AppCompatActivity {
}
