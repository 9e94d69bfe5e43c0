/*
 * Runs one of five unrelated actions picked by kind, with its inputs held in four untyped fields
 * whose roles depend on the kind. Kind 0 delivers a result map either to a callback or by method
 * name over a JPushChannel. Kind 1 deletes a database file under DatabaseManager.LOCK, closing the
 * database first if one is given, and then answers the callback. Kinds 2 and 3 fill an EventRecord
 * from a request, a per-class locale cache and a checksum, attach it to the reply and send it. The
 * default kind closes a parent submenu and acts on an enabled item that has a submenu.
 */
package jpush.flutter.tasks;

import B2.Checks;

import I1.UploadRetry;

import J3.DatabaseManager;

import Q2.ClientConfig;
import Q2.EventRecord;
import Q2.EventTask;
import Q2.LogRequest;
import Q2.StringList;
import Q2.StringListBuilder;

import R2.ObjectList;
import R2.LoggingConfig;
import R2.LoggingRequest;
import R2.LoggingTask;
import R2.S0_2;
import R2.S4_2;
import R2.U4_2;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.LocaleList;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import l.ClientState;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiTask(Object first, Object second, Enum<?> third, String fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes its arguments in the order third, first, fourth, second, so callers must pass them in
     * that order for the casts in run to line up.
     */
    public MultiTask(Object third, Object first, Object fourth, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HashMap map = (HashMap) second;
                G3.MethodResult callback = (G3.MethodResult) first;
                // Without a callback, the result is forwarded over the channel under the given method name.
                if (callback != null || fourth == null) {
                    callback.succeed(map);
                } else {
                    JPushChannel ch = (JPushChannel) third;
                    // With no channel attached, the map is dropped and only a debug line is
                    // logged.
                    if (ch.channel == null) {
                        Log.d("| JPUSH | Flutter | Android | ", "channel is null do nothing");
                    } else {
                        ch.invokeMethod((String) fourth, map);
                    }
                }
                return;
            }

            case 1: {
                // Close and delete both hold DatabaseManager.LOCK, so they cannot interleave with other work
                // under the same lock.
                synchronized (DatabaseManager.LOCK) {
                    J3.Database database = (J3.Database) first;
                    if (database != null) {
                        // The database is closed only when one is given, but the file at the path
                        // in fourth is deleted either way.
                        DatabaseManager.close((DatabaseManager) third, database);
                    }
                    try {
                        if (J3.LogLevel.isVerbose(DatabaseManager.logLevel)) {
                            Log.d("Sqflite", "delete database " + ((String) fourth));
                        }
                        SQLiteDatabase.deleteDatabase(new File((String) fourth));
                    } catch (Exception e) {
                        // A delete failure is logged with DatabaseManager.lastOpenedId and
                        // swallowed, so the callback after the lock still reports success.
                        Log.e("Sqflite", "error " + e + " while closing database " + DatabaseManager.lastOpenedId);
                    }
                }

                ((G3.MethodResult) second).succeed(null);
                return;
            }

            case 2: {
                // For kind 2, first is the request, second the reply, third the task and fourth
                // the session id placed in the record.
                LogRequest request = (LogRequest) first;
                UploadRetry reply = (UploadRetry) second;
                EventTask task = (EventTask) third;
                String sessionId = (String) fourth;

                ClientState wrapper = reply.state;
                // The task is stored on the reply's state before the record is built and sent.
                wrapper.task = task;
                ClientConfig cfg = wrapper.config;
                String version;
                // A missing config, a null version or an empty version all become "NA"; only a
                // non-empty version is passed to Checks.checkNotEmpty.
                if (cfg == null || (version = cfg.sdkVersion) == null || version.isEmpty()) {
                    version = "NA";
                } else {
                    Checks.checkNotEmpty(version);
                }

                EventRecord response = new EventRecord();
                response.appId = request.appId;
                response.appVersion = request.appVersion;

                StringList locales;
                // Locale tags are built once under the class lock and cached in LogRequest.locales. Later runs
                // reuse the cache even if device locales change.
                synchronized (LogRequest.class) {
                    // The check and the fill happen under the same lock, so concurrent first runs
                    // build the list only once.
                    StringList cache = LogRequest.locales;
                    if (cache == null) {
                        LocaleList deviceLocales = Resources.getSystem().getConfiguration().getLocales();
                        g0.Locales localeList = new g0.Locales(new g0.PlatformLocales(deviceLocales));
                        StringListBuilder localeBuilder = new StringListBuilder();
                        int j = 0;
                        // Each device locale becomes its BCP 47 language tag in list order; for
                        // example, English (US) followed by French gives en-US, fr.
                        while (j < localeList.a.a.size()) {
                            Locale locale = localeList.a.a.get(j);
                            A3.g_2 ignoredRef = o3.c_2.a;
                            localeBuilder.add(locale.toLanguageTag());
                            j++;
                        }
                        cache = localeBuilder.build();
                        LogRequest.locales = cache;
                    }
                    locales = cache;
                }

                response.locales = locales;
                response.g = true;
                response.sdkVersion = version;
                response.sessionId = sessionId;

                String checksum;
                // Uses the value held in request.givenChecksum when present, otherwise request.checksumSource.compute().
                if (request.givenChecksum.isPresent()) {
                    checksum = (String) request.givenChecksum.get();
                } else {
                    checksum = request.checksumSource.compute();
                }
                response.checksum = checksum;
                response.i = 10;
                response.options = request.options;

                // The response is attached to the reply before the reply is passed to request.sender.
                reply.record = response;
                request.sender.send(reply);
                return;
            }

            case 3: {
                LoggingRequest request = (LoggingRequest) first;
                R0.RtspListener reply = (R0.RtspListener) second;
                LoggingTask task = (LoggingTask) third;
                String sessionId = (String) fourth;

                // This kind follows kind 2 with the R2 types, and it caches in LoggingRequest.locales.
                A3.LoggingState wrapper = reply.state;
                wrapper.task = task;
                LoggingConfig cfg = wrapper.config;
                String version;
                if (cfg == null) {
                    version = "NA";
                } else {
                    String sdkVersion = cfg.sdkVersion;
                    int ignoredCode = S0_2.a;
                    // A null or empty cfg.sdkVersion gives "NA", as does a missing configuration.
                    if (sdkVersion == null || sdkVersion.isEmpty()) {
                        version = "NA";
                    } else {
                        version = cfg.sdkVersion;
                    }
                }

                EventRecord response = new EventRecord();
                response.appId = request.appId;
                response.appVersion = request.appVersion;

                ObjectList locales;
                synchronized (LoggingRequest.class) {
                    ObjectList cache = LoggingRequest.locales;
                    if (cache == null) {
                        LocaleList deviceLocales = Resources.getSystem().getConfiguration().getLocales();
                        g0.Locales localeList = new g0.Locales(new g0.PlatformLocales(deviceLocales));
                        // Starts with room for four tags and grows as needed, so the array can end
                        // up longer than size, with only the first size entries filled.
                        Object[] elements = new Object[4];
                        int size = 0;
                        int j = 0;
                        while (j < localeList.a.a.size()) {
                            Locale locale = localeList.a.a.get(j);
                            A3.g_2 ignoredRef = o3.c_2.a;
                            String tag = locale.toLanguageTag();
                            // A null tag throws and leaves LoggingRequest.locales null, so a later
                            // run tries to build the cache again.
                            Objects.requireNonNull(tag);
                            size++;
                            int capacity = elements.length;
                            // Grow the backing array when it is full.
                            if (capacity < size) {
                                // Growth is about 1.5 times plus one: with capacity 4 and a fifth
                                // tag, growth = 4 + 2 + 1 = 7. If that is still below size, it
                                // becomes twice the highest power of two in size - 1 (8 for size
                                // 5), and a negative value from int overflow is clamped to
                                // Integer.MAX_VALUE.
                                int growth = capacity + (capacity >> 1) + 1;
                                if (growth < size) {
                                    growth = Integer.highestOneBit(size - 1);
                                    growth <<= 1;
                                }
                                if (growth < 0) {
                                    growth = Integer.MAX_VALUE;
                                }
                                elements = Arrays.copyOf(elements, growth);
                            }
                            elements[size - 1] = tag;
                            j++;
                        }
                        S4_2 ignoredValue = U4_2.b;
                        // No locales reuses the shared ObjectList.EMPTY rather than a new instance.
                        switch (size) {
                            case 0:
                                cache = ObjectList.EMPTY;
                                break;
                            default:
                                // The array is passed along with its filled count, since its
                                // length can exceed size.
                                cache = new ObjectList(size, elements);
                                break;
                        }
                        // Once stored, this cache is reused by every later kind 3 run and is
                        // separate from the kind 2 cache in LogRequest.locales.
                        LoggingRequest.locales = cache;
                    }
                    locales = cache;
                }

                response.locales = locales;
                response.g = true;
                response.sdkVersion = version;
                response.sessionId = sessionId;

                String checksum;
                if (request.givenChecksum.isPresent()) {
                    checksum = (String) request.givenChecksum.get();
                } else {
                    checksum = request.checksumSource.compute();
                }
                response.checksum = checksum;
                response.i = 10;
                response.options = request.options;

                reply.record = response;
                request.sender.send(reply);
                return;
            }

            default: {
                // Here third holds the popup holder, fourth the menu item, first the shown submenu
                // or null, and second the menu.
                k.MenuPopup list = ((b5.PopupHolder) third).popup;
                k.MenuItem menuItem = (k.MenuItem) fourth;
                k.ShownSubmenu parent = (k.ShownSubmenu) first;
                // closingParent is true only while parent.menu.close(false) runs, then reset.
                if (parent != null) {
                    list.closingParent = true;
                    parent.menu.close(false);
                    list.closingParent = false;
                }

                // Disabled items stop here. Enabled items with a submenu go to performItemAction
                // with null and FLAG_KEEP_OPEN.
                if (!menuItem.isEnabled()) {
                    return;
                }
                // An enabled item without a submenu does nothing further here.
                if (menuItem.hasSubMenu()) {
                    ((k.Menu) second).performItemAction(menuItem, null, k.Menu.FLAG_KEEP_OPEN);
                }
                return;
            }
        }
    }
}
