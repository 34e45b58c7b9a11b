/*
 * Tests the TypeTextField control and its example app by running each check on the JavaFX
 * application thread. The toolkit is started once for the class, and every test sends its body
 * through fx, which waits for the result and rethrows any failure. The tests cover the example
 * window, title and text mirroring, validation for each field type, nullable input, and the title
 * style swap when focus moves.
 */
package sylatra.mohamad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class TypeTextFieldTest {
    @BeforeAll
    static void startToolkit() {
        // Without this, closing the first test's stage could shut the toolkit down and leave later
        // fx calls with no thread to run on.
        Platform.setImplicitExit(false);
        // Platform.startup may run only once per JVM, so it lives in @BeforeAll; no startup work
        // is needed because tests post their own tasks.
        Platform.startup(() -> { });
    }

    // Runs the body on the FX thread and waits for it, rethrowing what it threw.
    static void fx(Executable body) throws Throwable {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                body.execute();
                done.complete(null);
            } catch (Throwable throwable) {
                // Catching Throwable also catches AssertionError, so a failed assertion reaches
                // the test thread instead of dying on the FX thread.
                done.completeExceptionally(throwable);
            }
        });
        try {
            // The ten-second limit turns a stuck FX thread into a TimeoutException instead of a
            // hung test run.
            done.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException exception) {
            // Unwrapping lets JUnit report the original assertion failure rather than an
            // ExecutionException wrapper.
            throw exception.getCause();
        }
    }

    @Test
    void exampleShowsTheControlInItsWindow() throws Throwable {
        fx(() -> {
            Stage stage = new Stage();
            new CustomControlExample().start(stage);
            assertTrue(stage.isShowing());
            assertEquals("Custom Control", stage.getTitle());
            // The int widens to double, so width and height must match exactly.
            assertEquals(300, stage.getWidth());
            assertEquals(200, stage.getHeight());
            TypeTextField root = (TypeTextField) stage.getScene().getRoot();
            assertEquals("TTF-container", root.getId());
            // The check uses endsWith because the stylesheet URL's prefix depends on where the
            // classes were loaded from.
            assertTrue(root.getStylesheets().get(0).endsWith("sylatra/mohamad/TypeTextField.css"));
            stage.close();
        });
    }

    @Test
    void titleAndTextShowInTheLabelAndField() throws Throwable {
        fx(() -> {
            TypeTextField ttf = new TypeTextField();
            ttf.setTitle("Name");
            ttf.setText("Ann");
            assertEquals("Name", ttf.getTitleLabel().getText());
            assertEquals("Ann", ttf.getField().getText());
            assertEquals("Name", ttf.getTitle());
            assertEquals("Ann", ttf.getText());
        });
    }

    @Test
    void eachEditIsCheckedAgainstTheFieldType() throws Throwable {
        fx(() -> {
            TypeTextField ttf = new TypeTextField();
            ttf.setValidateFieldType(true);
            assertFalse(ttf.isValidInput());
            // Each entry pairs an accepted input [0] with a rejected one [1]; because Map.of has
            // no fixed order, the type is set before each text.
            Map<FieldType, String[]> cases = Map.of(
                    FieldType.Integer, new String[]{"12", "12a"},
                    FieldType.Double, new String[]{"3.14", "3."},
                    FieldType.Email, new String[]{"ann@mail.co", "ann@mail"},
                    FieldType.Text, new String[]{"Hello World", "abc1"});
            for (Map.Entry<FieldType, String[]> entry : cases.entrySet()) {
                ttf.setFieldType(entry.getKey());
                // Edits go through the inner field rather than setText, so validity must follow
                // changes to the field itself.
                ttf.getField().setText(entry.getValue()[0]);
                assertTrue(ttf.isValidInput(), entry.getValue()[0]);
                ttf.getField().setText(entry.getValue()[1]);
                assertFalse(ttf.isValidInput(), entry.getValue()[1]);
            }
            ttf.setFieldType(FieldType.Double);
            ttf.getField().setText("1.2.3");
            assertFalse(ttf.isValidInput());
            // Setting "12" first makes the clear a real change from a valid value, not just the
            // initial empty state.
            ttf.getField().setText("12");
            ttf.getField().setText("");
            assertFalse(ttf.isValidInput());
            ttf.setValidateFieldType(false);
            // The type is still Double here, so "abc1" is accepted only because validation is off.
            ttf.getField().setText("abc1");
            assertTrue(ttf.isValidInput());
        });
    }

    @Test
    void nullableAcceptsEmptyText() throws Throwable {
        fx(() -> {
            TypeTextField ttf = new TypeTextField();
            ttf.setValidateFieldType(true);
            ttf.setNullable(true);
            assertTrue(ttf.isValidInput());
            ttf.getField().setText("abc1");
            // Nullable only relaxes the empty case, so non-empty text is still checked against the
            // type.
            assertFalse(ttf.isValidInput());
            ttf.getField().setText("");
            assertTrue(ttf.isValidInput());
        });
    }

    @Test
    void focusSwapsTheTitleStyle() throws Throwable {
        TypeTextField first = new TypeTextField();
        TypeTextField second = new TypeTextField();
        Scene scene = new Scene(new VBox(first, second));
        fx(() -> {
            Stage stage = new Stage();
            stage.setScene(scene);
            stage.show();
        });
        // Focus is requested in a later FX task, after the stage has been shown.
        fx(() -> {
            first.getField().requestFocus();
            assertEquals("TTF-title-focus", first.getTitleLabel().getId());
            // applyCss resolves the style for the new id right away, so getTextFill reflects it
            // without waiting for a pulse.
            first.applyCss();
            Paint focused = first.getTitleLabel().getTextFill();
            second.getField().requestFocus();
            assertEquals("TTF-title", first.getTitleLabel().getId());
            first.applyCss();
            assertNotEquals(focused, first.getTitleLabel().getTextFill());
            // Hiding is needed because implicit exit is off and the toolkit keeps running.
            scene.getWindow().hide();
        });
    }
}
