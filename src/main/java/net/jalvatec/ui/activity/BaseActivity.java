package net.jalvatec.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Java screens' activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
