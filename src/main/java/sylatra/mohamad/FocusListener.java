/*
 * Watches the inner text field's focus and swaps the title label's id between TTF-title-focus and
 * TTF-title, so CSS id rules restyle the label while the field is focused.
 */
package sylatra.mohamad;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class FocusListener implements ChangeListener<Boolean> {
    private final TypeTextField ttf;

    public FocusListener(TypeTextField ttf) {
        this.ttf = ttf;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
        if (newValue) ttf.getTitleLabel().setId("TTF-title-focus");
        if (!newValue) ttf.getTitleLabel().setId("TTF-title");
    }
}
