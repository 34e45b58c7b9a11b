/*
 * Launches a JavaFX window whose only content is one TypeTextField control, sized 300 by 200; main
 * passes control to Application.launch, which calls start.
 */
package sylatra.mohamad;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class CustomControlExample extends Application {
    @Override
    public void start(Stage stage) throws Exception {
        TypeTextField typeTextField = new TypeTextField();
        stage.setScene(new Scene(typeTextField));
        stage.setTitle("Custom Control");
        stage.setWidth(300);
        stage.setHeight(200);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
