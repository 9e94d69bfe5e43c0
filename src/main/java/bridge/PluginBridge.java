package bridge;

import channels.ChannelBridge;

/** The plugin's link to Dart; channel is null while detached. */
public class PluginBridge {
    public ChannelBridge channel;

    public PluginBridge(ChannelBridge channel) {
        this.channel = channel;
    }
}
