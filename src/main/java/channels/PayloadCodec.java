/*
 * Turns channel messages into bytes and back: write puts one type byte before each value's payload
 * and recurses into lists and maps, and read parses the same layout. Values of any other type
 * travel as an 8-byte identifier from the instance manager, and read resolves that identifier
 * through the same manager. When encode first meets a host object that is a ClientCertRequest and
 * a messenger was given, it also sends the new identifier to Dart on a separate channel that uses
 * this codec.
 */
package channels;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.webkit.ClientCertRequest;
import app.handler.MultiHandler;
import callbacks.TaggedCallback;
import messaging.BasicChannel;
import messaging.Codec;
import messaging.Messenger;
import webview.InstanceManager;
import webview.ProxyInstanceCallback;

/**
 * The Pigeon message codec: null, booleans, ints, longs, doubles, strings, lists and maps are
 * written with a type byte; any other object is written as its identifier in the instance manager.
 */
public class PayloadCodec implements Codec {
    /**
     * read and write must agree on these type bytes; INSTANCE is 128, and readUnsignedByte returns
     * it as 128 rather than as a negative byte.
     */
    private static final int NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6, STRING = 7,
            LIST = 12, MAP = 13, INSTANCE = 128;

    public final InstanceManager instanceManager;
    /**
     * Null with the one-argument constructor; then no new-instance message is ever sent.
     */
    private final Messenger messenger;

    public PayloadCodec(InstanceManager instanceManager) {
        this(instanceManager, null);
    }

    public PayloadCodec(InstanceManager instanceManager, Messenger messenger) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
    }

    @Override
    public ByteBuffer encode(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The direct buffer is sized to the bytes written, and flip sets position 0 and limit to
        // that size; for example, Integer 5 becomes 5 bytes: type 3, then 00 00 00 05 in
        // big-endian order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size());
        buffer.put(bytes.toByteArray());
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reading from a duplicate leaves the caller's buffer position untouched.
        ByteBuffer buffer = message.duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try {
            return read(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            // Truncated input (EOFException from DataInputStream) and an unknown type byte both
            // end up here.
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }

    private void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            // The length prefix counts UTF-8 bytes, not chars, so "hi" takes 1 + 4 + 2 = 7 bytes.
            byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(text.length);
            out.write(text);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List) value).size());
            for (Object item : (List) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map) value).size());
            for (Object entry : ((Map) value).entrySet()) {
                write(out, ((Map.Entry) entry).getKey());
                write(out, ((Map.Entry) entry).getValue());
            }
        } else {
            // Without an instance manager an arbitrary object has no identifier to send, so it is
            // rejected.
            if (instanceManager == null) {
                throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
            }
            Long identifier = instanceManager.getIdentifierForStrongReference(value);
            if (identifier == null) {
                // A new host object: register it, and tell Dart of the types whose new-instance reply is handled.
                identifier = instanceManager.addHostCreatedInstance(value);
                if (value instanceof ClientCertRequest && messenger != null) {
                    new BasicChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance", this, null, 0)
                            .send(List.of(identifier), new MultiHandler(new ProxyInstanceCallback(new TaggedCallback(6)), 0));
                }
            }
            // Whether already known or just registered, the object goes out as its identifier
            // only.
            out.writeByte(INSTANCE);
            out.writeLong(identifier);
        }
    }

    private Object read(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case STRING: {
                // The length prefix sizes the array, and readFully throws EOFException if fewer
                // bytes follow.
                byte[] text = new byte[in.readInt()];
                in.readFully(text);
                return new String(text, StandardCharsets.UTF_8);
            }
            case LIST: {
                int size = in.readInt();
                List list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case MAP: {
                int size = in.readInt();
                Map map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so each key is read before its
                    // value, matching write's order; a repeated key keeps the later value.
                    map.put(read(in), read(in));
                }
                return map;
            }
            case INSTANCE:
                return instanceManager.getInstance(in.readLong());
            default:
                throw new IOException("Unknown type " + type);
        }
    }
}
