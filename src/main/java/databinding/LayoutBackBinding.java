package databinding;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/** View binding of a sheet's back header (its one button, the title and back), written from its callers. */
public final class LayoutBackBinding implements ViewBinding {
    public final Button back;

    public LayoutBackBinding(Button back) {
        this.back = back;
    }

    @Override
    public Button getRoot() {
        return back;
    }
}
