package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import co.cytadex.slider.Slider;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemInnerSliderBinding implements ViewBinding {
    public final Slider root;
    public final Slider slider;

    public ItemInnerSliderBinding(Slider root, Slider slider) {
        this.root = root;
        this.slider = slider;
    }

    @Override
    public Slider getRoot() {
        return root;
    }
}
