/*
 * Wraps a ViewStructure held as an Object and forwards setters to it. Every method except
 * getStructure checks for API 23 or higher first; below that the setters do nothing and getExtras2
 * returns null.
 */
package ui.autofill;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewStructure;


public final class ViewStructureWrapper {
    public final Object structure;

    public ViewStructureWrapper(ViewStructure structure) {
        this.structure = structure;
    }

    public final Bundle getExtras2() {
        if (Build.VERSION.SDK_INT >= 23) {
            return ((ViewStructure) this.structure).getExtras();
        }
        return null;
    }

    public final void setClassName2(String className) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setClassName(className);
        }
    }

    public final void setContentDescription2(String contentDescription) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setContentDescription(contentDescription);
        }
    }

    /**
     * Scroll offsets are fixed at zero, so left and top give the position and width and height
     * give the size.
     */
    public final void setDimens2(int left, int top, int width, int height) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setDimens(left, top, 0, 0, width, height);
        }
    }

    /**
     * Only the numeric id and the entry name are set; the package and type names are passed as
     * null.
     */
    public final void setId2(int id, String entryName) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setId(id, null, null, entryName);
        }
    }

    public final void setText2(CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setText(charSequence);
        }
    }

    /**
     * Sets only the size; foreground color, background color and style flags are all passed as 0.
     */
    public final void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 23) {
            ((ViewStructure) this.structure).setTextStyle(size, 0, 0, 0);
        }
    }

    public final ViewStructure getStructure() {
        return (ViewStructure) this.structure;
    }
}
