package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity base the billing screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
