/*
 * Pairs a method name with its argument map in two final fields.
 */
package jpush.flutter.tasks;

import java.util.Map;

public final class ChannelMessage {
    public final String name;
    public final Map arguments;

    public ChannelMessage(String name, Map arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
