/*
 * Recomputes a TypeTextField's validInput on each text change: an empty nullable field is valid,
 * otherwise the text must pass the FieldType predicate unless type checking is off.
 */
package sylatra.mohamad;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class ValidationHandler implements ChangeListener<String> {
    private final TypeTextField ttf;

    public ValidationHandler(TypeTextField ttf) {
        this.ttf = ttf;
    }

    @Override
    public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
        boolean nullable = ttf.getNullable();
        boolean validatable = ttf.isValidateFieldType();

        if (nullable && ttf.getField().getText().isEmpty()) {
            ttf.validInputProperty().set(true);
            return;
        }

        // With Integer and checking on, "42" gives true and "42a" gives false.
        ttf.validInputProperty().set(!validatable || ttf.getFieldType().predicate.test(newValue));
    }
}
