/*
 * Input kinds a TypeTextField can check, each with a regex predicate that must match the whole
 * text; for Double, "12.5" passes but "12." fails.
 */
package sylatra.mohamad;

import java.util.function.Predicate;

public enum FieldType {
    Integer(text -> text.matches("\\d+")),
    Double(text -> text.matches("[0-9]+(\\.[0-9]+)?")),
    Email(text -> text.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")),
    Text(text -> text.matches("[A-Za-z\\s]+"))
    ;

    final Predicate<String> predicate;

    FieldType(Predicate<String> predicate) {
        this.predicate = predicate;
    }
}
