/*
 * A labelled text input that tracks whether its content is valid. The constructor loads
 * TypeTextField.fxml with this VBox as both root and controller, which injects field and
 * titleLabel. It then attaches a ValidationHandler to the field's text and a FocusListener to its
 * focus. The validInput, nullable and validateFieldType properties are shared with
 * ValidationHandler. Each text change recomputes validInput from them and the current FieldType,
 * while the setters adjust validInput at once.
 */
package sylatra.mohamad;

import java.io.IOException;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public class TypeTextField extends VBox {
    //Properties
    private final StringProperty title = new SimpleStringProperty();
    private final StringProperty text = new SimpleStringProperty();
    //Views
    @FXML
    private TextField field;
    @FXML
    private Label titleLabel;
    //Field Status
    private final BooleanProperty validInput = new SimpleBooleanProperty(); // but nullable + empty would always yield true
    private final BooleanProperty validateFieldType = new SimpleBooleanProperty();
    private final BooleanProperty nullable = new SimpleBooleanProperty();
    //Add validation logic
    private FieldType fieldType = FieldType.Text;
    private final ValidationHandler validationHandler;

    public TypeTextField() {
        // load() must run before anything touches field or titleLabel, because the loader is what
        // injects them; an IOException is rethrown unchecked.
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("TypeTextField.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
        //This must be here due to builder; now let me initialize things that builder didnt do
        validationHandler = new ValidationHandler(this);
        addValidationListener(validationHandler);
        validInput.set(!validateFieldType.get()); //first time, validate fieldType wont be on
        if (nullable.get() && field.getText().isEmpty()) validInput.set(true);//first time, nullable wont be on as well;

        field.focusedProperty().addListener(new FocusListener(this));

        //InlineCss
        setId("TTF-container");
    }


    public boolean getNullable() {
        return this.nullable.get();
    }

    public BooleanProperty nullableProperty() {
        return this.nullable;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public StringProperty titleProperty() {
        return this.title;
    }

    public String getText() {
        return field.getText();
    }

    public StringProperty textProperty() {
        return this.text;
    }

    public TextField getField() {
        return this.field;
    }

    public Label getTitleLabel() {
        return titleLabel;
    }

    public boolean isValidInput() {
        return this.validInput.get();
    }

    public BooleanProperty validInputProperty() {
        return this.validInput;
    }

    public boolean isValidateFieldType() {
        return this.validateFieldType.get();
    }

    public BooleanProperty validateFieldTypeProperty() {
        return this.validateFieldType;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    /**
     * Example: turning validation on for a non-nullable field sets validInput to false until the
     * next text change runs the handler.
     */
    public void setValidateFieldType(boolean validateFieldType) {
        this.validateFieldType.set(validateFieldType);
        validInput.set(!this.validateFieldType.get() || nullable.get());
        if (this.validateFieldType.get()) addValidationListener(validationHandler);
        else removeValidationListener(validationHandler);
    }

    /**
     * Does not revalidate; the new type applies from the next text change.
     */
    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Only ever raises validInput; setting nullable to false leaves validInput unchanged until the
     * text changes.
     */
    public void setNullable(boolean nullable) {
        this.nullable.set(nullable);
        if (this.nullable.get() && getField().getText().isEmpty()) validInput.set(true);
    }

    public void setTitle(String title) {
        this.titleLabel.setText(title);
    }

    public void setText(String text) {
        this.field.setText(text);
    }

    /**
     * Validation is driven by a listener on the inner field's text property, so it fires only when
     * that text changes.
     */
    private void addValidationListener(ChangeListener<String> listener) {
        field.textProperty().addListener(listener);
    }

    private void removeValidationListener(ChangeListener<String> listener) {
        field.textProperty().removeListener(listener);
    }
}
