package co.weldania.core.session;

/**
 * One argument of a module method called by name: its declared type and value.
 */
public class MethodArgument {

    public Class<?> type;
    public Object value;

    public MethodArgument(Class<?> type, Object value) {
        this.type = type;
        this.value = value;
    }
}
