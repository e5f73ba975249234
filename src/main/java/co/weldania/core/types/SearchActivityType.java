package co.weldania.core.types;

/**
 * A search screen offered by the interface adapter, with its title.
 */
public class SearchActivityType {

    public Class className;
    public String title;

    public SearchActivityType(Class className, String title) {
        this.className = className;
        this.title = title;
    }
}
